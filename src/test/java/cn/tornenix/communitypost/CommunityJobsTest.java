/*
 * Robolectric tests for the community tab: the feed, search, topic pages, publishing posts and
 * viewing post details. They drive real screens against the server that `JobTestBase` sets up.
 * Most tests start `MainActivity`, open the tab with `openCommunity`, then reach screens by
 * clicking and following the activity each click started. Posting goes through
 * `AddComminityActivity`. There, `chooseTopic` and `pickFromAlbum` fill the form, and the album
 * answer is delivered by hand through `receiveResult`. System properties set by a test stay in the
 * JVM until cleared, so each is cleared after its test.
 */
package cn.tornenix.communitypost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.tornenix.communitypost.ui.MainActivity;
import cn.tornenix.communitypost.ui.comminity.AddComminityActivity;
import cn.tornenix.communitypost.ui.comminity.MessagesImagesActivity;
import cn.tornenix.communitypost.ui.comminity.MessagesVodeoActivity;
import cn.tornenix.communitypost.ui.comminity.SearchActivity;
import cn.tornenix.communitypost.ui.comminity.TopicListActivity;
import cn.tornenix.communitypost.ui.fragment.CommunityFragment;

public class CommunityJobsTest extends JobTestBase {

    /**
     * Runs after every test, because `publishPostWithImages` sets the location property and a
     * leftover value would reach later tests' add screens.
     */
    @After
    public void forgetLocation() {
        System.clearProperty("communitypost.location");
    }

    /** Main ▸ 社区: the feed fragment's root view. */
    private static View openCommunity(MainActivity main) throws Exception {
        // The tab strip is the first child of `R.id.hq`, and the community tab is its fourth child
        // (index 3). A change in tab order breaks every test in this class.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.hq)).getChildAt(0);
        tabs.getChildAt(3).performClick();
        settle();
        // Checked only after `settle`, since the fragment is added by the tab click; fails with an
        // `AssertionError` rather than returning null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommunityFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no community tab");
    }

    private static RecyclerView list(View root, int id) {
        return (RecyclerView) root.findViewById(id);
    }

