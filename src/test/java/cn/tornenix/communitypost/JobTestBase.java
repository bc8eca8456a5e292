package cn.tornenix.communitypost;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import cn.tornenix.communitypost.http.User;
import cn.tornenix.communitypost.ui.MainActivity;
import cn.tornenix.communitypost.ui.home.HomeTabLayout3Fragment;
import cn.tornenix.communitypost.ui.login.LoginActivity;
import server.StandInServer;

/**
 * Base of the job tests: one stand-in server for the run, the app pointed at it before any app class
 * reads its address, and helpers that drive screens the way a user does.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class JobTestBase {
    protected static final StandInServer SERVER = startServer();

    private static StandInServer startServer() {
        StandInServer server = StandInServer.start(0);
        System.setProperty("communitypost.baseurl", server.baseUrl());
        System.setProperty("communitypost.filebaseurl", server.fileBaseUrl());
        System.setProperty("communitypost.wechaturl", server.wechatBaseUrl().replaceAll("/$", ""));
        return server;
    }

    @Before
    public void freshServer() throws Exception {
        SERVER.reset();
        // Each test gets new app folders from Robolectric; the support FileProvider caches the first test's.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    /** Closes the screens a test opened, as Android would, so none of them still listens in the next test. */
    @After
    public void logOut() {
        // Work the app posted (e.g. ButterKnife re-enabling clicks) runs first, as the main thread would.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : STARTED) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed
            }
        }
        STARTED.clear();
        User.deleteToken();
    }

    /** Rows the stand-in stored in one of its tables (only the share report leaves no trace in the app). */
    @SuppressWarnings("unchecked")
    protected static List<Map<String, Object>> stored(String table) throws Exception {
        Field db = SERVER.getClass().getDeclaredField("db");
        db.setAccessible(true);
        List<Map<String, Object>> rows = ((Map<String, List<Map<String, Object>>>) db.get(SERVER)).get(table);
        return rows == null ? java.util.Collections.<Map<String, Object>>emptyList() : rows;
    }

    /** Runs the main looper (and so the server's answers as they arrive) until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Lets pending work and network answers settle. */
    protected static void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) throws Exception {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type)
                : Robolectric.buildActivity(type, intent);
        STARTED.add(controller);
        T activity = controller.setup().get();
        settle();
        return activity;
    }

    /** Starts the activity that the given one asked for last. */
    protected static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** Logs in through the login screen with the seeded account (phone 13800000001, password 123456). */
    protected static void logIn() throws Exception {
        logIn("13800000001", "123456");
    }

    protected static void logIn(String phone, String password) throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.hi)).setText(phone);
        ((EditText) login.findViewById(R.id.hj)).setText(password);
        login.findViewById(R.id.hm).performClick();
        waitFor(() -> User.getToken().length() > 0);
    }

    /** Whether a shown TextView under the view holds the text. */
    protected static boolean shows(View view, String text) {
        return findShown(view, text) != null;
    }

    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** The first TextView under the view whose text is exactly this one, or null. */
    protected static View findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown TextView under the view that holds the text, or null. */
    protected static View findShown(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findShown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the nearest clickable view around the shown text. */
    protected static void tapShown(View root, String text) {
        View v = findShown(root, text);
        assertTrue("no " + text, v != null);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Logs in and opens the 我的 tab of the main screen. */
    protected static MainActivity openMine(String phone) throws Exception {
        logIn(phone, "123456");
        MainActivity main = start(MainActivity.class, null);
        tapShown(main.findViewById(R.id.hq), "我的");
        settle();
        return main;
    }

    /** The first fragment of the type that the main screen holds. */
    protected static <F extends Fragment> F page(MainActivity main, Class<F> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not added");
    }

    /** Main ▸ 首页 switched to style 0 (HomeFragment); returns the ViewPager's tab fragment of the type. */
    protected static <F extends Fragment> F homeTab(MainActivity main, Class<F> type) throws Exception {
        main.findViewById(R.id.fhn_btn_show).performClick();
        settle();
        ((ViewPager) main.findViewById(R.id.hf)).setCurrentItem(type == HomeTabLayout3Fragment.class ? 2 : 0);
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && f.getChildFragmentManager().getFragments() != null) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(child)) {
                        return type.cast(child);
                    }
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected static String textOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The latest toast's text ("null" when none was shown). */
    protected static String toastText() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }
}
