/*
 * On click, opens the stored URL through IntentLauncher when a Context was supplied. It records
 * the event in Analytics either way, so a tap with a null Context is still counted.
 */
package com.prirenix.lastfmtops.main.preview;

import android.content.Context;
import android.view.View;

import com.prirenix.lastfmtops.log.Analytics;
import com.prirenix.lastfmtops.utils.extensions.IntentLauncher;

final class OpenInLastfmClickListener implements View.OnClickListener {

    final Context context;
    final String url;

    OpenInLastfmClickListener(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        if(context != null) {
            IntentLauncher.openUrl(context, url);
        }
        Analytics.INSTANCE.trackOpenInLastfm();
    }

}
