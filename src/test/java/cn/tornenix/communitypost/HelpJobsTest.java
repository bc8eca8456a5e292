/*
 * Drives the help screens end to end under Robolectric. Each test opens MainActivity, switches the
 * bottom bar to position 1 and acts by clicking views found by id, then checks the texts, list
 * positions, toasts and started intents that follow. The helpers build on one another. postHelp
 * logs in, fills and submits AddHelpActivity, and returns the main screen. openHelp uses that
 * screen to reach a request's detail page, where answer sends a reply. Every new screen is reached
 * by reading the intent the previous activity started, so each step must come after the click that
 * starts it. waitFor guards every result that arrives later.
 */
package cn.tornenix.communitypost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jzvd.Jzvd;
import cn.tornenix.communitypost.ui.MainActivity;
import cn.tornenix.communitypost.ui.comminity.CameraActivity;
import cn.tornenix.communitypost.ui.fragment.HelpFragment;
import cn.tornenix.communitypost.ui.help.AddHelpActivity;
import cn.tornenix.communitypost.ui.help.AllCommentActivity;
import cn.tornenix.communitypost.ui.help.MessagesImagesActivity;
import cn.tornenix.communitypost.ui.help.MessagesVodeoActivity;
import cn.tornenix.communitypost.ui.help.SearchActivity;
import cn.tornenix.communitypost.ui.help.VideoActivity;
import cn.tornenix.communitypost.ui.login.LoginActivity;

// A tall screen, so that every row of the short lists is laid out.
@Config(qualifiers = "w480dp-h4000dp")
public class HelpJobsTest extends JobTestBase {

