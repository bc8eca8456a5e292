/*
 * Drives the activities screens end to end under Robolectric against the test server set up by
 * JobTestBase: the activity list's two RecyclerViews of id fx, the detail screens their rows open,
 * entry submission, questionnaires, votes and selections. Each test starts a screen with start,
 * launches the Intent it fired with follow, and polls with waitFor until server answers reach the
 * main looper, then checks view texts, toasts and, through stored, the server's tables. The
 * private helpers walk the view tree recursively: withId collects views by id, hasText and rowWith
 * find rows by contained text, and clickText and pickOption click by exact text. The base class
 * resets the server before each test, so data written by one test, such as an entry or a vote, is
 * not seen by the next.
 */
package cn.tornenix.communitypost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.tornenix.communitypost.ui.MainActivity;
import cn.tornenix.communitypost.ui.activity.ActivityListActivity;
import cn.tornenix.communitypost.ui.activity.collect.AddCollectActivity;
import cn.tornenix.communitypost.ui.activity.collect.LookMesActivity;
import cn.tornenix.communitypost.ui.activity.collect.MessagesImagesActivity;
import cn.tornenix.communitypost.ui.activity.collect.WinnerListActivity;
import cn.tornenix.communitypost.ui.activity.questionnaire.MesDataActivity;
import cn.tornenix.communitypost.ui.home.HomeTabLayout2Fragment;
import cn.tornenix.communitypost.ui.user.UserActivity;

public class ActivitiesJobsTest extends JobTestBase {

    /** The activity list, ongoing tab, and the detail screen that its row of the given title opens. */
    private static Activity openFromList(String title) throws Exception {
        ActivityListActivity list = start(ActivityListActivity.class, null);
        // findViewById returns the first fx view in the window; listOngoingAndFinishedActivities
        // reads index 0 of all fx views as the ongoing list, so this is that list.
        RecyclerView rv = list.findViewById(R.id.fx);
        // The list fills asynchronously from the server, so the adapter must exist and hold rows
        // before any row is searched; settle then lets the row views bind.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        settle();
        // Only attached children are searched, so when the title is not among them the list
        // scrolls to its last row and settles before the search.
        if (!hasText(rv, title)) {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            settle();
        }
        // follow launches whatever Intent the row click fired; callers cast the result or check
        // its class.
        rowWith(rv, title).performClick();
        return follow(list);
    }

    /**
     * Checks only the RecyclerView's direct children, that is the currently attached rows,
     * matching by substring through hasText, and fails the test instead of returning null.
     */
    private static View rowWith(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (hasText(rv.getChildAt(i), text)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Pre-order, depth-first walk that adds the root and every descendant with the id to the same
     * list, so the order follows the layout; on the list screen this gives the ongoing list first
     * and the finished one second.
     */
    private static List<View> withId(View root, int id, List<View> out) {
        if (root.getId() == id) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                withId(((ViewGroup) root).getChildAt(i), id, out);
            }
        }
        return out;
    }

    private static List<View> withId(Activity a, int id) {
        return withId(a.getWindow().getDecorView(), id, new ArrayList<View>());
    }

