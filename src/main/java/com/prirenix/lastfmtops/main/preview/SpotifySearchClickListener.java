/*
 * On click, starts a Spotify search for the stored query through IntentLauncher when a Context is
 * present. It always records the tap in Analytics, even without a Context.
 */
package com.prirenix.lastfmtops.main.preview;

import android.content.Context;
import android.view.View;

import com.prirenix.lastfmtops.log.Analytics;
import com.prirenix.lastfmtops.utils.extensions.IntentLauncher;

final class SpotifySearchClickListener implements View.OnClickListener {

    final Context context;
    final String spotifyQuery;

    SpotifySearchClickListener(Context context, String spotifyQuery) {
        this.context = context;
        this.spotifyQuery = spotifyQuery;
    }

    @Override
    public final void onClick(View v) {
        if(context != null) {
            IntentLauncher.searchSpotify(context, spotifyQuery);
        }
        Analytics.INSTANCE.trackSearchInSpotify();
    }

}
