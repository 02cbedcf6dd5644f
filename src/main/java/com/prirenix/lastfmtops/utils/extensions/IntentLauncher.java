package com.prirenix.lastfmtops.utils.extensions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens pages outside the app.
 */
public final class IntentLauncher {

    private IntentLauncher() {
    }

    /**
     * Opens the page in the user's browser.
     */
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens Spotify's search for the query; the Spotify app takes the address over where it is
     * installed.
     */
    public static void searchSpotify(Context context, String query) {
        openUrl(context, "https://open.spotify.com/search/" + Uri.encode(query));
    }
}