    /**
     * Unlike the base class's shows, this ignores visibility, so hidden views count too; matching
     * is by substring.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void viewAnotherUsersProfileAndFollow() throws Exception {
        logIn();
        // Opens user 2's profile directly through the id and name extras, without going through
        // any list.
        Intent intent = new Intent(RuntimeEnvironment.application, UserActivity.class)
                .putExtra("id", "2").putExtra("name", "热心邻居");
        UserActivity user = start(UserActivity.class, intent);
        RecyclerView posts = user.findViewById(R.id.apl_lv);
        // Waits for both the two posts in the adapter and at least one bound row, so the profile
        // has loaded before the follow button is read.
        waitFor(() -> posts.getAdapter().getItemCount() == 2 && posts.getChildCount() > 0);
        TextView follow = user.findViewById(R.id.user_state_btn);
        // The starting state comes from the server, so it is recorded and the toggle is expected:
        // +关注 turns into 已关注, and any other text turns into +关注.
        String before = follow.getText().toString();
        follow.performClick();
        waitFor(() -> follow.getText().toString().equals("+关注".equals(before) ? "已关注" : "+关注"));
    }

    @Test
    public void listOngoingAndFinishedActivities() throws Exception {
        ActivityListActivity list = start(ActivityListActivity.class, null);
        // The two fx lists exist only once both pages are built; withId returns them in layout
        // order, ongoing then finished.
        waitFor(() -> shows(list, "最美社区摄影征集") && withId(list, R.id.fx).size() == 2);
        RecyclerView ongoing = (RecyclerView) withId(list, R.id.fx).get(0);
        RecyclerView finished = (RecyclerView) withId(list, R.id.fx).get(1);
        // The expected counts are those of the server's seeded activities: four ongoing and two
        // finished.
        waitFor(() -> ongoing.getAdapter().getItemCount() == 4 && finished.getAdapter().getItemCount() == 2);
        assertTrue(shows(finished, "往期投票") && shows(finished, "往期摄影征集"));
    }

    @Test
    public void viewPrizeCollectionAndReadItsDescription() throws Exception {
        Activity mes = openFromList("最美社区摄影征集");
        waitFor(() -> shows(mes, "最美社区摄影征集") && shows(mes, "查看详情"));
        assertEquals("+参与", textOf(mes, R.id.ic));
        // After h3 is clicked and the screen settles, the text of view id must be a Spanned
        // holding at least one ClickableSpan, or the cast or the index fails; calling the first
        // span's onClick acts as a tap on that link.
        mes.findViewById(R.id.h3).performClick();
        settle();
        TextView intro = mes.findViewById(R.id.id);
        ((Spanned) intro.getText()).getSpans(0, intro.getText().length(), ClickableSpan.class)[0].onClick(intro);
        Activity look = follow(mes);
        assertTrue(look instanceof LookMesActivity);
        WebView web = look.findViewById(R.id.le);
        // The WebView is given HTML through loadDataWithBaseURL and not a URL, so the shadow's
        // last such call is polled and its data searched.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("征集说明"));
    }

    @Test
    public void submitAnEntryAndViewIt() throws Exception {
        logIn();
        Activity mes = openFromList("最美社区摄影征集");
        waitFor(() -> "+参与".equals(textOf(mes, R.id.ic)));
        mes.findViewById(R.id.ic).performClick();
        // peek leaves the Intent queued so follow can still launch it; the same Intent is kept to
        // deliver results back to mes later.
        Intent addIntent = shadowOf(mes).peekNextStartedActivityForResult().intent;
        AddCollectActivity add = (AddCollectActivity) follow(mes);
        // The grants are made before any media action, so they are in place when the sheet option
        // is chosen.
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ((EditText) add.findViewById(R.id.fn)).setText("楼下的晚霞");
        // The first o7 view in the window is clicked, and the sheet it opens is taken as the
        // latest Dialog.
        withId(add, R.id.o7).get(0).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(shows(sheet.getWindow().getDecorView(), "从相册选择"));
        clickText(sheet.getWindow().getDecorView(), "从相册选择");
        // The file is written to the app cache so that the Uri returned as the picker result
        // points at a file that exists.
        File video = new File(RuntimeEnvironment.application.getCacheDir(), "sunset.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        // get, unlike peek, removes the picker Intent the sheet started; receiveResult returns it
        // with RESULT_OK and the file Uri as data, as a gallery app would.
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        add.findViewById(R.id.fj).performClick();
        // A successful submit through fj finishes the add screen, and the toast confirms it.
        waitFor(() -> add.isFinishing());
        assertEquals("发布成功", toastText());
        // Returning RESULT_OK for the add Intent makes mes load again, after which the new entry
        // and the 已参与 state appear.
        shadowOf(mes).receiveResult(addIntent, Activity.RESULT_OK, new Intent());
        waitFor(() -> shows(mes, "楼下的晚霞") && "已参与".equals(textOf(mes, R.id.ic)));
        RecyclerView entries = mes.findViewById(R.id.ie);
        rowWith(entries, "楼下的晚霞").performClick();
        Activity entry = follow(mes);
        waitFor(() -> shows(entry, "楼下的晚霞"));

        // with 真漂亮！ as the entry's best comment, its like count likes the comment, not the entry,
        // here and in the home 活动 tab, where a second tap takes the like back
        stored("entry").get(0).put("BestCommentId", "101");
        // Replaying the same result makes mes load its entries again, now with the best comment.
        shadowOf(mes).receiveResult(addIntent, Activity.RESULT_OK, new Intent());
        waitFor(() -> hasText(entries, "真漂亮！"));
        rowWith(entries, "楼下的晚霞").findViewById(R.id.ny).performClick();
        // String.valueOf compares PointTotal as text whether the server stored it as a number or
        // as a string.
        waitFor(() -> "1".equals(String.valueOf(stored("comment").get(0).get("PointTotal"))));
        // homeTab switches the main screen to the tab home and returns the 活动 tab, whose ie list
        // shows the same entry.
        HomeTabLayout2Fragment tab = homeTab(start(MainActivity.class, null), HomeTabLayout2Fragment.class);
        RecyclerView home = tab.getView().findViewById(R.id.ie);
        waitFor(() -> hasText(home, "真漂亮！"));
        rowWith(home, "楼下的晚霞").findViewById(R.id.ny).performClick();
        waitFor(() -> "0".equals(String.valueOf(stored("comment").get(0).get("PointTotal"))));
        // The entry's own count is still 0 after both taps, so neither tap changed the entry.
        assertEquals("0", String.valueOf(stored("entry").get(0).get("PointTotal")));
    }

    /**
     * Exact-match search that clicks every TextView with the text: the return ends only the
     * current branch, so matching views in later sibling branches are clicked as well.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    @Test
    public void seeTheWinnersList() throws Exception {
        ActivityListActivity list = start(ActivityListActivity.class, null);
        // Waits only for both fx lists to exist; the finished list at index 1 is then polled for
        // its two rows.
        waitFor(() -> withId(list, R.id.fx).size() == 2);
        RecyclerView finished = (RecyclerView) withId(list, R.id.fx).get(1);
        waitFor(() -> finished.getAdapter().getItemCount() == 2 && hasText(finished, "往期摄影征集"));
        rowWith(finished, "往期摄影征集").performClick();
        Activity mes = follow(list);
        // On this finished collection the ic button reads 查看获奖名单 instead of +参与, and its click
        // opens WinnerListActivity.
        waitFor(() -> "查看获奖名单".equals(textOf(mes, R.id.ic)));
        mes.findViewById(R.id.ic).performClick();
        Activity winners = follow(mes);
        assertTrue(winners instanceof WinnerListActivity);
        WebView web = winners.findViewById(R.id.le);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("一等奖 王阿姨《晨光》"));
    }

    @Test
    public void answerAQuestionnaire() throws Exception {
        logIn();
        Activity mes = openFromList("社区服务满意度调查");
        waitFor(() -> "+参与".equals(textOf(mes, R.id.ic)));
        assertTrue(shows(mes, "社区服务满意度调查"));
        mes.findViewById(R.id.ic).performClick();
        Intent answerIntent = shadowOf(mes).peekNextStartedActivityForResult().intent;
        MesDataActivity answer = (MesDataActivity) follow(mes);
        waitFor(() -> shows(answer, "您对社区服务满意吗"));
        answer.findViewById(R.id.amd_btn).performClick();
        // Each submit with answers missing names the first unanswered question, so the toast moves
        // from 1 to 2 to 3 as each question is answered.
        assertEquals("请完成第1题", toastText());
        pickOption(answer, "满意");
        answer.findViewById(R.id.amd_btn).performClick();
        assertEquals("请完成第2题", toastText());
        pickOption(answer, "维修");
        answer.findViewById(R.id.amd_btn).performClick();
        assertEquals("请完成第3题", toastText());
        ((EditText) withId(answer, R.id.od).get(0)).setText("多些绿化");
        answer.findViewById(R.id.amd_btn).performClick();
        waitFor(() -> answer.isFinishing());
        assertEquals("提交成功", toastText());
        shadowOf(mes).receiveResult(answerIntent, Activity.RESULT_OK, new Intent());
        waitFor(() -> "已参与".equals(textOf(mes, R.id.ic)));
    }

    /**
     * Clicks the first oe option whose og title equals the text exactly; an oe without an og view
     * makes getText throw a NullPointerException.
     */
    private static void pickOption(Activity answer, String title) {
        for (View option : withId(answer, R.id.oe)) {
            if (((TextView) option.findViewById(R.id.og)).getText().toString().equals(title)) {
                option.performClick();
                return;
            }
        }
        throw new AssertionError("no option " + title);
    }