    /** Opens MainActivity and taps the 求助 tab of the bottom bar. */
    private static MainActivity openHelpTab() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        tab(main, 1);
        return main;
    }

    private static void tab(MainActivity main, int position) throws Exception {
        // The tab buttons are the children of the first child of the view with id hq, so position
        // indexes that inner group in layout order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.hq)).getChildAt(0);
        tabs.getChildAt(position).performClick();
        // settle runs after the click so that callers such as helpView look at the page only after
        // the switch has been processed.
        settle();
    }

    /** Starts the screen the given one asked for last, passing over requests to the system. */
    private static Activity followScreen(Activity from) throws Exception {
        // getNextStartedActivity removes each intent it returns. The loop therefore takes the
        // oldest unread intent that names a component and drops implicit ones such as the
        // ACTION_DIAL intent of the phone test, which start could not launch.
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(from).getNextStartedActivity();
        }
        // If the queue runs dry without an explicit intent, the click opened no screen, and the
        // failure names the activity that was expected to start one.
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        // The class is loaded by the name the intent carries, and that same intent is handed to
        // start, so the new screen receives the extras it was asked with.
        return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    private static View helpView(MainActivity main) {
        // The HelpFragment's root view is what the tests search for texts and rows; it is read
        // again on each call rather than cached.
        return page(main, HelpFragment.class).getView();
    }

    /** The shown row of a list under root that holds the text, or null. */
    private static View row(View root, String text) {
        // A RecyclerView that is not shown (itself or an ancestor not VISIBLE) is not searched as
        // a list, though the recursion below still walks into it.
        if (root instanceof RecyclerView && root.isShown()) {
            RecyclerView list = (RecyclerView) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                // Children whose adapter position is NO_POSITION are passed over, so a returned
                // row always has a position that rowOf can report.
                if (list.getChildAdapterPosition(list.getChildAt(i)) != RecyclerView.NO_POSITION && shows(list.getChildAt(i), text)) {
                    return list.getChildAt(i);
                }
            }
        }
        // When no row of this list matches, the search goes depth-first into every child, so a row
        // of a nested list can match too; the first match found wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown row of a list under root that holds the text. */
    private static boolean clickRow(View root, String text) {
        View row = row(root, text);
        if (row != null) {
            row.performClick();
        }
        return row != null;
    }

    /** The adapter position of the shown list row under root that holds the text, or -1. */
    private static int rowOf(View root, String text) {
        View row = row(root, text);
        // Every view that row returns is a direct child of a RecyclerView, so the cast holds. The
        // top row gives 0 and a missing text gives -1, which the ordering test compares against 0,
        // 1 and below 0.
        return row == null ? -1 : ((RecyclerView) row.getParent()).getChildAdapterPosition(row);
    }

    private static boolean toasted(String text) {
        // Only the latest toast is compared, as an exact match, so an earlier toast with the text
        // stops counting once another one appears.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** Logs in, posts a help request in 生活求助 through the add button of the 求助 tab; returns the tab. */
    private static MainActivity postHelp(String text, boolean showPhone) throws Exception {
        return postHelp(text, showPhone, false);
    }

    private static MainActivity postHelp(String text, boolean showPhone, boolean withImage) throws Exception {
        // true writes a fresh PNG and posts with it; false passes null, which skips all media
        // steps.
        return postHelp(text, showPhone, withImage ? imageFile() : null);
    }

    /** An image in the album. */
    private static File imageFile() throws Exception {
        // createTempFile makes a new, uniquely named file on each call, so posts never share one
        // file.
        File image = File.createTempFile("help", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 40×30 bitmap compressed as PNG gives a real image file that the pick result can
            // point to by its Uri.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return image;
    }

    /** A short video file. */
    private static File videoFile() throws Exception {
        File video = File.createTempFile("help", ".mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // Only a short header that includes the ftyp tag is written; the tests check only the
            // path and URL ending in .mp4, never playback.
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        return video;
    }

    private static void grantMedia() {
        // These are granted before the picker or camera is used, so the screens reach their media
        // code without stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Posts with an image or a video picked from the album (media may be null). */
    private static MainActivity postHelp(String text, boolean showPhone, File media) throws Exception {
        // Logging in comes first, because without it the add button opens LoginActivity, as
        // addingHelpNeedsLogin shows.
        logIn();
        MainActivity main = openHelpTab();
        View help = helpView(main);
        // The add button is only pressed once 生活求助 shows, which means the tab's categories have
        // loaded.
        waitFor(() -> shows(help, "生活求助"));
        // The value holds latitude, longitude and address in that order. The address part is the
        // text AddHelpActivity is later awaited to show, and the category page shows it again with
        // the post.
        System.setProperty("communitypost.location", "30.27,120.15,河滨路8号");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        help.findViewById(R.id.mh).performClick();
        Activity add = follow(main);
        assertTrue(add instanceof AddHelpActivity);
        waitFor(() -> shows(add, "河滨路8号"));
        // The type list is filled only after this click, so the wait below checks both adapter
        // items and laid-out children before the first type is tapped.
        add.findViewById(R.id.fl).performClick();
        RecyclerView types = add.findViewById(R.id.ft);
        waitFor(() -> types.getAdapter().getItemCount() > 0 && types.getChildCount() > 0);
        types.getChildAt(0).performClick();
        ((EditText) add.findViewById(R.id.fn)).setText(text);
        if (showPhone) {
            // One click turns the phone option on. phoneThePersonAsking needs it, while
            // postHelpThenItShowsInItsCategoryAndDetail expects the dial view gone when it is left
            // off.
            add.findViewById(R.id.fv).performClick();
        }
        if (media != null) {
            grantMedia();
            ViewGroup grid = add.findViewById(R.id.fp);
            // The first grid cell's control opens a dialog. The second child of that dialog's
            // content is clicked, and the intent it starts is answered with the media file's Uri
            // as the picked data.
            grid.getChildAt(0).findViewById(R.id.o7).performClick();
            ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
            sheet.getChildAt(1).performClick();
            Intent album = shadowOf(add).getNextStartedActivity();
            // receiveResult hands RESULT_OK and the file Uri back to the activity as the result of
            // the intent it started.
            shadowOf(add).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(media)));
            settle();
            // Two cells after the pick confirm that the media joined the grid.
            assertEquals(2, grid.getChildCount());
        }
        add.findViewById(R.id.fj).performClick();
        // Waiting for both the 发布成功 toast and the add screen finishing keeps callers from reading
        // the list before the post is done.
        waitFor(() -> toasted("发布成功") && add.isFinishing());
        return main;
    }

    /** Opens the detail screen of the help request holding the text from the 求助 tab. */
    private static MessagesImagesActivity openHelp(MainActivity main, String text) throws Exception {
        View help = helpView(main);
        waitFor(() -> shows(help, text));
        // clickRow returns false when no shown row holds the text, which fails here with a plainer
        // message than followScreen would give.
        assertTrue(clickRow(help, text));
        Activity detail = followScreen(main);
        waitFor(() -> shows(detail, text));
        // The cast holds only for image or text posts; a video post opens MessagesVodeoActivity,
        // so viewHelpRequestWithVideo does not use openHelp.
        return (MessagesImagesActivity) detail;
    }

    private static void answer(Activity detail, String text) throws Exception {
        // The first click opens the answer input, then the text is set and sent. Nothing is
        // awaited here, so callers wait for the answer to show or read the toast themselves.
        detail.findViewById(R.id.fz).performClick();
        ((EditText) detail.findViewById(R.id.g1)).setText(text);
        detail.findViewById(R.id.g2).performClick();
    }

    @Test
    public void browseHelpByCategoryWithFilters() throws Exception {
        MainActivity main = openHelpTab();
        View help = helpView(main);
        // All three texts must show before filtering, so the later check that 未解决 disappears
        // really measures the filter.
        waitFor(() -> shows(help, "生活求助") && shows(help, "政策咨询") && shows(help, "未解决"));
        // filter: solved only -> no unsolved rows
        help.findViewById(R.id.mi).performClick();
        // The dialog is taken right after the click that opens it, since getLatestDialog returns
        // whichever dialog showed last. Each reopening below fetches the new one in the same way.
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.sz).performClick();
        // an option only marks itself; 确定 applies the choice and closes
        assertTrue(picker.isShowing());
        picker.findViewById(R.id.sw).performClick();
        // 未解决 vanishing only after the second click shows that the choice takes effect on
        // confirming.
        waitFor(() -> !shows(help, "未解决"));
        // filter: all again, then unsolved only
        help.findViewById(R.id.mi).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sx).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sw).performClick();
        waitFor(() -> shows(help, "未解决"));
        help.findViewById(R.id.mi).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sw).performClick();
        // 未解决 present and 已解决 absent together mean only unsolved rows remain.
        waitFor(() -> shows(help, "未解决") && !shows(help, "已解决"));
        // category 政策咨询 holds no requests
        ((ViewPager) help.findViewById(R.id.hf)).setCurrentItem(2);
        settle();
        for (Fragment page : page(main, HelpFragment.class).getChildFragmentManager().getFragments()) {
            // Child fragments include pages the pager keeps beside the current one. The one whose
            // user-visible hint is true is the selected page, so only that one is checked.
            if (page.getUserVisibleHint()) {
                // The adapter count is checked rather than the laid-out children, so 0 proves the
                // page has no requests at all.
                assertEquals(0, ((RecyclerView) page.getView().findViewById(R.id.fx)).getAdapter().getItemCount());
            }
        }
    }

    @Test
    public void orderByAnswersThenKeepTheLastSevenDays() throws Exception {
        MainActivity main = postHelp("小区门口的快递柜坏了", false);
        View help = helpView(main);
        // In the default order the new post is at 0 and the bicycle request, which comes from the
        // server's data, is at 1.
        waitFor(() -> rowOf(help, "快递柜坏了") == 0 && rowOf(help, "修自行车") == 1);
        MessagesImagesActivity older = openHelp(main, "请问附近哪里可以修自行车");
        answer(older, "东门有修车铺");
        // The answer is awaited so that the request has one answer before the sort by answers is
        // chosen.
        waitFor(() -> shows(older, "东门有修车铺"));
        // 评论最多: the answered request from 2024 comes first
        help.findViewById(R.id.mi).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.t7).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sw).performClick();
        // With one answer against none, the bicycle request moves to 0 and the new post to 1.
        waitFor(() -> rowOf(help, "修自行车") == 0 && rowOf(help, "快递柜坏了") == 1);
        // 七天内: it drops out
        help.findViewById(R.id.mi).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.t3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sw).performClick();
        // A rowOf result below 0 means no shown row holds the text any more.
        waitFor(() -> rowOf(help, "快递柜坏了") == 0 && rowOf(help, "修自行车") < 0);
    }

    @Test
    public void searchHelpRequests() throws Exception {
        MainActivity main = openHelpTab();
        View help = helpView(main);
        help.findViewById(R.id.mg).performClick();
        Activity search = follow(main);
        assertTrue(search instanceof SearchActivity);
        ((EditText) search.findViewById(R.id.kq)).setText("自行车");
        search.findViewById(R.id.kr).performClick();
        waitFor(() -> shows(search, "修自行车"));
        // The search screen's whole window is searched, since its result rows sit in its own list
        // and not in the help fragment.
        assertTrue(clickRow(search.getWindow().getDecorView(), "修自行车"));
        Activity detail = follow(search);
        waitFor(() -> shows(detail, "请问附近哪里可以修自行车"));
    }

    @Test
    public void postHelpThenItShowsInItsCategoryAndDetail() throws Exception {
        MainActivity main = postHelp("楼道的灯坏了谁能帮忙看看", false, true);
        View help = helpView(main);
        ((ViewPager) help.findViewById(R.id.hf)).setCurrentItem(1);
        waitFor(() -> shows(help, "楼道的灯坏了谁能帮忙看看") && shows(help, "河滨路8号"));
        MessagesImagesActivity detail = openHelp(main, "楼道的灯坏了谁能帮忙看看");
        assertTrue(shows(detail, "生活求助"));
        // Posted without the phone option, the view that phoneThePersonAsking clicks to dial is
        // GONE.
        assertEquals(View.GONE, detail.findViewById(R.id.j9).getVisibility());
    }

    @Test
    public void phoneThePersonAsking() throws Exception {
        MainActivity main = postHelp("家里水管漏水急需师傅电话联系", true);
        MessagesImagesActivity detail = openHelp(main, "家里水管漏水急需师傅电话联系");
        // CALL_PHONE is granted before the click so the activity gets as far as starting the dial
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.findViewById(R.id.j9).performClick();
        // The dial intent has no component, so it is read straight from the queue here;
        // followScreen would skip it.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
    }

    @Test
    public void answerWithVideoChooseBestAndPlayIt() throws Exception {
        MainActivity main = postHelp("谁有电钻可以借用一下", false);
        MessagesImagesActivity detail = openHelp(main, "谁有电钻可以借用一下");
        // answer with a video from the camera
        File video = videoFile();
        grantMedia();
        detail.findViewById(R.id.fz).performClick();
        detail.findViewById(R.id.g6).performClick();
        Intent toCamera = shadowOf(detail).getNextStartedActivity();
        // The camera screen is started by hand with the detail's intent plus EXTRA_VIDEO naming
        // the file, instead of through followScreen.
        toCamera.putExtra(CameraActivity.EXTRA_VIDEO, video.getPath());
        CameraActivity camera = start(CameraActivity.class, toCamera);
        ViewGroup buttons = (ViewGroup) camera.findViewById(android.R.id.content);
        ((ViewGroup) buttons.getChildAt(0)).getChildAt(1).performClick();
        // The camera's result code and intent are handed back to detail as the result of toCamera,
        // the same way a real return would arrive.
        shadowOf(detail).receiveResult(toCamera, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        answer(detail, "我家有电钻，来拿吧");
        waitFor(() -> shows(detail, "我家有电钻，来拿吧"));
        // the owner opens it from 我的 > 我的求助, long-presses the answer and makes it the best one
        tab(main, 4);
        assertTrue(clickRow(main.getWindow().getDecorView(), "我的求助"));
        // The 我的求助 screen and then the request's own page are both reached by the explicit intents
        // their rows start.
        Activity mine = followScreen(main);
        waitFor(() -> shows(mine, "谁有电钻可以借用一下"));
        assertTrue(clickRow(mine.getWindow().getDecorView(), "谁有电钻可以借用一下"));
        Activity own = followScreen(mine);
        RecyclerView comments = own.findViewById(R.id.h4);
        waitFor(() -> shows(own, "我家有电钻，来拿吧") && comments.getChildCount() > 0);
        // Long-pressing the first answer row opens the dialog whose first entry is then clicked to
        // make it the best answer.
        comments.getChildAt(0).performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(shows(confirm.getWindow().getDecorView(), "设为神助攻"));
        ViewGroup rows = (ViewGroup) ((ViewGroup) confirm.findViewById(android.R.id.content)).getChildAt(0);
        rows.getChildAt(0).performClick();
        waitFor(() -> toasted("设置成功"));
        // back in the 求助 tab its category page shows the request solved, with the best answer
        View help = helpView(main);
        tab(main, 1);
        ((ViewPager) help.findViewById(R.id.hf)).setCurrentItem(1);
        waitFor(() -> shows(help, "谁有电钻可以借用一下") && shows(help, "已解决") && shows(help, "我家有电钻，来拿吧"));
        // play the answer's video
        View files = comments.getChildAt(0).findViewById(R.id.pq);
        ((ViewGroup) files).getChildAt(0).findViewById(R.id.o7).performClick();
        Activity player = followScreen(own);
        assertTrue(player instanceof VideoActivity);
        // The player receives the file path in the video extra, and its .mp4 ending ties it to the
        // file from videoFile.
        assertTrue(player.getIntent().getStringExtra("video").endsWith(".mp4"));
    }

    @Test
    public void viewHelpRequestWithVideo() throws Exception {
        // The video goes straight to the File overload, so the upload follows the same picker
        // steps as an image.
        MainActivity main = postHelp("小区门口的井盖松了请看视频", false, videoFile());
        View help = helpView(main);
        ((ViewPager) help.findViewById(R.id.hf)).setCurrentItem(1);
        waitFor(() -> shows(help, "小区门口的井盖松了请看视频"));
        assertTrue(clickRow(help, "小区门口的井盖松了请看视频"));
        Activity detail = followScreen(main);
        assertTrue(detail instanceof MessagesVodeoActivity);
        waitFor(() -> shows(detail, "小区门口的井盖松了请看视频") && shows(detail, "生活求助"));
        // String.valueOf turns a null URL into "null", so the assertion below fails with the value
        // in its message instead of throwing.
        String url = String.valueOf(((Jzvd) detail.findViewById(R.id.jz_video)).getCurrentUrl());
        // The uploaded video is expected under upload/ at the test server's file base URL, keeping
        // its .mp4 ending.
        assertTrue(url, url.startsWith(SERVER.fileBaseUrl() + "upload/") && url.endsWith(".mp4"));
    }

    @Test
    public void answerWithAlbumImageThenOpenAllAnswers() throws Exception {
        MainActivity main = postHelp("哪里可以买到新鲜的蔬菜", false);
        MessagesImagesActivity detail = openHelp(main, "哪里可以买到新鲜的蔬菜");
        grantMedia();
        detail.findViewById(R.id.fz).performClick();
        detail.findViewById(R.id.g5).performClick();
        Intent album = shadowOf(detail).getNextStartedActivity();
        // The album pick is answered with a new PNG before the text is sent, so the answer carries
        // one image.
        shadowOf(detail).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(imageFile())));
        settle();
        answer(detail, "菜市场早上的菜最新鲜");
        RecyclerView answers = detail.findViewById(R.id.h4);
        waitFor(() -> shows(detail, "菜市场早上的菜最新鲜") && answers.getChildCount() > 0);
        ViewGroup images = answers.getChildAt(0).findViewById(R.id.pq);
        // The answer's file view is VISIBLE with exactly one child, matching the single picked
        // image.
        assertEquals(View.VISIBLE, images.getVisibility());
        assertEquals(1, images.getChildCount());
        // all answers of the request
        detail.findViewById(R.id.h5).performClick();
        Activity all = followScreen(detail);
        assertTrue(all instanceof AllCommentActivity);
        RecyclerView list = all.findViewById(R.id.fx);
        waitFor(() -> shows(all, "菜市场早上的菜最新鲜") && list.getChildCount() > 0);
        // The full list holds just this one answer, and its row again shows one file cell.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, ((ViewGroup) list.getChildAt(0).findViewById(R.id.pq)).getChildCount());
    }

    @Test
    public void inputChecksOfPostAndAnswer() throws Exception {
        MainActivity main = postHelp("小区停车位怎么申请", false);
        MessagesImagesActivity detail = openHelp(main, "小区停车位怎么申请");
        // Two spaces count as empty, so the content is trimmed before the check.
        answer(detail, "  ");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        helpView(main).findViewById(R.id.mh).performClick();
        Activity add = followScreen(main);
        // Sending with nothing chosen reports the missing type first, so the type is checked
        // before the text.
        add.findViewById(R.id.fj).performClick();
        assertEquals("请选择求助类型", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.fl).performClick();
        RecyclerView types = add.findViewById(R.id.ft);
        waitFor(() -> types.getChildCount() > 0);
        types.getChildAt(0).performClick();
        add.findViewById(R.id.fj).performClick();
        // With a type chosen and the text still empty, the next message is about the content.
        assertEquals("请输入发布的内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addingHelpNeedsLogin() throws Exception {
        MainActivity main = openHelpTab();
        helpView(main).findViewById(R.id.mh).performClick();
        // Without logIn, the add button's first started intent names LoginActivity instead of
        // AddHelpActivity.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
