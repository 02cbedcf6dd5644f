/*
 * Screen for entering a username. It checks locally that the field is not blank, passes the name
 * to a presenter for server verification, and shows the presenter's results as toasts or field
 * text. The presenter is built lazily on first use, after the activity exists, so it can read the
 * session from this context. onCreate wires the button and the keyboard send action to the same
 * submit path, then asks the presenter to fill in any saved username.
 */
package com.prirenix.lastfmtops.userconfiguration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import com.prirenix.lastfmtops.R;
import com.prirenix.lastfmtops.data.LastFmService;
import com.prirenix.lastfmtops.data.UserSession;
import com.prirenix.lastfmtops.util.ToastUtilsKt;

import retrofit2.HttpException;

import java.net.HttpURLConnection;
import java.net.UnknownHostException;
import java.util.HashMap;

public final class UserConfigurationActivity extends AppCompatActivity
        implements UserConfigurationView {

    /**
     * Created on first lookup and only filled once setContentView has run, since earlier lookups
     * would find nothing.
     */
    private HashMap<Integer, View> viewCache;

    private final Lazy<UserConfigurationPresenter> presenter;

    public UserConfigurationActivity() {
        // Lazy creation delays building the service and reading the session until getPresenter is
        // first called in onCreate, when the context is usable.
        presenter = LazyKt.lazy(new Function0<UserConfigurationPresenter>() {
            @Override
            public UserConfigurationPresenter invoke() {
                return new UserConfigurationPresenter(UserConfigurationActivity.this,
                        LastFmService.Companion.create(),
                        UserSession.Companion.fromContext(UserConfigurationActivity.this));
            }
        });
    }

    /**
     * Obtains the lazily created presenter instance
     *
     * @return instance of UserConfigurationPresenter
     */
    private UserConfigurationPresenter getPresenter() {
        return presenter.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_configuration);

        ((Button) findCachedViewById(R.id.btnSetUsername)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitUsername();
            }
        });

        ((EditText) findCachedViewById(R.id.etUsername)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's send action submits. Returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    submitUsername();
                    handled = true;
                }
                return handled;
            }
        });

        //Load the saved username on start
        getPresenter().loadSavedUsername();
    }

    /**
     * Validates the value inserted on the editText and sends the must-be-valid username to the
     * presenter to be verified from the server
     */
    private void submitUsername() {
        final EditText etUsername = (EditText) findCachedViewById(R.id.etUsername);
        final String username = etUsername.getText().toString();
        // A name made only of spaces, such as "   ", is rejected here and no request is sent.
        if (StringsKt.isBlank(username)) {
            etUsername.setError("Enter a username");
            return;
        }

        // Clears an error left from an earlier blank submit before the request goes out.
        etUsername.setError(null);
        getPresenter().verifyUsername(username);
    }

    @Override
    public void showUsername(String username) {
        ((EditText) findCachedViewById(R.id.etUsername)).setText(username);
    }

    @Override
    public void showError(Throwable error) {
        // Network lookup failures get a fixed text. Other non-HTTP errors use their own message,
        // which may be null.
        String message = null;
        if (error instanceof UnknownHostException) {
            message = "Error connecting to the server";
        } else if (error instanceof HttpException) {
            // Only Not Found gets a message; any other code shows nothing.
            if (((HttpException) error).code() != HttpURLConnection.HTTP_NOT_FOUND) {
                return;
            }
            message = "User not found";
        } else {
            message = error.getMessage();
        }
        ToastUtilsKt.showToast(this, message);
    }

    // Looks up views by id, caching each result
    public View findCachedViewById(int id) {
        // The cache is keyed by view id. A null result is stored too but looked up again on the
        // next call, because get returns null for it.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void showInvalidUser() {
        // Called when the server answers with an error code instead of user info.
        ToastUtilsKt.showToast(this, "User is not valid");
    }

    /**
     * Static holder for createIntent, which builds the Intent that opens this screen from any
     * context.
     */
    public static final Companion Companion = new Companion();

    public final static class Companion {

        private Companion() {
            // no op
        }

        public final Intent createIntent(Context context) {
            return new Intent(context, UserConfigurationActivity.class);
        }
    }
}
