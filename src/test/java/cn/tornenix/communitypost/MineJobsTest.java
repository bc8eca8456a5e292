/*
 * Runs the 我的 tab's user journeys end to end against the shared server. Each test logs in with a
 * seeded account, opens a screen from the profile page, acts on it with taps and typed text, and
 * checks what the app shows, stores or sends. Screens are chained with follow, which starts
 * whatever the previous screen last asked for. A child screen's result reaches its caller only
 * when the test passes it with receiveResult. Every check that depends on a server answer sits
 * inside waitFor or comes after settle, because the main looper is paused.
 */
package cn.tornenix.communitypost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import android.support.v7.widget.RecyclerView;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import android.support.v4.view.animation.did.you.see.my.swallow.PhotoPicker;

import cn.tornenix.communitypost.bean.MineUserBean;
import cn.tornenix.communitypost.ui.MainActivity;
import cn.tornenix.communitypost.ui.comminity.CameraActivity;
import cn.tornenix.communitypost.ui.WebViewActivity2;
import cn.tornenix.communitypost.ui.mine.ShowQrCodeActivity;
import cn.tornenix.communitypost.ui.mine.child.MyCommentActivity;
import cn.tornenix.communitypost.ui.mine.child.MyHelpActivity;
import cn.tornenix.communitypost.ui.comminity.MessagesImagesActivity;
import cn.tornenix.communitypost.ui.information.InformationMesActivity;
import cn.tornenix.communitypost.ui.mine.ModifyUserImgActivity;
import cn.tornenix.communitypost.ui.mine.SetNameActivity;
import cn.tornenix.communitypost.ui.mine.MyParticipationActivity;
import cn.tornenix.communitypost.ui.mine.child.MyFriendActivity;
import cn.tornenix.communitypost.ui.mine.child.MyCommunityActivity;
import cn.tornenix.communitypost.ui.mine.child.MyFansActivity;
import cn.tornenix.communitypost.ui.mine.child.MyFollowActivity;
import cn.tornenix.communitypost.ui.mine.child.collection.MyCollectionActivity;
import cn.tornenix.communitypost.ui.mine.ModifyNameActivity;
import cn.tornenix.communitypost.ui.mine.MyInfoActivity;
import cn.tornenix.communitypost.ui.mine.OpinionActivity;
import cn.tornenix.communitypost.ui.mine.child.MessageCenterActivity;
import cn.tornenix.communitypost.ui.mine.child.MessageCenterMesActivity;

public class MineJobsTest extends JobTestBase {

    /**
     * Searches the screen's whole window, not only its content view.
     */
    private static void tap(Activity activity, String text) {
        tapShown(activity.getWindow().getDecorView(), text);
    }

    /** 编辑, 全选, then 删除 / 取消收藏 on a "my list" screen. */
    private static void removeAll(Activity list) throws Exception {
        // The same view is clicked before 全选 and again after it. settle between the two lets the
        // list redraw with its selection before the second click, whose removal the callers then
        // wait for.
        list.findViewById(R.id.jl).performClick();
        tap(list, "全选");
        settle();
        list.findViewById(R.id.jl).performClick();
    }

    @Test
    public void seeProfileSummary() throws Exception {
        MainActivity main = openMine("13800000001");
        // The nickname arrives with the account answer, so it is waited for; the other checks run
        // only once it shows.
        waitFor(() -> shows(main, "社区小编"));
        assertTrue(shows(main, "社区达人"));
        // The points total must parse as a whole number above zero; empty or non-numeric text
        // fails with NumberFormatException.
        assertTrue(Integer.parseInt(textOf(main, R.id.fm_integral_total)) > 0);
    }