    /**
     * A `RecyclerView` only binds holders for positions on screen, so the list is scrolled first.
     * The wait lasts until that position has a bound holder.
     */
    private static View row(RecyclerView rv, int position) throws Exception {
        rv.scrollToPosition(position);
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row showing the text, scrolled into view once the list has loaded it. */
    private static View rowWith(RecyclerView rv, String text) throws Exception {
        // Scans adapter positions in order, scrolling to each, and returns null when none shows
        // the text. Inside `waitFor` the whole scan is repeated on every poll, so the list may
        // grow between polls.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = row(rv, i);
            if (shows(row, text)) {
                return row;
            }
        }
        return null;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void grantMedia() {
        Application app = RuntimeEnvironment.application;
        // Grants camera, audio, storage, phone state and both location permissions on the
        // application shadow, so permission checks made by the add screen and camera screen pass
        // without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * A ".png" name gives a real size×size bitmap (for example 40 gives 40×40 pixels); any other
     * name gives `size` zero bytes, such as 2048 for "clip.mp4". Files land in the cache dir, and
     * reusing a name overwrites the file.
     */
    private static File file(String name, int size) throws Exception {
        File f = new File(RuntimeEnvironment.application.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            if (name.endsWith(".png")) {
                android.graphics.Bitmap.createBitmap(size, size, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            } else {
                out.write(new byte[size]);
            }
        }
        return f;
    }

    /** Taps the add tile, chooses 从相册选择 in the sheet and answers the album with the files. */
    private static void pickFromAlbum(AddComminityActivity add, File... files) throws Exception {
        View grid = add.findViewById(R.id.fp);
        ViewGroup g = (ViewGroup) grid;
        waitFor(() -> g.getChildCount() > 0);
        // The add tile is the grid's last child; its `R.id.o7` view opens the media sheet.
        g.getChildAt(g.getChildCount() - 1).findViewById(R.id.o7).performClick();
        settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(shows(sheet.getWindow().getDecorView(), "从相册选择"));
        clickText(sheet.getWindow().getDecorView(), "从相册选择");
        settle();
        // Reading the next started-for-result intent also removes it from the shadow's queue, so
        // each pick sees only its own album request.
        Intent album = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        Intent answer = new Intent();
        // `files[0]` is taken unguarded, so at least one file is required. The others become
        // further clip items in the order given.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        answer.setClipData(clip);
        // Delivers the album's answer to the add screen as `RESULT_OK`, because Robolectric never
        // runs a real picker.
        shadowOf(add).receiveResult(album, Activity.RESULT_OK, answer);
        settle();
    }

    /** Opens the topic drawer of the add screen and picks one of the three seeded topics. */
    private static void chooseTopic(AddComminityActivity add, int position) throws Exception {
        add.findViewById(R.id.fl).performClick();
        RecyclerView topics = add.findViewById(R.id.ft);
        // Waits until all three seeded topics are listed, so `position` can be 0, 1 or 2.
        waitFor(() -> topics.getAdapter().getItemCount() == 3);
        row(topics, position).performClick();
    }

    /**
     * Unlike `AppStart.click`, this compares with `toString().equals` and does not check
     * `isShown`, so a hidden view with the text can also be clicked.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void tapTopicLink(TextView content) {
        // Only spans covering the first character are fetched, so the topic link must start the
        // text. The cast needs spanned text, and an empty span array throws.
        ClickableSpan[] spans = ((Spanned) content.getText()).getSpans(0, 1, ClickableSpan.class);
        spans[0].onClick(content);
    }

    /** Main ▸ 社区 loads the feed from the server; a further page adds nothing; a tap opens the post. */
    @Test
    public void browseCommunityFeed() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        View feed = openCommunity(main);
        RecyclerView rv = list(feed, R.id.fx);
        waitFor(() -> rowWith(rv, "小区花开了") != null);
        // The count is taken before loading more; an unchanged count after `autoLoadMore` shows
        // the next page added no rows.
        int first = rv.getAdapter().getItemCount();
        assertTrue(shows(rowWith(rv, "小区花开了"), "#身边美景#"));

        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) feed.findViewById(R.id.fw)).autoLoadMore();
        settle();
        assertEquals(first, rv.getAdapter().getItemCount());

        // Tapping the row's content view is what opens the detail. `getNextStartedActivity` takes
        // that intent off the queue.
        rowWith(rv, "小区花开了").findViewById(R.id.iv).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MessagesImagesActivity.class.getName(), next.getComponent().getClassName());
    }

    /** 社区 search bar -> SearchActivity; a keyword lists matching posts, no match shows the empty view. */
    @Test
    public void searchCommunityPosts() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        View feed = openCommunity(main);
        feed.findViewById(R.id.md).performClick();
        SearchActivity search = (SearchActivity) follow(main);
        EditText edit = search.findViewById(R.id.kq);
        RecyclerView rv = search.findViewById(R.id.fx);

        edit.setText("花开");
        // `R.id.kr` runs the search on whatever is in `R.id.kq` at that moment, so each phase sets
        // the text before tapping.
        search.findViewById(R.id.kr).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertTrue(shows(search, "小区花开了"));
        row(rv, 0).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(MessagesImagesActivity.class.getName(), next.getComponent().getClassName());

        edit.setText("没有这样的帖子");
        search.findViewById(R.id.kr).performClick();
        // The empty view `R.id.g7` becoming visible signals that the no-match search finished; the
        // list count is checked only afterwards.
        waitFor(() -> search.findViewById(R.id.g7).getVisibility() == View.VISIBLE);
        assertEquals(0, rv.getAdapter().getItemCount());

        edit.setText("花开");
        search.findViewById(R.id.kr).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // A keyword of only spaces clears the list rather than keeping the earlier "花开" results.
        // Nothing is loaded in that case, so `settle` is enough.
        edit.setText("  ");
        search.findViewById(R.id.kr).performClick();
        settle();
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    /** The #topic# link opens the topic's posts with their count; its add button posts into that topic. */
    @Test
    public void browseTopicAndPostIntoIt() throws Exception {
        logIn();
        grantMedia();
        MainActivity main = start(MainActivity.class, null);
        View feed = openCommunity(main);
        RecyclerView rv = list(feed, R.id.fx);
        waitFor(() -> rowWith(rv, "#身边美景#") != null);
        tapTopicLink((TextView) rowWith(rv, "#身边美景#").findViewById(R.id.iv));
        TopicListActivity topic = (TopicListActivity) follow(main);
        TextView count = topic.findViewById(R.id.atll_num);
        waitFor(() -> count.getText().length() > 0);
        // The count label must equal the list's item count. The next step checks it rises by
        // exactly one after the new post.
        int before = Integer.parseInt(count.getText().toString());
        assertTrue(before >= 1);
        assertTrue(shows(topic, "#身边美景#"));
        assertEquals(before, ((RecyclerView) topic.findViewById(R.id.apl_LV)).getAdapter().getItemCount());

        topic.findViewById(R.id.atll_add).performClick();
        AddComminityActivity add = (AddComminityActivity) follow(topic);
        assertTrue(shows(add, "#身边美景#"));
        ((EditText) add.findViewById(R.id.fn)).setText("话题里的新帖子");
        pickFromAlbum(add, file("topic1.png", 40));
        add.findViewById(R.id.fj).performClick();
        waitFor(() -> "发布成功".equals(toast()));
        // A successful publish closes the add screen. The topic screen behind it is then expected
        // to refresh its count and list.
        assertTrue(add.isFinishing());
        waitFor(() -> count.getText().toString().equals(String.valueOf(before + 1)));
        waitFor(() -> rowWith((RecyclerView) topic.findViewById(R.id.apl_LV), "话题里的新帖子") != null);
    }

    /** 社区 add -> pick a topic and 2 album images, located -> 发布成功, and the feed shows the new post. */
    @Test
    public void publishPostWithImages() throws Exception {
        logIn();
        grantMedia();
        // The add screen is expected to show the address part, "浦东新区世纪大道", which the new feed row
        // must also carry; `forgetLocation` clears this afterwards.
        System.setProperty("communitypost.location", "31.2,121.5,浦东新区世纪大道");
        MainActivity main = start(MainActivity.class, null);
        View feed = openCommunity(main);
        feed.findViewById(R.id.me).performClick();
        AddComminityActivity add = (AddComminityActivity) follow(main);
        waitFor(() -> shows(add, "浦东新区世纪大道"));
        assertTrue(shows(add, "您还可以输入140个字"));

        chooseTopic(add, 1);
        settle();
        assertEquals("#美食分享#", ((TextView) add.findViewById(R.id.fl)).getText().toString());

        ((EditText) add.findViewById(R.id.fn)).setText("今天的晚饭");
        // The counter starts at 140 and drops by the five characters of "今天的晚饭", giving 135.
        assertTrue(shows(add, "您还可以输入135个字"));
        pickFromAlbum(add, file("meal1.png", 60), file("meal2.png", 60));
        // Two picked images plus the add tile make three grid children.
        assertEquals(3, ((ViewGroup) add.findViewById(R.id.fp)).getChildCount());
        add.findViewById(R.id.fj).performClick();
        waitFor(() -> "发布成功".equals(toast()));
        assertTrue(add.isFinishing());

        waitFor(() -> rowWith(list(feed, R.id.fx), "今天的晚饭") != null);
        assertTrue(shows(rowWith(list(feed, R.id.fx), "今天的晚饭"), "浦东新区世纪大道"));
    }

    /** 拍摄 -> CameraActivity's photo comes back into the grid and is published. */
    @Test
    public void publishCameraPhoto() throws Exception {
        logIn();
        grantMedia();
        // The path of a real PNG is handed over through this property; `finally` clears it even
        // when an assertion fails.
        System.setProperty("communitypost.camera.photo", file("shot.png", 50).getPath());
        try {
            MainActivity main = start(MainActivity.class, null);
            View feed = openCommunity(main);
            feed.findViewById(R.id.me).performClick();
            AddComminityActivity add = (AddComminityActivity) follow(main);
            chooseTopic(add, 0);
            ((EditText) add.findViewById(R.id.fn)).setText("随手拍");

            ViewGroup grid = add.findViewById(R.id.fp);
            waitFor(() -> grid.getChildCount() > 0);
            // With nothing picked, the grid's only child is the add tile, so index 0 opens the
            // sheet.
            grid.getChildAt(0).findViewById(R.id.o7).performClick();
            settle();
            clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍摄");
            settle();
            Intent toCamera = shadowOf(add).getNextStartedActivityForResult().intent;
            // Robolectric does not run started activities, so the camera screen is built from the
            // component in the add screen's request.
            Activity camera = start(Class.forName(toCamera.getComponent().getClassName()).asSubclass(Activity.class), toCamera);
            clickText(camera.getWindow().getDecorView(), "拍照");
            assertTrue(camera.isFinishing());
            // The camera's own result code and intent are passed back, so the add screen receives
            // exactly what the camera screen set before finishing.
            shadowOf(add).receiveResult(toCamera, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
            settle();
            // The captured photo plus the add tile make two children.
            assertEquals(2, grid.getChildCount());

            add.findViewById(R.id.fj).performClick();
            waitFor(() -> "发布成功".equals(toast()));
        } finally {
            System.clearProperty("communitypost.camera.photo");
        }
    }

    /** Topic, text and media are required in that order; 6 images at most; a video stands alone. */
    @Test
    public void publishChecks() throws Exception {
        logIn();
        grantMedia();
        MainActivity main = start(MainActivity.class, null);
        View feed = openCommunity(main);
        feed.findViewById(R.id.me).performClick();
        AddComminityActivity add = (AddComminityActivity) follow(main);

        ((EditText) add.findViewById(R.id.fn)).setText("没有话题");
        // The checks run in a fixed order: topic first, then non-blank text, then media. Each step
        // fixes only the previous failure, so each toast comes from the next check.
        add.findViewById(R.id.fj).performClick();
        assertEquals("请选择一个话题", toast());

        chooseTopic(add, 0);
        ((EditText) add.findViewById(R.id.fn)).setText("   ");
        add.findViewById(R.id.fj).performClick();
        assertEquals("请输入发布的内容", toast());

        ((EditText) add.findViewById(R.id.fn)).setText("有内容");
        add.findViewById(R.id.fj).performClick();
        assertEquals("请至少选择一张图片或视频", toast());

        File[] seven = new File[7];
        for (int i = 0; i < 7; i++) {
            seven[i] = file("many" + i + ".png", 30);
        }
        // Seven files are offered, but the grid ends with six children, each showing its delete
        // button `R.id.o_`. So the seventh file is dropped and no add tile remains once six images
        // are held.
        pickFromAlbum(add, seven);
        ViewGroup grid = add.findViewById(R.id.fp);
        assertEquals(6, grid.getChildCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(View.VISIBLE, grid.getChildAt(i).findViewById(R.id.o_).getVisibility());
        }

        pickAfterDeletingAll(add, grid);
        // After a video is picked, the remaining add tile refuses further media with a toast.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.o7).performClick();
        settle();
        assertEquals("最多上传1个视频", toast());
    }

    /** Deletes every picked image, then picks one video from the album. */
    private static void pickAfterDeletingAll(AddComminityActivity add, ViewGroup grid) throws Exception {
        // Deleting child 0 shifts the rest forward. The loop stops at the first child without a
        // visible delete button, which is the add tile when every image is gone.
        while (grid.getChildAt(0).findViewById(R.id.o_).getVisibility() == View.VISIBLE) {
            grid.getChildAt(0).findViewById(R.id.o_).performClick();
            settle();
        }
        pickFromAlbum(add, file("clip.mp4", 2048));
        // The video plus the add tile make two children, and `R.id.o9` is shown only on the
        // video's item.
        assertEquals(2, grid.getChildCount());
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.o9).getVisibility());
    }

    /** A feed post opens its detail (GetWorks20) with the author, content and its comments. */
    @Test
    public void viewPostWithComments() throws Exception {
        logIn();
        MainActivity main = start(MainActivity.class, null);
        View feed = openCommunity(main);
        RecyclerView rv = list(feed, R.id.fx);
        waitFor(() -> rowWith(rv, "小区花开了") != null);
        rowWith(rv, "小区花开了").findViewById(R.id.iv).performClick();
        MessagesImagesActivity detail = (MessagesImagesActivity) follow(main);
        waitFor(() -> shows(detail, "真漂亮！"));
        assertTrue(shows(detail, "小区花开了"));
        assertTrue(shows(detail, "中心路"));
        assertTrue(shows(detail, "全部评论(1)"));
    }

    /** The owner sets 真漂亮！ as the best comment; the feed row then shows it under the post. */
    @Test
    public void bestCommentShownInFeed() throws Exception {
        // Logs in with the second seeded account, which owns post 41, so the best-comment action
        // is offered.
        logIn("13800000002", "123456");
        MainActivity main = start(MainActivity.class, null);
        RecyclerView rv = list(openCommunity(main), R.id.fx);
        waitFor(() -> rowWith(rv, "小区花开了") != null);
        assertEquals(View.GONE, rowWith(rv, "小区花开了").findViewById(R.id.nv).getVisibility());

        Intent intent = new Intent(RuntimeEnvironment.application, MessagesImagesActivity.class);
        // The same extras the feed would pass: the post as JSON with `Id` 41 and `FilesType` "1",
        // and `isme` marking the owner's view.
        intent.putExtra("data", "{\"Id\":\"41\",\"FilesType\":\"1\"}");
        intent.putExtra("isme", true);
        MessagesImagesActivity post = start(MessagesImagesActivity.class, intent);
        waitFor(() -> shows(post, "真漂亮！"));
        // The owner's view opens a notice dialog first; it is dismissed before the comment list is
        // used.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了");
        RecyclerView comments = post.findViewById(R.id.h4);
        // A long click on the first comment opens the menu holding "设为神评论".
        row(comments, 0).performLongClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "设为神评论");
        waitFor(() -> "设置成功".equals(toast()));

        // The feed in `main` is still alive behind the post screen. The wait repeats until its row
        // for the post shows the best-comment block `R.id.nv`.
        waitFor(() -> rowWith(rv, "小区花开了") != null
                && rowWith(rv, "小区花开了").findViewById(R.id.nv).getVisibility() == View.VISIBLE);
        assertTrue(shows(rowWith(rv, "小区花开了").findViewById(R.id.nw), "真漂亮！"));
    }

    /** A published video post opens the video detail screen with its content. */
    @Test
    public void publishAndViewVideoPost() throws Exception {
        logIn();
        grantMedia();
        MainActivity main = start(MainActivity.class, null);
        View feed = openCommunity(main);
        feed.findViewById(R.id.me).performClick();
        AddComminityActivity add = (AddComminityActivity) follow(main);
        chooseTopic(add, 2);
        ((EditText) add.findViewById(R.id.fn)).setText("楼下的视频");
        pickFromAlbum(add, file("walk.mp4", 4096));
        add.findViewById(R.id.fj).performClick();
        waitFor(() -> "发布成功".equals(toast()));

        RecyclerView rv = list(feed, R.id.fx);
        waitFor(() -> rowWith(rv, "楼下的视频") != null);
        rowWith(rv, "楼下的视频").findViewById(R.id.iv).performClick();
        Activity detail = follow(main);
        // A video post opens `MessagesVodeoActivity` rather than the image detail screen.
        assertTrue(detail instanceof MessagesVodeoActivity);
        waitFor(() -> shows(detail, "楼下的视频"));
    }

    /** The topic's add button asks no login; logged out, the upload has no address and 网络异常 shows. */
    @Test
    public void publishIntoTopicLoggedOut() throws Exception {
        grantMedia();
        MainActivity main = start(MainActivity.class, null);
        RecyclerView rv = list(openCommunity(main), R.id.fx);
        waitFor(() -> rowWith(rv, "#身边美景#") != null);
        tapTopicLink((TextView) rowWith(rv, "#身边美景#").findViewById(R.id.iv));
        TopicListActivity topic = (TopicListActivity) follow(main);
        topic.findViewById(R.id.atll_add).performClick();
        AddComminityActivity add = (AddComminityActivity) follow(topic);
        ((EditText) add.findViewById(R.id.fn)).setText("没登录的帖子");
        pickFromAlbum(add, file("nologin.png", 20));
        add.findViewById(R.id.fj).performClick();
        waitFor(() -> "网络异常".equals(toast()));
        // The failed upload leaves the add screen open, so nothing typed or picked is lost.
        assertTrue(!add.isFinishing());
    }

    /** A post the server does not know -> its message shown and the screen closed. */
    @Test
    public void viewMissingPostCloses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.application, MessagesImagesActivity.class);
        // Passes the bare id under "id" instead of the JSON under "data"; the detail screen closes
        // once the server refuses id 999999.
        intent.putExtra("id", "999999");
        MessagesImagesActivity detail = start(MessagesImagesActivity.class, intent);
        waitFor(() -> detail.isFinishing());
        assertEquals("内容不存在或已删除", toast());
    }
}
