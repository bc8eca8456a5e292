/*
 * Checks the app shell around its pages: the splash and first-run guide, login, the bottom tab bar
 * and the home-style switch, the startup dialogs for notifications and updates, back-key handling,
 * the add menu, and session expiry and shutdown driven by the server. Most tests launch through
 * openMain, which marks the guide as seen so the splash hands straight over to MainActivity.
 * Navigation is observed through follow and through the shadows' queues of started activities and
 * services, which tests drain when other screens may be started first. Static state such as the
 * stored token, LoginActivity.isShowing and the SERVER switch is set or reset by the tests that
 * depend on it.
 */
package cn.tornenix.communitypost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.tornenix.communitypost.http.User;
import cn.tornenix.communitypost.ui.MainActivity;
import cn.tornenix.communitypost.ui.comminity.AddComminityActivity;
import cn.tornenix.communitypost.ui.fragment.BindingFragment;
import cn.tornenix.communitypost.ui.fragment.CommunityFragment;
import cn.tornenix.communitypost.ui.fragment.HelpFragment;
import cn.tornenix.communitypost.ui.fragment.HomeFragment;
import cn.tornenix.communitypost.ui.fragment.MineFragment;
import cn.tornenix.communitypost.ui.fragment.NewHomeFragment3;
import cn.tornenix.communitypost.ui.help.AddHelpActivity;
import cn.tornenix.communitypost.ui.home.SiteActivity;
import cn.tornenix.communitypost.ui.init.InitActivity;
import cn.tornenix.communitypost.ui.login.LoginActivity;
import cn.tornenix.communitypost.ui.login.PreferenceHelper;
import cn.tornenix.communitypost.ui.mine.AppUpdateService;

