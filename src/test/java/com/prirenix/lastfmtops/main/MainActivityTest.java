/*
 * Drives MainActivity end to end against the local server from AppTestSupport. The tests cover
 * startup and the toolbar, the rows of all four lists, the return from the background, choosing a
 * period, swipe to refresh, failed and empty loads, the SHOW_TAB extra and the settings item. Each
 * test launches the activity and waits on the main looper until the expected views or requests
 * appear. It then checks views, recorded API calls, toasts and the "Fabric" log lines.
 */
package com.prirenix.lastfmtops.main;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Spinner;

import com.prirenix.lastfmtops.AppTestSupport;
import com.prirenix.lastfmtops.R;
import com.prirenix.lastfmtops.ReleaseLastFmTopsApplication;
import com.prirenix.lastfmtops.main.fragments.ListType;
import com.prirenix.lastfmtops.userconfiguration.UserConfigurationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    @Test
    public void startsThroughTheAppWithTheUserAndFourTitledTabs() throws Exception {
        startMain(null);
        assertTrue(app() instanceof ReleaseLastFmTopsApplication);
        // Only the first two lines are compared, because later events depend on what the test
        // does.
        assertEquals(Arrays.asList("with Crashlytics", "with Answers"), analytics().subList(0, 2));
        assertEquals("alice", activity.getSupportActionBar().getTitle());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The avatar loads asynchronously from the server, so the test waits until the rounded
        // bitmap reaches the navigation icon.
        waitFor(() -> toolbar.getNavigationIcon() instanceof RoundedBitmapDrawable);
        assertFalse(toolbar.getBackground() instanceof RoundedBitmapDrawable);
        // The "-large" address shows that the stored user's last image in the list was the one
        // loaded.
        assertTrue(requested("/img/alice-large.png"));
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        String titles = "";
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles += tabs.getTabAt(i).getText() + "|";
        }
        assertEquals("Recent tracks|Top artists|Top tracks|Top albums|", titles);
    }

    @Test
    public void eachListShowsItsRows() throws Exception {
        startMain(null);
        View playing = row(tab(0), 0);
        // Row 0 is the now-playing scrobble, so its date text reads "Now playing" instead of a
        // time.
        assertEquals("Now Song Band A Now playing", text(playing, R.id.tvTitle) + " " + text(playing, R.id.tvArtist) + " " + text(playing, R.id.tvDate));
        assertEquals(View.VISIBLE, playing.findViewById(R.id.animationPlaying).getVisibility());
        assertTrue(playing.findViewById(R.id.animationPlaying).getBackground() != null);
        assertEquals(activity.getResources().getColor(R.color.background_now_playing), ((ColorDrawable) playing.getBackground()).getColor());
        View old = row(tab(0), 1);
        // twoHoursAgo in the server's answer produces "2 hours ago" here.
        assertEquals("Old Song Band B 2 hours ago", text(old, R.id.tvTitle) + " " + text(old, R.id.tvArtist) + " " + text(old, R.id.tvDate));
        assertEquals(View.GONE, old.findViewById(R.id.animationPlaying).getVisibility());
        // Image loads are asynchronous, so the request for the row's medium image is awaited
        // rather than checked at once.
        waitFor(() -> requested("/img/old-medium.png"));

        View artist = row(tab(1), 0);
        // Positions count from 1, and the name carries the default period, 7day, the first Period
        // constant.
        assertEquals("1 Artist 7day 12", text(artist, R.id.tvPosition) + " " + text(artist, R.id.tvName) + " " + text(artist, R.id.tvPlaysCount));
        View track = row(tab(2), 0);
        assertEquals("1 Track 7day Band A 6", text(track, R.id.tvPosition) + " " + text(track, R.id.tvTitle) + " " + text(track, R.id.tvArtist) + " " + text(track, R.id.tvPlaysCount));
        View album = row(tab(3), 0);
        assertEquals("1 Album 7day Band A 8", text(album, R.id.tvPosition) + " " + text(album, R.id.tvTitle) + " " + text(album, R.id.tvArtist) + " " + text(album, R.id.tvPlaysCount));
    }

    @Test
    public void theListsAndTheRefreshIndicatorStillAnswerAfterTheAppComesBackFromTheBackground() throws Exception {
        startMain(null);
        // settle lets the startup loads finish, so their answers do not mix with the empty ones
        // set below.
        settle();
        // Paused and stopped before the answers change, so only the requests made on return see
        // the empty lists.
        controller.pause().stop();
        answers.put("user.getrecenttracks", json(200, "{\"recenttracks\":{\"track\":[]}}"));
        answers.put("user.gettopartists", json(200, "{\"topartists\":{\"artist\":[]}}"));
        answers.put("user.gettoptracks", json(200, "{\"toptracks\":{\"track\":[]}}"));
        answers.put("user.gettopalbums", json(200, "{\"topalbums\":{\"album\":[]}}"));
        SwipeRefreshLayout swipe = tab(0).getView().findViewById(R.id.swipeContainer);
        // Set by hand so the test can see the return from the background clear it.
        swipe.setRefreshing(true);
        controller.restart().resume();
        waitFor(() -> !swipe.isRefreshing());
        for (int i = 0; i < 4; i++) {
            Fragment page = tab(i);
            // Every page uses the same noRecentTracksNotice id for its empty notice.
            waitFor(() -> page.getView().findViewById(R.id.noRecentTracksNotice).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void aPeriodChosenOnOneTabReloadsTheTopChartsAndMovesEverySpinner() throws Exception {
        startMain(null);
        // Cleared so that apiCalls below holds only the reload caused by the period choice.
        requests.clear();
        ((Spinner) tab(3).getView().findViewById(R.id.spinnerPeriod)).setSelection(1);
        // Position 1 is LAST_MONTH, whose API value is "1month"; all three chart pages must show
        // it.
        waitFor(() -> text(row(tab(1), 0), R.id.tvName).equals("Artist 1month")
                && text(row(tab(2), 0), R.id.tvTitle).equals("Track 1month")
                && text(row(tab(3), 0), R.id.tvTitle).equals("Album 1month"));
        // Exactly one call per chart and none for recent tracks, which take no period.
        assertEquals(Arrays.asList("user.gettopalbums 1month", "user.gettopartists 1month", "user.gettoptracks 1month"), apiCalls());
        for (int i = 0; i < 4; i++) {
            assertEquals(1, ((Spinner) tab(i).getView().findViewById(R.id.spinnerPeriod)).getSelectedItemPosition());
        }
        assertTrue(analytics().contains("logCustom SELECT_PERIOD {period=1month}"));
    }

    @Test
    public void aSwipeReloadsThatListAndStopsTheIndicator() throws Exception {
        startMain(null);
        // Recent tracks carry no period, so their entry ends in "null".
        String recent = "user.getrecenttracks null", artists = "user.gettopartists 7day";
        String tracks = "user.gettoptracks 7day", albums = "user.gettopalbums 7day";
        // Expected reloads per tab, sorted as apiCalls returns them: a swipe on the artists tab
        // reloads all four lists, one on the albums tab reloads the three charts, and the other
        // two tabs reload only themselves.
        String[][] reloads = {{recent}, {recent, albums, artists, tracks}, {tracks}, {albums, artists, tracks}};
        for (int i = 0; i < 4; i++) {
            requests.clear();
            SwipeRefreshLayout swipe = tab(i).getView().findViewById(R.id.swipeContainer);
            swipe.setRefreshing(true);
            // Fires the listener the page registered on the layout, as a finished swipe gesture
            // would.
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
            waitFor(() -> !swipe.isRefreshing());
            // settle gives calls that should not happen time to show up before the exact
            // comparison.
            settle();
            assertEquals(Arrays.asList(reloads[i]), apiCalls());
        }
    }

    @Test
    public void aFailedLoadShowsItsMessageAndAnEmptyListItsNotice() throws Exception {
        // HTTP 200 with an error body, so the failure comes from the parsed error code, and its
        // message becomes the toast.
        answers.put("user.gettopartists", json(200, "{\"error\":8,\"message\":\"Operation failed\"}"));
        // An HTTP failure with an empty body, whose toast is the status text "HTTP 500 Server
        // Error".
        answers.put("user.gettoptracks", json(500, ""));
        // An empty album list, so that page shows its notice instead of a list.
        answers.put("user.gettopalbums", json(200, "{\"topalbums\":{\"album\":[]}}"));
        storeUser("alice");
        // launchMain rather than startMain, because startMain waits for rows that the failing
        // pages never get.
        launchMain(null);
        waitFor(() -> ShadowToast.showedToast("Operation failed") && ShadowToast.showedToast("HTTP 500 Server Error")
                && row(tab(0), 1) != null && tab(3).getView().findViewById(R.id.noRecentTracksNotice).getVisibility() == View.VISIBLE);
        // The failed artists page shows its swipe-to-refresh hint, while the recent page, which
        // loaded, hides it.
        assertEquals(View.VISIBLE, tab(1).getView().findViewById(R.id.swipeToRefresh).getVisibility());
        assertEquals(View.GONE, tab(0).getView().findViewById(R.id.swipeToRefresh).getVisibility());
        assertEquals(View.GONE, list(tab(3)).getVisibility());
    }

    @Test
    public void theShowTabExtraOpensItsTab() throws Exception {
        // ListType.TOP_ALBUMS must select position 3, the last tab.
        startMain(new Intent(app(), MainActivity.class).putExtra("SHOW_TAB", ListType.TOP_ALBUMS));
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void theSettingsItemOpensTheUsernameScreen() throws Exception {
        startMain(null);
        // The settings screen is started for a result, so the test reads it from the
        // started-for-result queue.
        shadowOf(activity).clickMenuItem(R.id.menu_settings);
        assertEquals(UserConfigurationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
