/*
 * Checks the preview dialog that a tap on a list row opens. For each of the four pages it checks
 * the title, the subtitle and the large image. It also checks the dialog's two rows, which open
 * the item's Last.fm page and a Spotify search, each logged as an analytics event.
 */
package com.prirenix.lastfmtops.main.preview;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;

import com.prirenix.lastfmtops.AppTestSupport;
import com.prirenix.lastfmtops.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest extends AppTestSupport {

    /**
     * Taps row 0 of the page and waits for the dialog tagged "dialog_songpreview" in that page's
     * fragment manager, then returns its view.
     */
    private View openPreview(int tab) throws InterruptedException {
        Fragment fragment = tab(tab);
        row(fragment, 0).performClick();
        waitFor(() -> fragment.getFragmentManager().findFragmentByTag("dialog_songpreview") != null);
        return ((DialogFragment) fragment.getFragmentManager().findFragmentByTag("dialog_songpreview")).getView();
    }

    @Test
    public void aTapOnARowOfEachListOpensItsPreview() throws Exception {
        startMain(null);
        // Title, subtitle and image name per tab, split on "|"; the artist preview has an empty
        // subtitle.
        String[] previews = {"Now Song|Band A|now", "Artist 7day||artist", "Track 7day|Band A|track", "Album 7day|Band A|album"};
        for (int tab = 0; tab < 4; tab++) {
            View preview = openPreview(tab);
            String[] expected = previews[tab].split("\\|");
            assertEquals(expected[0], text(preview, R.id.tvTitle));
            assertEquals(expected[1], text(preview, R.id.tvSubtitle));
            waitFor(() -> requested("/img/" + expected[2] + "-large.png"));
            ((DialogFragment) tab(tab).getFragmentManager().findFragmentByTag("dialog_songpreview")).dismiss();
            // Waits until the dismissal completes, so the next tab's tap opens a new dialog.
            waitFor(() -> tab(0).getFragmentManager().findFragmentByTag("dialog_songpreview") == null);
        }
        assertTrue(analytics().contains("logCustom CLICK_LIST_ELEMENT {}"));
    }

    @Test
    public void itsRowsOpenTheLastfmPageAndSearchSpotify() throws Exception {
        startMain(null);
        View preview = openPreview(2);

        preview.findViewById(R.id.layoutOpenInLastfm).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.last.fm/music/Band+A/_/Track", page.getDataString());

        preview.findViewById(R.id.layoutSearchInSpotify).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        // The query "track:<title> artist:<artist>" is percent-encoded by Uri.encode, so spaces
        // become %20 and colons %3A.
        assertEquals("https://open.spotify.com/search/track%3ATrack%207day%20artist%3ABand%20A", search.getDataString());

        assertTrue(analytics().contains("logCustom OPEN_IN_LASTFM {}"));
        assertTrue(analytics().contains("logCustom SEARCH_IN_SPOTIFY {}"));
    }
}