public class ShellJobsTest extends JobTestBase {

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        logIn();
        // logIn stores the token the server returned; an empty string would mean none was stored.
        assertTrue(User.getToken().length() > 0);
    }

    @Test
    public void splashShowsThreeGuidePagesOnFirstRunOnly() throws Exception {
        // SHOW_PAGE_KEY is not set here, so the guide pager is visible.
        InitActivity init = start(InitActivity.class, null);
        ViewPager pager = (ViewPager) init.findViewById(R.id.hc);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(shows(init, "互帮互助"));
        // The guide's enter button n0 is hidden on the first page and appears only on the last
        // one.
        assertEquals(View.GONE, pageView(pager, 0).findViewById(R.id.n0).getVisibility());
        // false switches the page without smooth scrolling, so after settle the pager rests fully
        // on page 2.
        pager.setCurrentItem(2, false);
        settle();
        View end = pageView(pager, 2).findViewById(R.id.n0);
        assertTrue(end.isShown());
        assertTrue(shows(pageView(pager, 2), "话题广场"));
        end.performClick();
        assertTrue(init.isFinishing());
        assertTrue(follow(init) instanceof MainActivity);

        InitActivity again = start(InitActivity.class, null);
        // The enter button stored SHOW_PAGE_KEY, so this time the pager stays hidden and the
        // splash forwards at once.
        assertEquals(View.GONE, ((ViewPager) again.findViewById(R.id.hc)).getVisibility());
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        // 跳过 on the first page leaves the guide for good too
        PreferenceHelper.remove(init, InitActivity.SHOW_PAGE_KEY);
        // With the key removed the guide shows again, so 跳过 is on screen.
        InitActivity skipped = start(InitActivity.class, null);
        tapShown(skipped.getWindow().getDecorView(), "跳过");
        assertTrue(skipped.isFinishing());
        assertTrue(follow(skipped) instanceof MainActivity);
        // The skip stored the key as well, so one more start finishes straight away.
        assertTrue(start(InitActivity.class, null).isFinishing());
    }

    // the splash swallows the back key
    @Test
    public void splashIgnoresBack() throws Exception {
        InitActivity init = start(InitActivity.class, null);
        // Both halves of the key press are sent, so a back handler on either ACTION_DOWN or
        // ACTION_UP is covered.
        init.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        init.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(init.isFinishing());
    }

    @Test
    public void bottomTabsSwitchTheirPages() throws Exception {
        MainActivity main = openMain();
        assertEquals(NewHomeFragment3.class, shownPage(main));
        // pages[i] is the fragment expected after tapping tabs[i]; ending on tab 0 checks the way
        // back to home.
        Class<?>[] pages = {HelpFragment.class, BindingFragment.class, CommunityFragment.class, MineFragment.class,
                NewHomeFragment3.class};
        int[] tabs = {1, 2, 3, 4, 0};
        for (int i = 0; i < tabs.length; i++) {
            tab(main, tabs[i]).performClick();
            settle();
            assertEquals(pages[i], shownPage(main));
            // The floating style button hp is shown only on the home tab.
            assertEquals(tabs[i] == 0 ? View.VISIBLE : View.GONE, main.findViewById(R.id.hp).getVisibility());
        }
    }

    @Test
    public void unreadDotShowsOnMineWhenLoggedIn() throws Exception {
        MainActivity loggedOut = openMain();
        // Without a token the unread dot on the Mine tab stays hidden.
        assertEquals(View.GONE, dot(loggedOut).getVisibility());
        logIn();
        MainActivity main = openMain();
        // The dot depends on an unread count fetched after start, hence the wait.
        waitFor(() -> dot(main).getVisibility() == View.VISIBLE);
    }

    @Test
    public void homeStyleTogglesByFloatingButtonAndBothSwitchButtons() throws Exception {
        MainActivity main = openMain();
        View button = main.findViewById(R.id.hp);
        // A raw down/up pair at x 5 is sent instead of performClick, so the button's own touch
        // handling runs and sees a position at the left edge.
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        settle();
        assertEquals(HomeFragment.class, shownPage(main));
        // Each default passed is the opposite of the expected value, so a match proves the
        // preference was written.
        assertEquals(0, PreferenceHelper.get(main, "show_home_type", 1));
        assertEquals(1, PreferenceHelper.get(main, "show_home_btn_type", 0)); // snapped to the left edge

        // ml on the classic home page switches back to the new style.
        page(main, HomeFragment.class).getView().findViewById(R.id.ml).performClick();
        settle();
        assertEquals(NewHomeFragment3.class, shownPage(main));
        assertEquals(1, PreferenceHelper.get(main, "show_home_type", 0));

        page(main, NewHomeFragment3.class).getView().findViewById(R.id.fhn_btn_show).performClick();
        settle();
        assertEquals(HomeFragment.class, shownPage(main));
        assertEquals(0, PreferenceHelper.get(main, "show_home_type", 1));
    }

    @Test
    public void offNotificationsAreAskedFor() throws Exception {
        // Notifications are turned off before the main screen opens, so its startup check finds
        // them off and prompts.
        shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        MainActivity main = openMain();
        assertTrue(shows(dialogView(), "您的消息通知权限未开启"));
        // Cancelling the first prompt opens a second dialog that tells the user where to turn
        // notifications on by hand.
        clickText(dialogView(), "取消");
        settle();
        assertTrue(shows(dialogView(), "在-设置-应用管理中可手动开启/关闭该消息通知权限"));

        // A new launch asks again; confirming this time opens the app's notification settings.
        MainActivity second = openMain();
        clickText(dialogView(), "确定");
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(second).getNextStartedActivity().getAction());
    }

    @Test
    public void updateIsDownloadedFromTheServerAndHandedToTheInstaller() throws Exception {
        // Granting storage access up front keeps a permission request from coming between the
        // update dialog and the download.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = openMain();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && shows(dialogView(), "发现更新"));
        clickText(dialogView(), "更新");
        // Accepting the update starts AppUpdateService with the file's relative path as its url
        // extra.
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(AppUpdateService.class.getName(), service.getComponent().getClassName());
        assertEquals("apk/communitypost-2.0.apk", service.getStringExtra("url"));

        // Robolectric only records started services, so the test builds the service from that
        // intent and runs startCommand itself.
        Robolectric.buildService(AppUpdateService.class, service).create().startCommand(0, 1);
        List<Intent> started = new ArrayList<>();
        waitFor(() -> {
            // Each poll drains every queued activity intent into started, since the download
            // finishes asynchronously; the wait ends once the first one collected is a VIEW
            // intent.
            for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
                started.add(i);
            }
            return !started.isEmpty() && Intent.ACTION_VIEW.equals(started.get(0).getAction());
        });
        Intent installer = started.get(0);
        // The installer receives the apk as a content address from the app's file provider, with
        // the package-archive type.
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("cn.tornenix.communitypost.fileprovider", installer.getData().getAuthority());
        assertTrue(installer.getData().getPath().endsWith("communitypost-2.0.apk"));
        // The progress toast reached 100% before the installer was started.
        assertTrue(ShadowToast.showedToast("当前进度：100%"));
    }

    // declining the update starts no download
    @Test
    public void declinedUpdateDownloadsNothing() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = openMain();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && shows(dialogView(), "发现更新"));
        clickText(dialogView(), "取消");
        // Cancelling leaves no service start queued.
        assertNull(shadowOf(main).getNextStartedService());
        // the system restarting the sticky service hands it no intent, which it must survive
        Robolectric.buildService(AppUpdateService.class).create().get().onStartCommand(null, 0, 1);
    }

    @Test
    public void twoBackPressesLeaveTheApp() throws Exception {
        MainActivity main = openMain();
        // Only ACTION_DOWN is sent; the first press warns with a toast and keeps the screen.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出快驿", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A second press right after the first finishes the main screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void addMenuOpensItsScreensAndGatesLogin() throws Exception {
        MainActivity main = openMain();
        // hr opens the add menu as a dialog, and each entry is picked by its text.
        main.findViewById(R.id.hr).performClick();
        clickText(dialogView(), "发布社区");
        // Logged out, publishing a community post leads to login, while site lookup below opens
        // without it.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.hr).performClick();
        clickText(dialogView(), "站点查询");
        assertTrue(follow(main) instanceof SiteActivity);

        // After login the same menu opens the publish screens themselves.
        logIn();
        main.findViewById(R.id.hr).performClick();
        clickText(dialogView(), "发布求助");
        assertTrue(follow(main) instanceof AddHelpActivity);
        main.findViewById(R.id.hr).performClick();
        clickText(dialogView(), "发布社区");
        assertTrue(follow(main) instanceof AddComminityActivity);
    }

    // an expired session sends the user to login with the server's message
    @Test
    public void expiredSessionGoesToLogin() throws Exception {
        LoginActivity.isShowing = false; // login screens of earlier tests are finished but never destroyed here
        // A token that the server answers with an expired-session reply, as the checks below
        // expect.
        User.setToken("expired-ticket");
        openMain();
        Intent[] login = new Intent[1];
        waitFor(() -> {
            // Drains queued intents until the login one appears, since other screens may be
            // started first.
            for (Intent i; login[0] == null && (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && LoginActivity.class.getName().equals(i.getComponent().getClassName())) {
                    login[0] = i;
                }
            }
            return login[0] != null;
        });
        // is1101 marks the expiry, and the stored token is cleared to an empty string.
        assertTrue(login[0].getBooleanExtra("is1101", false));
        assertEquals("", User.getToken());
        // Starting the login screen with that intent makes it show the server's message in a
        // dialog.
        start(LoginActivity.class, login[0]);
        assertTrue(shows(dialogView(), "登录已失效，请重新登录"));
    }

    // the server stopping the app blocks it and closes every screen on confirm
    @Test
    public void stoppedServerClosesTheApp() throws Exception {
        // SERVER is shared by all tests, so the finally block turns the stop off again even when
        // an assertion fails.
        SERVER.stopApp("服务维护中");
        try {
            MainActivity main = openMain();
            waitFor(() -> ShadowDialog.getLatestDialog() != null && shows(dialogView(), "服务维护中"));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Not cancelable, so the user cannot dismiss the block and keep using the app.
            assertFalse(shadowOf(dialog).isCancelable());
            clickText(dialogView(), "确定");
            assertTrue(main.isFinishing());
        } finally {
            SERVER.stopApp(null);
        }
    }

    // ------------------------------------------------------------------ helpers

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Launches the app as a returning user: the splash opens the main screen. */
    private static MainActivity openMain() throws Exception {
        // Marks the guide as seen so the splash forwards to the main screen instead of showing the
        // pager.
        PreferenceHelper.put(app(), InitActivity.SHOW_PAGE_KEY, true);
        Activity main = follow(start(InitActivity.class, null));
        assertTrue(main instanceof MainActivity);
        return (MainActivity) main;
    }

    private static View pageView(ViewPager pager, int index) {
        // getItem must hand back the page already attached to the pager; a freshly created
        // fragment would have no view and fail the assertion.
        Fragment page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        assertNotNull(page.getView());
        return page.getView();
    }

    private static View tab(MainActivity main, int index) {
        // hq's first child is the tab row; indexes run home 0, help 1, binding 2, community 3,
        // mine 4, as bottomTabsSwitchTheirPages checks.
        return ((ViewGroup) ((ViewGroup) main.findViewById(R.id.hq)).getChildAt(0)).getChildAt(index);
    }

    private static View dot(MainActivity main) {
        // The unread dot is the second child of the Mine tab.
        return ((ViewGroup) tab(main, 4)).getChildAt(1);
    }

    /**
     * Returns the class of the single visible fragment, or null if none is visible; a second
     * visible one fails the test.
     */
    private static Class<?> shownPage(MainActivity main) {
        Class<?> shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertNull("two pages shown", shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    private static View dialogView() {
        // Only the newest dialog is searched, so callers act on the one just opened.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void clickText(View root, String text) throws Exception {
        View view = findText(root, text);
        assertNotNull("no " + text, view);
        view.performClick();
        // settle after the click lets whatever it started or opened take effect before the caller
        // checks.
        settle();
    }
}
