/*
 * Sets each Robolectric test up with a MockWebServer that serves the Last.fm API and the image
 * requests locally, and points the app at it through the lastfm.baseUrl property before any
 * activity starts. A dispatcher records every request. It answers image paths with a PNG read from
 * the app's resources, and it answers API methods from the answers map a test fills or from canned
 * JSON. Tests launch MainActivity through launchMain or startMain, drive the main looper with
 * waitFor or settle, and read pages, rows and texts through the small view helpers.
 */
package com.prirenix.lastfmtops;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prirenix.lastfmtops.data.UserInfo;
import com.prirenix.lastfmtops.data.UserSession;
import com.prirenix.lastfmtops.main.MainActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static org.robolectric.Shadows.shadowOf;

/**
 * A Last.fm API on this machine that knows the user "alice", with its chart names carrying the
 * requested period; a test replaces a method's answer through {@link #answers}.
 */
public abstract class AppTestSupport {

    /**
     * JUnit makes a new instance per test, so each test gets its own server: startServer starts it
     * and stopServer shuts it down.
     */
    protected final MockWebServer server = new MockWebServer();
    /** "method period" of each API call and the path of each image asked for, in order. */
    protected final List<String> requests = new ArrayList<>();
    /**
     * Concurrent because a test puts answers on its own thread while the dispatcher reads them on
     * the server's thread; the keys are API method names such as "user.gettopartists".
     */
    protected final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    private final Buffer png = new Buffer();
    /**
     * Starts open, with a count of zero, so requests pass at once; launchMain swaps in a closed
     * gate to hold the answers back.
     */
    private volatile CountDownLatch gate = new CountDownLatch(0);
    /**
     * Unix seconds two hours before the test ran, which the recent list shows for Old Song as "2
     * hours ago".
     */
    protected final long twoHoursAgo = System.currentTimeMillis() / 1000 - 7200;

