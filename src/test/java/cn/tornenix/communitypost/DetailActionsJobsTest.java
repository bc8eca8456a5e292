/*
 * Exercises what a reader can do on the post and article detail screens. It covers comments and
 * replies, likes, collecting, following, reporting, sharing, picking the best comment and viewing
 * images. `openPost` and `openArticle` return only after seeded content appears, so each test
 * starts from a loaded screen. `send`, `row` and `inDialog` are shared steps for the input bar,
 * the comment list and dialogs. Toggle tests perform an action and then undo it, checking the
 * server's state by reopening the screen.
 */
package cn.tornenix.communitypost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.tornenix.communitypost.ui.ShowImages.ShowIamgesActivity;
import cn.tornenix.communitypost.ui.comminity.AllCommentActivity;
import cn.tornenix.communitypost.ui.comminity.MessagesImagesActivity;
import cn.tornenix.communitypost.ui.information.InformationMesActivity;
import cn.tornenix.communitypost.ui.login.LoginActivity;
import cn.tornenix.communitypost.ui.mine.child.MyFollowActivity;

/** The actions on the detail screens, on seeded post 41 (by 热心邻居) and article 31. */
public class DetailActionsJobsTest extends JobTestBase {

    /** Opens the post the way the community feed does: the post as JSON under "data". */
    private static MessagesImagesActivity openPost(boolean isMe) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.application, MessagesImagesActivity.class);
        // `FilesType` "1" is passed along with the id, the same way the feed does it.
        intent.putExtra("data", "{\"Id\":\"41\",\"FilesType\":\"1\"}");
        if (isMe) {
            intent.putExtra("isme", true);
        }
        MessagesImagesActivity post = start(MessagesImagesActivity.class, intent);
        // Waits for the seeded comment "真漂亮！", so comment rows exist when a test looks for them.
        waitFor(() -> shows(post, "真漂亮！"));
        return post;
    }

    private static InformationMesActivity openArticle() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.application, InformationMesActivity.class);
        intent.putExtra("id", "31");
        InformationMesActivity article = start(InformationMesActivity.class, intent);
        waitFor(() -> shows(article, "社区春季活动回顾"));
        return article;
    }

    /** The row of the list whose text view holds the text. */
    private static View row(Activity activity, int listId, int textId, String text) {
        RecyclerView list = activity.findViewById(listId);
        // Only attached children are searched, not every adapter position, so the row must already
        // be laid out. The match uses `contains`, and no match throws an `AssertionError`.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(textId);
            if (view != null && view.getText().toString().contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text);
    }

    private static void send(Activity activity, int addId, int editId, int putId, String text) throws Exception {
        // An `addId` of 0 skips opening the input bar, for a second message while the bar is
        // already open.
        if (addId != 0) {
            activity.findViewById(addId).performClick();
        }
        ((EditText) activity.findViewById(editId)).setText(text);
        activity.findViewById(putId).performClick();
        settle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text view with this text inside the latest dialog. */
    private static View inDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The text is the assertion message, so a failure names the missing label.
        View found = findText(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, found);
        return found;
    }

    @Test
    public void commentOnPostThenReplyToAComment() throws Exception {
        logIn();
        MessagesImagesActivity post = openPost(false);

        send(post, R.id.fz, R.id.g1, R.id.g2, "我也去看了");
        waitFor(() -> shows(post, "我也去看了"));

        // Tapping a comment's author view turns the next message into a reply; the hint names the
        // author being answered.
        row(post, R.id.h4, R.id.pm, "真漂亮！").findViewById(R.id.pm).performClick();
        assertEquals("@社区小编", ((EditText) post.findViewById(R.id.g1)).getHint().toString());
        send(post, 0, R.id.g1, R.id.g2, "谢谢夸奖");
        waitFor(() -> shows(post, "谢谢夸奖"));
    }

    @Test
    public void commentOnArticleNeedsText() throws Exception {
        logIn();
        InformationMesActivity article = openArticle();

        // Blank text is refused locally with a toast, checked right after `send` without any wait.
        send(article, R.id.ami_bom_btnAddmes, R.id.mai_edit, R.id.mai_put, "  ");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        send(article, 0, R.id.mai_edit, R.id.mai_put, "写得真好");
        waitFor(() -> shows(article, "写得真好"));
        // Only the prefix is compared, because the count inside the brackets depends on comments
        // left by earlier tests.
        assertTrue(textOf(article, R.id.ami_title_num).startsWith("全部评论("));
    }

    @Test
    public void readCommentsSortThemAndOpenAllComments() throws Exception {
        MessagesImagesActivity post = openPost(false);
        assertTrue(textOf(post, R.id.h1).startsWith("全部评论("));

        // `R.id.h3` changes the comment order and the list reloads, so the test waits for the
        // seeded comment again.
        post.findViewById(R.id.h3).performClick();
        settle();
        waitFor(() -> shows(post, "真漂亮！"));

        post.findViewById(R.id.h5).performClick();
        Activity all = follow(post);
        assertTrue(all instanceof AllCommentActivity);
        waitFor(() -> shows(all, "真漂亮！"));
    }

    @Test
    public void likeAndUnlikeAComment() throws Exception {
        logIn();
        MessagesImagesActivity post = openPost(false);
        View row = row(post, R.id.h4, R.id.pm, "真漂亮！");
        // The count is read from the like view itself. The first click must raise it by one and
        // the second must bring back the starting value.
        int before = Integer.parseInt(text(row, R.id.pl));

        row.findViewById(R.id.pl).performClick();
        waitFor(() -> text(row, R.id.pl).equals("" + (before + 1)));
        row.findViewById(R.id.pl).performClick();
        waitFor(() -> text(row, R.id.pl).equals("" + before));
    }

    @Test
    public void likeAndUnlikeAnArticle() throws Exception {
        logIn();
        InformationMesActivity article = openArticle();
        int before = Integer.parseInt(textOf(article, R.id.aim_good_num));

        article.findViewById(R.id.aim_good_num).performClick();
        waitFor(() -> textOf(article, R.id.aim_good_num).equals("" + (before + 1)));
        // A freshly opened article is read from the server, so this proves the like was stored and
        // not only drawn locally.
        assertEquals("" + (before + 1), textOf(openArticle(), R.id.aim_good_num));

        article.findViewById(R.id.aim_good_num).performClick();
        waitFor(() -> textOf(article, R.id.aim_good_num).equals("" + before));
    }

    @Test
    public void collectAndUncollectAPost() throws Exception {
        logIn();
        MessagesImagesActivity post = openPost(false);
        ImageView collect = post.findViewById(R.id.h7);
        // Reads whether the post is collected from which drawable the icon was created from (`i0`
        // counts as collected). `flipped` is the other icon, for example `i0` when it currently
        // shows `hz`.
        boolean collected = icon(collect) == R.drawable.i0;
        int flipped = collected ? R.drawable.hz : R.drawable.i0;

        collect.performClick();
        waitFor(() -> icon(collect) == flipped);
        // A newly opened copy of the post must show the flipped icon as well, so the change
        // reached the server.
        assertEquals(flipped, icon(openPost(false).findViewById(R.id.h7)));

        collect.performClick();
        // Waits for any icon other than `flipped`, which returns to the starting state whichever
        // one it was.
        waitFor(() -> icon(collect) != flipped);
    }

    private static int icon(View view) {
        // `getCreatedFromResId` identifies a drawable only when it was loaded from a resource id.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void followAndUnfollowTheAuthor() throws Exception {
        logIn();
        MessagesImagesActivity post = openPost(false);
        assertEquals(View.VISIBLE, post.findViewById(R.id.is).getVisibility());
        // Brings the author to the not-followed state first, so the test works no matter what
        // earlier tests left behind.
        if (textOf(post, R.id.is).equals("已关注")) {
            post.findViewById(R.id.is).performClick();
            waitFor(() -> textOf(post, R.id.is).equals("+关注"));
        }

        post.findViewById(R.id.is).performClick();
        waitFor(() -> textOf(post, R.id.is).equals("已关注"));
        // `MyFollowActivity` loads the account's follows from the server, so the author appears
        // there only if the follow was stored.
        MyFollowActivity follows = start(MyFollowActivity.class, null);
        waitFor(() -> shows(follows, "热心邻居"));

        post.findViewById(R.id.is).performClick();
        waitFor(() -> textOf(post, R.id.is).equals("+关注"));
    }

    @Test
    public void reportAPostWithReasons() throws Exception {
        logIn();
        MessagesImagesActivity post = openPost(false);
        assertEquals(View.VISIBLE, post.findViewById(R.id.j6).getVisibility());

        post.findViewById(R.id.j6).performClick();
        assertNotNull(inDialog("可选理由，精准举报（可多选）"));
        // Two reasons are ticked, since the dialog allows several, before "确定" sends the report.
        inDialog("欺诈").performClick();
        inDialog("违法犯罪").performClick();
        inDialog("确定").performClick();
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a report the button `R.id.j6` is hidden, and it stays hidden on a new copy of the
        // post, so the state comes from the server.
        assertEquals(View.GONE, post.findViewById(R.id.j6).getVisibility());
        assertEquals(View.GONE, openPost(false).findViewById(R.id.j6).getVisibility());
    }

    @Test
    public void ownerChoosesTheBestComment() throws Exception {
        logIn("13800000002", "123456");
        MessagesImagesActivity post = openPost(true);
        inDialog("我知道了").performClick();

        row(post, R.id.h4, R.id.pm, "真漂亮！").performLongClick();
        inDialog("设为神评论").performClick();
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void shareToWeChatFindsNoClientAndWeiboIsReported() throws Exception {
        logIn();
        MessagesImagesActivity post = openPost(false);

        post.findViewById(R.id.h8).performClick();
        inDialog("微信好友").performClick();
        // No WeChat client is installed under Robolectric, so the toast appears at once and no
        // share report is expected.
        assertEquals("您还未安装微信客户端！", ShadowToast.getTextOfLatestToast());

        // The stored count is taken first, so the Weibo report is the entry at that index once the
        // list has grown by one.
        int reports = stored("share").size();
        post.findViewById(R.id.h8).performClick();
        inDialog("微博").performClick();
        waitFor(() -> stored("share").size() == reports + 1);
        Map<String, Object> report = stored("share").get(reports);
        assertEquals("2", report.get("Type"));
        assertEquals("41", report.get("FromId"));
        assertEquals("3", report.get("ShareType"));
    }

    @Test
    public void viewPostImageFullScreen() throws Exception {
        MessagesImagesActivity post = openPost(false);

        post.findViewById(R.id.j5).performClick();
        // Peeking leaves the intent queued, so `follow(post)` can still use it afterwards.
        Intent next = shadowOf(post).peekNextStartedActivity();
        assertEquals(ShowIamgesActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("data").contains("a1.png"));
        // A default of -1 tells a missing "num" extra apart from a real index of 0.
        assertEquals(0, next.getIntExtra("num", -1));
        assertFalse(follow(post).isFinishing());
    }

    @Test
    public void actionsAskForLoginFirst() throws Exception {
        MessagesImagesActivity post = openPost(false);

        post.findViewById(R.id.h7).performClick();
        // `getNextStartedActivity` removes the intent it returns, so the second assertion checks
        // only the comment button's request.
        assertEquals(LoginActivity.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());
        post.findViewById(R.id.fz).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRemovedPostShowsTheServerRefusalAndCloses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.application, MessagesImagesActivity.class);
        // Only an unknown `Id` is given, with no `FilesType`; the screen is expected to show the
        // server's refusal and then finish.
        intent.putExtra("data", "{\"Id\":\"999999\"}");
        MessagesImagesActivity post = start(MessagesImagesActivity.class, intent);

        waitFor(() -> "内容不存在或已删除".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(post::isFinishing);
    }
}