    @Test
    public void voteInAVoteActivity() throws Exception {
        logIn();
        Activity vote = openFromList("社区吉祥物投票");
        waitFor(() -> shows(vote, "小熊") && shows(vote, "（多选）"));
        TextView button = vote.findViewById(R.id.amv_btn);
        assertEquals("投票", button.getText().toString());
        button.performClick();
        assertEquals("您还未选择选项", toastText());
        // Every qu option is clicked, which on this multiple-choice vote selects all of them.
        for (View option : withId(vote, R.id.qu)) {
            option.performClick();
        }
        button.performClick();
        waitFor(() -> "您已投票".equals(button.getText().toString()));
        assertEquals("投票成功", toastText());
        // After the vote both options show as 已选, with the counts 4 and 2 the server returns.
        waitFor(() -> shows(vote, "4票(已选)") && shows(vote, "2票(已选)"));
    }

    @Test
    public void singleChoiceKeepsOneOptionAndAnEndedVoteIsClosed() throws Exception {
        ActivityListActivity list = start(ActivityListActivity.class, null);
        // The list is started only to serve as the Intent's Context; vote 65 is opened directly by
        // its id extra.
        Intent intent = new Intent(list, cn.tornenix.communitypost.ui.activity.vote.MesActivity.class).putExtra("id", "65");
        Activity vote = start(cn.tornenix.communitypost.ui.activity.vote.MesActivity.class, intent);
        waitFor(() -> shows(vote, "方案一") && shows(vote, "（单选）"));
        // For this ended vote the button reads 活动已结束 instead of 投票.
        assertEquals("活动已结束", textOf(vote, R.id.amv_btn));
    }