    @Before
    public void startServer() throws Exception {
        // A relative path, so the tests must run with the module directory as the working
        // directory.
        png.write(Files.readAllBytes(Paths.get("src/main/res/drawable/ic_album.png")));
        // The phone creates Picasso's provider from the manifest; Robolectric leaves it to a test
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Keeps only warnings and above from MockWebServer's logger.
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Blocks this server thread until the gate opens, so no answer arrives while
                // launchMain is still building the activity.
                gate.await();
                HttpUrl url = request.getRequestUrl();
                String method = url.queryParameter("method");
                // requests is a plain ArrayList shared with the test thread, so this write and the
                // helper reads lock on the list itself.
                synchronized (requests) {
                    // For example, an artists call records "user.gettopartists 7day", a recent
                    // tracks call records "user.getrecenttracks null" because it has no period,
                    // and an image records its path, such as "/img/alice-large.png".
                    requests.add(method == null ? url.encodedPath() : method + " " + url.queryParameter("period"));
                }
                // Any address without a method parameter is answered as an image.
                if (method == null) {
                    return new MockResponse().setBody(png);
                }
                MockResponse answer = answers.get(method);
                // An answer a test puts in the map wins for that method, whatever the user or
                // period.
                return answer != null ? answer : answer(method, url.queryParameter("user"), url.queryParameter("period"));
            }
        });
        server.start();
        // Set after start, because only then is the port known; server.url gives an address ending
        // in a slash, as Retrofit's baseUrl needs.
        System.setProperty("lastfm.baseUrl", server.url("/2.0/").toString());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private MockResponse answer(String method, String user, String period) {
        // Any user but alice gets an error body with HTTP 404.
        if (!"alice".equals(user)) {
            return json(404, "{\"error\":6,\"message\":\"User not found\"}");
        }
        switch (method) {
            case "user.getinfo":
                return json(200, "{\"user\":{\"name\":\"alice\",\"playcount\":\"2\",\"image\":" + images("alice") + "}}");
            case "user.getrecenttracks":
                // The first track has the now-playing attribute and no date; the second has a date
                // and no attribute.
                return json(200, "{\"recenttracks\":{\"track\":["
                        + "{\"name\":\"Now Song\",\"artist\":{\"#text\":\"Band A\"},\"url\":\"https://www.last.fm/music/Band+A/_/Now+Song\",\"image\":" + images("now") + ",\"@attr\":{\"nowplaying\":\"true\"}},"
                        + "{\"name\":\"Old Song\",\"artist\":{\"#text\":\"Band B\"},\"url\":\"https://www.last.fm/music/Band+B/_/Old+Song\",\"image\":" + images("old") + ",\"date\":{\"uts\":\"" + twoHoursAgo + "\"}}]}}");
            case "user.gettopartists":
                // Each chart name embeds the requested period, for example "Artist 7day", so a
                // test can tell which period a row came from.
                return json(200, "{\"topartists\":{\"artist\":[{\"name\":\"Artist " + period + "\",\"playcount\":\"12\",\"url\":\"https://www.last.fm/music/Band+A\",\"image\":" + images("artist") + "}]}}");
            case "user.gettopalbums":
                return json(200, "{\"topalbums\":{\"album\":[{\"name\":\"Album " + period + "\",\"playcount\":\"8\",\"url\":\"https://www.last.fm/music/Band+A/Album\",\"artist\":{\"name\":\"Band A\"},\"image\":" + images("album") + "}]}}");
            // Any other method, including user.gettoptracks, gets the top tracks body.
            default:
                return json(200, "{\"toptracks\":{\"track\":[{\"name\":\"Track " + period + "\",\"playcount\":\"6\",\"url\":\"https://www.last.fm/music/Band+A/_/Track\",\"artist\":{\"name\":\"Band A\"},\"image\":" + images("track") + "}]}}");
        }
    }

    private String images(String name) {
        StringBuilder json = new StringBuilder("[");
        // Three sizes, smallest first; UserSession saves the last one, so a stored user's image
        // ends in "-large.png".
        for (String size : new String[]{"small", "medium", "large"}) {
            // A length above 1 means something follows the opening bracket, so every entry after
            // the first is preceded by a comma.
            json.append(json.length() > 1 ? "," : "").append("{\"#text\":\"").append(server.url("/img/" + name + "-" + size + ".png")).append("\"}");
        }
        return json.append("]").toString();
    }

    protected static MockResponse json(int code, String body) {
        return new MockResponse().setResponseCode(code).setBody(body);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected void storeUser(String name) {
        // Goes through UserSession, so the stored keys are the ones the app reads; the saved image
        // becomes the user's large address.
        UserSession.Companion.fromContext(app()).saveUserInfo(new Gson().fromJson("{\"name\":\"" + name + "\",\"image\":" + images(name) + "}", UserInfo.class));
    }

    /**
     * Matches a recorded entry exactly, for example "/img/old-medium.png".
     */
    protected boolean requested(String request) {
        synchronized (requests) {
            return requests.contains(request);
        }
    }

    /** Lets the clock run until the condition holds, as the app's threads deliver. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 2000 rounds, each with 10 ms of real sleep, so background threads get at least 20
        // seconds before the test fails.
        for (int i = 0; i < 2000; i++) {
            // Advances the paused main looper's clock and runs whatever fell due, which is how
            // results posted from background threads reach the views.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            // The real sleep lets network and Rx threads make progress between looper passes.
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** Lets requests that should not be made have their time. */
    protected static void settle() throws InterruptedException {
        // A fixed 30 rounds with no early exit, so any request the app makes has time to be
        // recorded before the test checks the request list.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    protected static List<String> analytics() {
        List<String> events = new ArrayList<>();
        // Collects the messages logged under the "Fabric" tag, in logged order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Fabric")) {
            events.add(item.msg);
        }
        return events;
    }

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    /**
     * Launches MainActivity with the server's answers held until its pages exist, as a network
     * slower than the phone's first frame would.
     */
    protected void launchMain(Intent intent) {
        // A closed gate makes the dispatcher hold every request until countDown below.
        gate = new CountDownLatch(1);
        // setup runs the activity through create, start, post-create, resume and visible, so its
        // pages exist once this returns.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        // Opening the gate only after setup lets the held requests answer, as they would on a
        // slower network.
        gate.countDown();
    }

    /** Starts MainActivity for the stored user "alice" and waits for its four lists. */
    protected void startMain(Intent intent) throws InterruptedException {
        // Must come before launchMain, since the activity is built inside it.
        storeUser("alice");
        launchMain(intent);
        // Row 1 of the recent list is the dated track, and row 0 of each other page is that
        // chart's only entry, so all four loads have been bound.
        waitFor(() -> tab(0) != null && row(tab(0), 1) != null && row(tab(1), 0) != null
                && row(tab(2), 0) != null && row(tab(3), 0) != null);
    }

    /** The page at that position: recent tracks, top artists, top tracks, top albums. */
    protected Fragment tab(int position) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>"; the result
        // is null until the page has been created.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
    }

    /** The API calls made, sorted. */
    protected List<String> apiCalls() {
        // Image entries start with "/" and API entries start with the method name, so this keeps
        // only the API calls.
        List<String> calls = new ArrayList<>();
        synchronized (requests) {
            for (String request : requests) {
                if (!request.startsWith("/")) {
                    calls.add(request);
                }
            }
        }
        // Sorted so that assertions do not depend on the order in which parallel loads reached the
        // server.
        Collections.sort(calls);
        return calls;
    }

    protected static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    protected static View row(Fragment fragment, int position) {
        // Null while the row is not laid out, which waitFor conditions rely on.
        RecyclerView.ViewHolder holder = list(fragment).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    protected static String text(View view, int id) {
        // The cast means the id must name a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