    @Test
    public void profileWithoutLoginShowsLoggedOut() throws Exception {
        // There is no logIn here, and logOut deleted the previous test's token, so the app has no
        // token.
        MainActivity main = start(MainActivity.class, null);
        tapShown(main.findViewById(R.id.hq), "我的");
        settle();
        assertEquals("未登录", textOf(main, R.id.mine_name));
        // Without a token, the feedback entry asks for the login screen instead of the feedback
        // screen.
        tap(main, "用户反馈");
        assertEquals("cn.tornenix.communitypost.ui.login.LoginActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sendFeedback() throws Exception {
        MainActivity main = openMine("13800000001");
        tap(main, "用户反馈");
        OpinionActivity opinion = (OpinionActivity) follow(main);
        opinion.findViewById(R.id.ao_btn).performClick();
        // The toast is read straight after the click, so the empty-text check happens before any
        // request is sent.
        assertEquals("请输入意见反馈内容", ShadowToast.getTextOfLatestToast());
        settle();
        ((EditText) opinion.findViewById(R.id.ao_edit)).setText("希望增加夜间模式");
        opinion.findViewById(R.id.ao_btn).performClick();
        // Finishing is the sign that the server accepted the feedback; the success toast is
        // checked only after it.
        waitFor(opinion::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsShowMaskedPhone() throws Exception {
        MainActivity main = openMine("13800000001");
        waitFor(() -> shows(main, "社区小编"));
        main.findViewById(R.id.maine_setup_btn).performClick();
        MyInfoActivity info = (MyInfoActivity) follow(main);
        // The phone number's middle five digits are masked: 13800000001 becomes 138*****001.
        assertEquals("138*****001", textOf(info, R.id.info_phone));
        assertTrue(shows(info, "社区小编"));
        // The version line comes from a separate answer, so it is waited for after the checks that
        // need no waiting.
        waitFor(() -> shows(info, "有新版本 V2.0"));
    }

    @Test
    public void changeNickname() throws Exception {
        MainActivity main = openMine("13800000002");
        waitFor(() -> shows(main, "热心邻居"));
        main.findViewById(R.id.mine_name).performClick();
        MyInfoActivity info = (MyInfoActivity) follow(main);
        info.findViewById(R.id.info_name).performClick();
        // peek leaves the intent queued so follow can still start it. The same intent is needed
        // later to pass the result back to info.
        Intent asked = shadowOf(info).peekNextStartedActivity();
        ModifyNameActivity modify = (ModifyNameActivity) follow(info);
        EditText name = modify.findViewById(R.id.cet_modify_name);
        // A one-character name is refused under the 2-to-10 character rule; the next try, five
        // characters long, passes and finishes the screen.
        name.setText("热");
        tap(modify, "保存");
        assertEquals("请输入2到10个字符", ShadowToast.getTextOfLatestToast());
        name.setText("热心邻居2");
        tap(modify, "保存");
        assertTrue(modify.isFinishing());
        // The name screen's result is passed back by hand. The new name must then appear both on
        // the main screen and on the info screen.
        shadowOf(info).receiveResult(asked,
                shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        waitFor(() -> shows(main, "热心邻居2"));
        assertEquals("热心邻居2", textOf(info, R.id.info_name));
    }

    @Test
    public void readMessageAndMarkAllRead() throws Exception {
        MainActivity main = openMine("13800000002");
        tap(main, "消息中心");
        MessageCenterActivity center = (MessageCenterActivity) follow(main);
        waitFor(() -> shows(center, "欢迎使用社区"));
        tap(center, "欢迎使用社区");
        MessageCenterMesActivity message = (MessageCenterMesActivity) follow(center);
        waitFor(() -> shows(message, "欢迎加入社区"));
        // The tap goes to the list screen, which is still started alongside the message screen,
        // and the test then checks its red marker.
        tap(center, "一键已读");
        settle();
        // The red marker must be hidden once everything is read.
        assertFalse(center.findViewById(R.id.tv_msg_red).isShown());
    }

    @Test
    public void collectThenCancelInMyCollections() throws Exception {
        MainActivity main = openMine("13800000001");
        // Opens an article directly by its id. settle after the collect click lets that request
        // reach the server before the collections list loads.
        Intent article = new Intent(main, InformationMesActivity.class).putExtra("id", "31");
        InformationMesActivity detail = start(InformationMesActivity.class, article);
        detail.findViewById(R.id.ami_bom_add).performClick();
        settle();
        tap(main, "我的收藏");
        MyCollectionActivity collections = (MyCollectionActivity) follow(main);
        // The list is judged by whether "收藏日期" is on screen at all, before and after removal.
        waitFor(() -> shows(collections, "收藏日期"));
        removeAll(collections);
        waitFor(() -> !shows(collections, "收藏日期"));
    }

    @Test
    public void myCommunityPostsOpenAsMineAndRemove() throws Exception {
        MainActivity main = openMine("13800000002");
        tap(main, "我的社区");
        MyCommunityActivity posts = (MyCommunityActivity) follow(main);
        waitFor(() -> shows(posts, "小区花开了"));
        tap(posts, "小区花开了");
        // Tapping one's own post must ask for MessagesImagesActivity with isme set to true. The
        // intent is only read, never started.
        Intent next = shadowOf(posts).getNextStartedActivity();
        assertEquals(MessagesImagesActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isme", false));
        removeAll(posts);
        waitFor(() -> !shows(posts, "小区花开了"));
    }

    @Test
    public void followAndFansListsFromCounters() throws Exception {
        MainActivity main = openMine("13800000001");
        main.findViewById(R.id.main_lin1).performClick();
        MyFollowActivity follows = (MyFollowActivity) follow(main);
        // Both list screens are started from main before either is waited on, so their requests
        // run side by side.
        main.findViewById(R.id.fm_fans_total).performClick();
        MyFansActivity fans = (MyFansActivity) follow(main);
        // Either an empty-state text or a row's text passes for follows, and for fans either the
        // empty text or any row in the adapter.
        waitFor(() -> shows(follows, "暂无关注") || shows(follows, "粉丝数："));
        waitFor(() -> shows(fans, "暂无粉丝") || ((RecyclerView) fans.findViewById(R.id.fx)).getAdapter().getItemCount() > 0);
    }

    @Test
    public void pickAvatarFromLibrary() throws Exception {
        logIn("13800000002", "123456");
        ModifyUserImgActivity pick = start(ModifyUserImgActivity.class, null);
        RecyclerView grid = pick.findViewById(R.id.apl_lv);
        // The adapter must hold exactly three pictures. Clicking position 2, the third, must
        // finish the screen with RESULT_OK and a url ending in seed/head3.png.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_img).performClick();
        waitFor(pick::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertTrue(shadowOf(pick).getResultIntent().getStringExtra("url").endsWith("seed/head3.png"));
    }

    @Test
    public void myHelpRequestsRemoveAll() throws Exception {
        MainActivity main = openMine("13800000002");
        tap(main, "我的求助");
        MyHelpActivity helps = (MyHelpActivity) follow(main);
        waitFor(() -> shows(helps, "请问附近哪里可以修自行车"));
        removeAll(helps);
        waitFor(() -> !shows(helps, "请问附近哪里可以修自行车"));
    }

    @Test
    public void myCommentsRemoveAll() throws Exception {
        // A copy of the first stored comment gets a new Id and Content and goes into the server's
        // own table, so the list has two rows. The copy leaves the original row unchanged.
        Map<String, Object> second = new LinkedHashMap<>(stored("comment").get(0));
        second.put("Id", "102");
        second.put("Content", "花坛也修好了");
        stored("comment").add(second);
        MainActivity main = openMine("13800000001");
        tap(main, "我的评论");
        MyCommentActivity comments = (MyCommentActivity) follow(main);
        // Both comment texts and the formatted date text must appear before editing starts.
        waitFor(() -> shows(comments, "真漂亮！") && shows(comments, "花坛也修好了") && shows(comments, "2024-05-04"));
        comments.findViewById(R.id.jl).performClick();
        settle();
        // Entering edit mode must show each row's check box before 全选 is tapped.
        assertTrue(comments.findViewById(R.id.item_comment_check).isShown());
        tap(comments, "全选");
        settle();
        comments.findViewById(R.id.jl).performClick();
        waitFor(() -> !shows(comments, "真漂亮！") && !shows(comments, "花坛也修好了"));
    }

    @Test
    public void qrCodeCacheAndRepairRecords() throws Exception {
        MainActivity main = openMine("13800000001");
        waitFor(() -> shows(main, "社区小编"));
        tap(main, "维修记录");
        Intent repair = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity2.class.getName(), repair.getComponent().getClassName());
        assertEquals("维修记录", repair.getStringExtra("title"));
        WebViewActivity2 records = start(WebViewActivity2.class, repair);
        // Robolectric's WebView renders nothing, so the address it was told to load is fetched
        // with a separate OkHttp client, and the HTML is checked for both record titles.
        String page = shadowOf((WebView) records.findViewById(R.id.ld)).getLastLoadedUrl();
        String html = new OkHttpClient().newCall(new Request.Builder().url(page).build()).execute().body().string();
        assertTrue(html, html.contains("3号楼电梯维修") && html.contains("小区路灯更换"));
        main.findViewById(R.id.mine_img).performClick();
        MyInfoActivity info = (MyInfoActivity) follow(main);
        info.findViewById(R.id.info_get_user).performClick();
        ShowQrCodeActivity qr = (ShowQrCodeActivity) follow(info);
        // The profile passes the account's QR path, relative to the file base url, to the code
        // screen.
        assertEquals("qr/account/1.png", qr.getIntent().getStringExtra("mes"));
        // Storage permissions are granted first, so clearing the cache can go through to its
        // success dialog.
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        info.findViewById(R.id.info_close).performClick();
        settle();
        // The result is read from the latest dialog's window, not from the activity.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "缓存清理成功"));
    }

    @Test
    public void friendsWithInviteCodeAndJoinedActivities() throws Exception {
        MainActivity main = openMine("13800000001");
        waitFor(() -> shows(main, "社区小编"));
        tap(main, "邀请好友");
        MyFriendActivity friends = (MyFriendActivity) follow(main);
        // The invite screen receives the same QR path as the code screen.
        assertEquals("qr/account/1.png", friends.getIntent().getStringExtra("code"));
        waitFor(() -> friends.findViewById(R.id.g7).isShown());
        friends.findViewById(R.id.lp).performClick();
        // findText needs an exact match to pick the option in the share dialog. The first message
        // logged under WbShareHandler must be the code's full file url, the file base url followed
        // by the path.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微博").performClick();
        assertEquals(SERVER.fileBaseUrl() + "qr/account/1.png", ShadowLog.getLogsForTag("WbShareHandler").get(0).msg);
        settle();
        // Sharing leaves no row in the server's share table, which is why the table is read
        // directly.
        assertTrue(stored("share").isEmpty());
        tap(main, "我的参与");
        MyParticipationActivity joined = (MyParticipationActivity) follow(main);
        waitFor(() -> joined.findViewById(R.id.g7).isShown());
    }

    @Test
    public void realNameVerificationChecksItsFields() throws Exception {
        MainActivity main = openMine("13800000001");
        waitFor(() -> shows(main, "社区小编"));
        main.findViewById(R.id.mine_img).performClick();
        MyInfoActivity info = (MyInfoActivity) follow(main);
        info.findViewById(R.id.info_get_name).performClick();
        SetNameActivity verify = (SetNameActivity) follow(info);
        // Each press is made with one more field filled, so the toasts show the order of the
        // checks: code, then name, then the front ID photo.
        verify.findViewById(R.id.ji).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        settle();
        ((EditText) verify.findViewById(R.id.k_)).setText("123456");
        verify.findViewById(R.id.ji).performClick();
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        settle();
        ((EditText) verify.findViewById(R.id.k8)).setText("张三");
        verify.findViewById(R.id.ji).performClick();
        assertEquals("请拍摄身份证正面", ShadowToast.getTextOfLatestToast());
    }

    /** A small picture as a camera writes it. */
    private static void writePhoto(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40×30 ARGB bitmap compressed as JPEG at quality 90 gives a small file that can
            // really be decoded.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static void grantCamera(Activity activity) {
        // Granted at application level, so other screens in the same test have these permissions
        // too.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** 设置 as the 我的 tab opens it. */
    private static MyInfoActivity settings(String phone, String name) throws Exception {
        MainActivity main = openMine(phone);
        waitFor(() -> shows(main, name));
        main.findViewById(R.id.maine_setup_btn).performClick();
        return (MyInfoActivity) follow(main);
    }

    /** 设置 ▸ avatar ▸ 拍摄: the photo is uploaded (UploadFile18) and set (ModifyHeadImageAccount59); GetAccount5 brings it back. */
    @Test
    public void changeAvatarWithCameraPhoto() throws Exception {
        MyInfoActivity info = settings("13800000002", "热心邻居");
        grantCamera(info);
        info.findViewById(R.id.info_img).performClick();
        settle();
        tapShown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍摄");
        // 拍摄 starts a screen for a result. That intent is reused to start CameraActivity, with
        // EXTRA_PHOTO pointing at the file written here, and the camera's result is then passed
        // back to info.
        Intent toCamera = shadowOf(info).getNextStartedActivityForResult().intent;
        File photo = new File(info.getCacheDir(), "avatar.jpg");
        writePhoto(photo);
        CameraActivity camera = start(CameraActivity.class, toCamera.putExtra(CameraActivity.EXTRA_PHOTO, photo.getPath()));
        tap(camera, "拍照");
        shadowOf(info).receiveResult(toCamera, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // The profile bean is read from a private field. Its head image must become an upload/
        // path ending in .jpg once the upload and update answers arrive.
        Field bean = MyInfoActivity.class.getDeclaredField("mineUserBean");
        bean.setAccessible(true);
        waitFor(() -> ((MineUserBean) bean.get(info)).getHeadImage().startsWith("upload/"));
        assertTrue(((MineUserBean) bean.get(info)).getHeadImage().endsWith(".jpg"));
    }

    /** code, name, both ID photos from the system camera, the agreement (GetParameterConfig8), then SetAuthenticatAccount42. */
    @Test
    public void verifyRealNameWithIdPhotos() throws Exception {
        MyInfoActivity info = settings("13800000001", "社区小编");
        info.findViewById(R.id.info_get_name).performClick();
        Intent asked = shadowOf(info).peekNextStartedActivity();
        SetNameActivity verify = (SetNameActivity) follow(info);
        grantCamera(verify);
        verify.findViewById(R.id.ka).performClick();
        // The code the app requested is read from the server for that phone and typed in. waitFor
        // covers the time the request is still in flight.
        waitFor(() -> SERVER.lastSmsCode("13800000001") != null);
        ((EditText) verify.findViewById(R.id.k_)).setText(SERVER.lastSmsCode("13800000001"));
        ((EditText) verify.findViewById(R.id.k8)).setText("张三");
        // Runs once per ID side. Each pass opens the picker dialog, takes 拍摄, checks that the
        // system camera action was asked for, writes a picture where PhotoPicker.outputFile
        // points, and returns RESULT_OK with no data, since that file carries the picture.
        for (int side : new int[]{R.id.kt, R.id.kv}) {
            verify.findViewById(side).performClick();
            settle();
            tapShown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍摄");
            Intent toCamera = shadowOf(verify).getNextStartedActivityForResult().intent;
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, toCamera.getAction());
            writePhoto(PhotoPicker.outputFile);
            shadowOf(verify).receiveResult(toCamera, Activity.RESULT_OK, null);
        }
        verify.findViewById(R.id.ke).performClick();
        settle();
        // A dialog with "请上传身份证正反面照片" must follow. After it, submitting is refused until the
        // agreement is accepted.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请上传身份证正反面照片"));
        verify.findViewById(R.id.ji).performClick();
        assertEquals("请阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        verify.findViewById(R.id.kd).performClick();
        verify.findViewById(R.id.ji).performClick();
        waitFor(verify::isFinishing);
        // The verification screen's result goes back to info, which must then show a success
        // dialog.
        shadowOf(info).receiveResult(asked, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        settle();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "实名认证成功"));
    }
}
