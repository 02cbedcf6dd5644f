package com.prirenix.lastfmtops.userconfiguration;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.prirenix.lastfmtops.AppTestSupport;
import com.prirenix.lastfmtops.R;
import com.prirenix.lastfmtops.data.UserSession;
import com.prirenix.lastfmtops.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserConfigurationTest extends AppTestSupport {

    private UserConfigurationActivity screen;

    private EditText type(String username) {
        screen = Robolectric.setupActivity(UserConfigurationActivity.class);
        EditText field = screen.findViewById(R.id.etUsername);
        field.setText(username);
        return field;
    }

    private void send(String username) {
        type(username);
        screen.findViewById(R.id.btnSetUsername).performClick();
    }

    @Test
    public void theStoredUsernameIsShown() {
        storeUser("alice");
        screen = Robolectric.setupActivity(UserConfigurationActivity.class);
        assertEquals("alice", ((EditText) screen.findViewById(R.id.etUsername)).getText().toString());
    }

    @Test
    public void aBlankNameAsksForOneAndNothingOfTheServer() throws Exception {
        send("   ");
        settle();
        assertEquals("Enter a username", ((EditText) screen.findViewById(R.id.etUsername)).getError().toString());
        assertEquals(0, server.getRequestCount());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aKnownNameIsStoredAndTheMainScreenShowsThatUser() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(UserConfigurationActivity.class.getName(),
                shadowOf(main.get()).getNextStartedActivityForResult().intent.getComponent().getClassName());
        main.pause().stop();
        send("alice");
        waitFor(screen::isFinishing);
        assertEquals("alice", UserSession.Companion.fromContext(app()).getUsername());
        assertTrue(analytics().contains("logCustom SET_USERNAME {}"));

        shadowOf(main.get()).receiveResult(UserConfigurationActivity.Companion.createIntent(app()), Activity.RESULT_CANCELED, null);
        main.restart().resume();
        activity = main.get();
        assertEquals("alice", activity.getSupportActionBar().getTitle());
        waitFor(() -> row(tab(0), 1) != null && row(tab(1), 0) != null && row(tab(2), 0) != null && row(tab(3), 0) != null);
    }

    @Test
    public void theKeyboardsSendActionSubmitsTheName() throws Exception {
        type("alice").onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(screen::isFinishing);
        assertEquals("alice", UserSession.Companion.fromContext(app()).getUsername());
    }

    @Test
    public void anUnknownNameShowsUserNotFoundAndOtherHttpErrorsNothing() throws Exception {
        send("ghost");
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("User not found", ShadowToast.getTextOfLatestToast());
        answers.put("user.getinfo", json(500, ""));
        screen.findViewById(R.id.btnSetUsername).performClick();
        waitFor(() -> server.getRequestCount() == 2);
        settle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(screen.isFinishing());
        assertNull(UserSession.Companion.fromContext(app()).getUsername());
    }

    @Test
    public void aResponseWithAnErrorCodeShowsUserIsNotValid() throws Exception {
        answers.put("user.getinfo", json(200, "{\"error\":10,\"message\":\"Invalid API key\"}"));
        send("alice");
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("User is not valid", ShadowToast.getTextOfLatestToast());
        assertNull(UserSession.Companion.fromContext(app()).getUsername());
    }

    @Test
    public void anUnreachableServerShowsItsError() throws Exception {
        server.shutdown();
        send("alice");
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"));
        assertTrue(analytics().get(analytics().size() - 1).startsWith("logException java.net.ConnectException"));
    }
}