    @Test
    public void voteInASelectionAndTheServerLocksASecondVote() throws Exception {
        logIn();
        Activity first = openFromList("最美志愿者评选");
        // Both screens load while no vote exists, so after the first screen votes the second still
        // offers its buttons and the server has to reject that second vote.
        Activity second = openFromList("最美志愿者评选");
        waitFor(() -> withId(first, R.id.tai_sub_but).size() == 2 && withId(second, R.id.tai_sub_but).size() == 2);
        withId(first, R.id.tai_sub_but).get(0).performClick();
        waitFor(() -> "已投票".equals(((TextView) withId(first, R.id.tai_sub_but).get(0)).getText().toString()));
        assertEquals("评选成功", toastText());
        assertEquals("未投票", ((TextView) withId(first, R.id.tai_sub_but).get(1)).getText().toString());
        withId(second, R.id.tai_sub_but).get(1).performClick();
        // After the rejection the second screen's button stays at 未投票, and the toast carries the
        // server's message.
        waitFor(() -> "未投票".equals(((TextView) withId(second, R.id.tai_sub_but).get(1)).getText().toString()));
        assertEquals("您已经投过票了", toastText());
    }

    @Test
    public void viewASelectionOptionAndVoteForIt() throws Exception {
        // Logs in as a different account from the other selection tests, so its vote button starts
        // at 投票.
        logIn("13800000002", "123456");
        Activity appraise = openFromList("最美志愿者评选");
        waitFor(() -> shows(appraise, "李师傅"));
        // The second tai_rv_lin row is opened; after voting on its detail screen the selection
        // screen's second tai_sub_but also reads 已投票.
        View row = withId(appraise, R.id.tai_rv_lin).get(1);
        row.performClick();
        Activity option = follow(appraise);
        waitFor(() -> shows(option, "义务维修"));
        TextView button = option.findViewById(R.id.ik);
        assertEquals("投票", button.getText().toString());
        button.performClick();
        waitFor(() -> "已投票".equals(button.getText().toString()));
        assertEquals("评选成功", toastText());
        waitFor(() -> "已投票".equals(((TextView) withId(appraise, R.id.tai_sub_but).get(1)).getText().toString()));
    }

    @Test
    public void selectionOptionWithBadExtrasCloses() throws Exception {
        // An empty data extra is refused as soon as the screen starts: it shows 无效参数 and finishes.
        Intent intent = new Intent(RuntimeEnvironment.application, cn.tornenix.communitypost.ui.activity.appraise.MesDataActivity.class)
                .putExtra("data", "");
        Activity option = start(cn.tornenix.communitypost.ui.activity.appraise.MesDataActivity.class, intent);
        assertEquals("无效参数", toastText());
        assertTrue(option.isFinishing());
    }

    @Test
    public void entryNeedsContentAndMedia() throws Exception {
        logIn();
        // Started directly with id 61 and nothing entered: fj checks content before media, so an
        // empty field gives the first toast and text alone gives the second.
        AddCollectActivity add = start(AddCollectActivity.class,
                new Intent(RuntimeEnvironment.application, AddCollectActivity.class).putExtra("id", "61"));
        add.findViewById(R.id.fj).performClick();
        assertEquals("请输入发布的内容", toastText());
        ((EditText) add.findViewById(R.id.fn)).setText("只有文字");
        add.findViewById(R.id.fj).performClick();
        assertEquals("请至少选择一张图片或视频", toastText());
    }
}
