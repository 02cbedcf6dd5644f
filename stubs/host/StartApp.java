/*
 * Stand-in for the phone: starts the app in its host, Robolectric, as the launcher does, for
 * `bash stubs/start.sh <username>` (see README.md). With no stored user the app opens its username
 * screen, where this types the given name as a user would; then it prints what the screens show.
 */

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.prirenix.lastfmtops.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp") // a tall phone, so that every row of the lists shows
public class StartApp {

    @Test
    public void start() throws Exception {
        // The phone creates Picasso's provider from the manifest; Robolectric leaves it to its host
        Robolectric.setupContentProvider(PicassoProvider.class);
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> main = launch(launch);
        ShadowActivity.IntentForResult asked = shadowOf(main.get()).getNextStartedActivityForResult();
        if (asked != null) {
            main.pause().stop();
            Activity screen = launch(asked.intent).get();
            EditText username = screen.findViewById(R.id.etUsername);
            username.setText(System.getProperty("start.username"));
            username.onEditorAction(EditorInfo.IME_ACTION_SEND);
            run(() -> screen.isFinishing() || ShadowToast.shownToastCount() > 0);
            if (!screen.isFinishing()) {
                print("Username screen", screen);
                return;
            }
            shadowOf(main.get()).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
            main.restart().resume();
        }
        ViewPager pager = main.get().findViewById(R.id.viewPager);
        run(() -> {
            for (int page = 0; page < pager.getAdapter().getCount(); page++) {
                if (page(main.get(), pager, page) == null || page(main.get(), pager, page).getChildCount() == 0) {
                    return ShadowToast.shownToastCount() > 0;
                }
            }
            return true;
        });
        print("Main screen", main.get());
    }

    private static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    private static RecyclerView page(Activity activity, ViewPager pager, int position) {
        android.support.v4.app.Fragment page = ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
        return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.recyclerView);
    }

    /** Lets the clock and the app's threads run until the condition holds, for 20 s at most. */
    private static void run(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void print(String title, Activity activity) {
        System.out.println("==== " + title);
        if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
            Toolbar toolbar = activity.findViewById(R.id.toolbar);
            System.out.println("Toolbar: " + ((AppCompatActivity) activity).getSupportActionBar().getTitle()
                    + (toolbar != null && toolbar.getNavigationIcon() != null ? " [home indicator: " + toolbar.getNavigationIcon().getClass().getSimpleName() + "]" : ""));
        }
        ViewPager pager = activity.findViewById(R.id.viewPager);
        for (int position = 0; pager != null && position < pager.getAdapter().getCount(); position++) {
            System.out.println("-- " + pager.getAdapter().getPageTitle(position));
            RecyclerView list = page(activity, pager, position);
            for (int row = 0; list != null && row < list.getChildCount(); row++) {
                List<String> texts = new ArrayList<>();
                texts(list.getChildAt(row), texts);
                System.out.println("   " + String.join(" | ", texts));
            }
        }
        if (activity.findViewById(R.id.etUsername) != null) {
            System.out.println("Username: " + ((EditText) activity.findViewById(R.id.etUsername)).getText());
        }
        for (android.widget.Toast toast : shadowOf(activity.getApplication()).getShownToasts()) {
            System.out.println("Toast: " + ReflectionHelpers.getField(shadowOf(toast), "text"));
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Fabric")) {
            System.out.println("Fabric log: " + item.msg);
        }
    }

    private static void texts(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view.getId() == R.id.animationPlaying && view.getVisibility() == View.VISIBLE && view.getBackground() != null) {
            texts.add("[animation: " + view.getBackground().getClass().getSimpleName() + "]");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
