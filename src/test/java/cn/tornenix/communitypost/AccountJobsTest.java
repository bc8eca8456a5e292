/*
 * Robolectric tests that drive the account screens by clicking views and then check toasts,
 * dialogs, the stored token and which activity starts next. They cover login, WeChat login with
 * phone binding, registration with SMS codes and an inviter QR scan, password reset and change,
 * logout, account deletion and the privacy page. SMS codes are read back from the shared SERVER,
 * and the static User token carries login state between steps. Tests that change an account
 * register their own phone number first.
 */
package cn.tornenix.communitypost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.File;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.support.v4.view.animation.did.you.see.my.swallow.CaptureHost;
import cn.tornenix.communitypost.http.User;
import cn.tornenix.communitypost.ui.MainActivity;
import cn.tornenix.communitypost.ui.login.ForgetPasswordActivity;
import cn.tornenix.communitypost.ui.login.LoginActivity;
import cn.tornenix.communitypost.ui.login.RegisterActivity;
import cn.tornenix.communitypost.ui.mine.ModifyPwdActivity;
import cn.tornenix.communitypost.ui.mine.MyInfoActivity;
import cn.tornenix.communitypost.ui.mine.ParameterConfigActivity;
import cn.tornenix.communitypost.ui.mine.ZhuxiaoXieyiActivity;
import cn.tornenix.communitypost.ui.mine.ZxActivity;
import cn.tornenix.communitypost.wxapi.WXEntryActivity;

public class AccountJobsTest extends JobTestBase {

    /**
     * The cast fails with ClassCastException if the id is not an EditText. setText replaces
     * earlier text, which the looping validation cases rely on.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the view showing exactly this text in the latest dialog. */
    private static void tapDialog(String text) throws Exception {
        // Works on whichever dialog was shown last, so call it only while the wanted dialog is on
        // top.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View v = findText(dialog.getWindow().getDecorView(), text);
        v.performClick();
        settle();
    }

    private static String webData(Activity a, int id) {
        // Returns the HTML last passed to loadDataWithBaseURL, as recorded by the WebView's
        // shadow. Call it only after the screen has loaded its content.
        return shadowOf((WebView) a.findViewById(id)).getLastLoadDataWithBaseURL().data;
    }

    /** Login ▸ 注册. */
    private static RegisterActivity openRegister() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        login.findViewById(R.id.hk).performClick();
        // The cast makes the test fail at once if the click opened some other screen.
        return (RegisterActivity) follow(login);
    }

    /** Fills the form, asks for and types in the SMS code, ticks the agreement. */
    private static void fillForm(RegisterActivity reg, String name, String phone, String pwd) throws Exception {
        type(reg, R.id.k8, name);
        type(reg, R.id.k9, phone);
        reg.findViewById(R.id.ka).performClick();
        // The code exists only after the send request has reached the server, so typing it any
        // earlier would enter null.
        waitFor(() -> SERVER.lastSmsCode(phone) != null);
        settle();
        type(reg, R.id.k_, SERVER.lastSmsCode(phone));
        type(reg, R.id.jh, pwd);
        type(reg, R.id.kb, pwd);
        reg.findViewById(R.id.kd).performClick();
    }

    private static void register(String phone, String pwd) throws Exception {
        RegisterActivity reg = openRegister();
        fillForm(reg, "新用户", phone, pwd);
        // Waits only for the screen to finish and ignores the toast, so callers use this purely as
        // setup for a new account.
        reg.findViewById(R.id.ji).performClick();
        waitFor(reg::isFinishing);
    }

    /** Main ▸ 我的 ▸ settings icon, logged in. */
    private static MyInfoActivity openMyInfo(String phone, String pwd) throws Exception {
        // Logs in before MainActivity starts, so the settings screen opens for a logged-in user.
        logIn(phone, pwd);
        MainActivity main = start(MainActivity.class, null);
        // The tab views are children of the first child of this container. Index 4 is the fifth
        // tab, the one the doc above calls 我的, so adding or reordering tabs breaks this path.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.hq)).getChildAt(0);
        tabs.getChildAt(4).performClick();
        settle();
        main.findViewById(R.id.maine_setup_btn).performClick();
        return (MyInfoActivity) follow(main);
    }

    private static void failLogIn(String phone, String pwd, String message) throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.hi, phone);
        type(login, R.id.hj, pwd);
        login.findViewById(R.id.hm).performClick();
        // The wait passes only when a showing dialog contains the expected message. The asserts
        // then confirm that no token was stored and the login screen stayed open.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), message) != null);
        assertEquals("", User.getToken());
        assertFalse(login.isFinishing());
    }

    @Test
    public void logInChecksFieldsAndShowsServerRefusal() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        // Seven digits are refused before the password is looked at. The next step shows that the
        // phone number is checked first, then the password, and only then is the server asked.
        type(login, R.id.hi, "1380000");
        login.findViewById(R.id.hm).performClick();
        assertEquals("请输入手机号", toastText());
        type(login, R.id.hi, "13800000001");
        login.findViewById(R.id.hm).performClick();
        assertEquals("请输入密码", toastText());
        failLogIn("13800000001", "wrong999", "手机号或密码错误");
    }

    @Test
    public void weChatLoginNotBoundBindsPhoneThenBoundLogsIn() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        // No WeChat client is installed under Robolectric, so the button only shows a toast. The
        // login is then driven by calling WXEntryActivity directly.
        login.findViewById(R.id.hn).performClick();
        assertEquals("您还未安装微信客户端！", toastText());
        deliverWeChatCode("wxcode-j11");
        // An unbound WeChat account opens RegisterActivity in bind mode, with a 微信用户 name already
        // filled in.
        RegisterActivity bind = (RegisterActivity) follow(login);
        assertTrue(shows(bind, "绑定手机号"));
        assertTrue(((EditText) bind.findViewById(R.id.k8)).getText().toString().startsWith("微信用户"));
        fillForm(bind, "ignored", "13990900013", "abc12345");
        bind.findViewById(R.id.ji).performClick();
        waitFor(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // Robolectric does not route results back by itself, so the bind screen's result is handed
        // to the login screen by hand. The login screen should then hold a token and start
        // MainActivity.
        shadowOf(login).receiveResult(new Intent(login, RegisterActivity.class), Activity.RESULT_OK, shadowOf(bind).getResultIntent());
        assertTrue(User.getToken().length() > 0);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // the same WeChat account again: now bound, so it logs straight in
        User.deleteToken();
        LoginActivity again = start(LoginActivity.class, null);
        deliverWeChatCode("wxcode-j11");
        // This time the account is bound, so the same code logs in directly, with no bind screen,
        // and the login screen closes.
        waitFor(() -> User.getToken().length() > 0);
        assertTrue(again.isFinishing());
    }

    /**
     * Fakes the WeChat callback by calling onResp with a successful SendAuth response. onResp
     * posts the code on the EventBus and finishes the entry screen.
     */
    private static void deliverWeChatCode(String code) throws Exception {
        WXEntryActivity entry = start(WXEntryActivity.class, null);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "carstate_state";
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        settle();
    }

    @Test
    public void registerWithSmsCodeThenLogIn() throws Exception {
        RegisterActivity reg = openRegister();
        assertTrue(shows(reg, "注册"));
        // Opening registration also shows the agreement dialog, so its text is read from the
        // latest dialog.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "使用本应用即表示同意本协议"));
        fillForm(reg, "新邻居", "13990900012", "abc12345");
        // The send-code toast is checked only after fillForm, because fillForm waits for that
        // request to finish.
        assertEquals("验证码发送成功", toastText());
        reg.findViewById(R.id.ji).performClick();
        waitFor(reg::isFinishing);
        assertEquals("注册成功", toastText());
        logIn("13990900012", "abc12345");
    }

    @Test
    public void registerChecksEachFieldAndShowsServerRefusal() throws Exception {
        RegisterActivity reg = openRegister();
        // Four digits fail the send-code check locally, and no request is made.
        type(reg, R.id.k9, "1399");
        reg.findViewById(R.id.ka).performClick();
        assertEquals("请输入11位手机号码", toastText());
        // Each row holds name, phone, code, password, confirmation and the expected toast. Each
        // row breaks one rule, in the order the screen checks them, so every earlier field is
        // valid. For example, row 1 has a one-character name against the 2-to-10 rule, and row 5
        // has an all-digit password. The last row is fully valid and fails only because the
        // agreement is not ticked.
        String[][] cases = {
                {"a", "13990900014", "123456", "abc12345", "abc12345", "请输入2到10个字符"},
                {"邻居", "1399090001", "123456", "abc12345", "abc12345", "请输入手机号码"},
                {"邻居", "13990900014", "", "abc12345", "abc12345", "请输入验证码"},
                {"邻居", "13990900014", "123456", "abc123", "abc123", "请输入8位以上长度的密码"},
                {"邻居", "13990900014", "123456", "12345678", "12345678", "不能纯数字，字母，符号"},
                {"邻居", "13990900014", "123456", "abc12345", "abc", "请再次输入8-32位登录密码"},
                {"邻居", "13990900014", "123456", "abc12345", "abc12346", "两次输的密码不一致"},
                {"邻居", "13990900014", "123456", "abc12345", "abc12345", "请阅读并同意用户协议"},
        };
        for (String[] c : cases) {
            type(reg, R.id.k8, c[0]);
            type(reg, R.id.k9, c[1]);
            type(reg, R.id.k_, c[2]);
            type(reg, R.id.jh, c[3]);
            type(reg, R.id.kb, c[4]);
            reg.findViewById(R.id.ji).performClick();
            assertEquals(c[5], toastText());
        }
        // a wrong SMS code is refused by the server
        reg.findViewById(R.id.kd).performClick();
        // No code was ever requested for 13990900014, so 123456 is not one the server issued. The
        // server refuses it and the screen stays open.
        reg.findViewById(R.id.ji).performClick();
        waitFor(() -> "验证码错误".equals(toastText()));
        assertFalse(reg.isFinishing());
    }

    @Test
    public void scanInviterQrCodeWhileRegistering() throws Exception {
        // Camera permission is granted up front, before the scan button is used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        RegisterActivity reg = openRegister();
        // A link carrying CodeAccountId is accepted as an inviter, and that account's name, 热心邻居,
        // appears on the form.
        scan(reg, "https://example.invalid/share?CodeAccountId=2");
        assertEquals("扫描成功", toastText());
        waitFor(() -> reg.findViewById(R.id.kh).isShown());
        assertTrue(shows(reg, "热心邻居"));

        // Text without that parameter is refused with the invalid-QR toast.
        scan(reg, "hello neighbour");
        assertEquals("扫描失败，无效二维码", toastText());
    }

    /**
     * Renders the text as a 300×300 QR code in a temporary PNG and passes its path to CaptureHost
     * through the system property it names. The helper then runs the capture screen and hands its
     * result back to the register screen.
     */
    private static void scan(RegisterActivity reg, String content) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // Set modules are drawn black and the rest white. BitMatrix.get takes (x, y),
                // matching setRGB.
                image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File png = File.createTempFile("qrcode", ".png");
        ImageIO.write(image, "png", png);
        System.setProperty(CaptureHost.IMAGE_PROPERTY, png.getPath());
        try {
            // Uses whichever scan view is currently shown, so the helper works both before and
            // after an inviter has been set.
            View button = reg.findViewById(R.id.kg).isShown() ? reg.findViewById(R.id.kg) : reg.findViewById(R.id.kk);
            button.performClick();
            // Peek leaves the intent queued for follow(reg) below, and it keeps the request intent
            // for receiveResult.
            Intent scanIntent = shadowOf(reg).peekNextStartedActivityForResult().intent;
            CaptureHost capture = (CaptureHost) follow(reg);
            waitFor(capture::isFinishing);
            // The result is delivered by hand with the original request intent, so the register
            // screen sees the request it made.
            shadowOf(reg).receiveResult(scanIntent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        } finally {
            // Cleared in finally, so a failed scan does not leave the image path set for later
            // tests.
            System.clearProperty(CaptureHost.IMAGE_PROPERTY);
        }
    }

    @Test
    public void resetForgottenPasswordThenLogInWithIt() throws Exception {
        register("13990900015", "abc12345");
        LoginActivity login = start(LoginActivity.class, null);
        login.findViewById(R.id.hl).performClick();
        ForgetPasswordActivity forget = (ForgetPasswordActivity) follow(login);
        assertTrue(shows(forget, "忘记密码"));
        type(forget, R.id.k9, "13990900015");
        forget.findViewById(R.id.ka).performClick();
        // Waits until the code exists but types it in later, so the first submit checks the
        // empty-code message.
        waitFor(() -> SERVER.lastSmsCode("13990900015") != null);
        type(forget, R.id.jh, "xyz98765");
        type(forget, R.id.kb, "xyz98765");
        forget.findViewById(R.id.ji).performClick();
        assertEquals("请输入验证码", toastText());
        type(forget, R.id.k_, SERVER.lastSmsCode("13990900015"));
        // The confirmation differs by one character, so this submit tests the mismatch check while
        // the code is valid.
        type(forget, R.id.kb, "xyz98766");
        forget.findViewById(R.id.ji).performClick();
        assertEquals("两次输的密码不一致", toastText());
        type(forget, R.id.kb, "xyz98765");
        forget.findViewById(R.id.ji).performClick();
        waitFor(forget::isFinishing);
        assertEquals("修改成功", toastText());
        logIn("13990900015", "xyz98765");
    }

    @Test
    public void changePasswordThenOldOneFails() throws Exception {
        register("13990900016", "abc12345");
        MyInfoActivity info = openMyInfo("13990900016", "abc12345");
        info.findViewById(R.id.info_paypwd).performClick();
        ModifyPwdActivity modify = (ModifyPwdActivity) follow(info);
        type(modify, R.id.cet_old_pwd, "abc12345");
        // The old and new passwords are the same, which is refused locally before any request.
        type(modify, R.id.cet_new_pwd, "abc12345");
        type(modify, R.id.cet_confirm_pwd, "abc12345");
        modify.findViewById(R.id.tv_modify_pwd_ok).performClick();
        assertEquals("您输入的新旧密码相同", toastText());
        type(modify, R.id.cet_new_pwd, "new12345");
        type(modify, R.id.cet_confirm_pwd, "new12346");
        modify.findViewById(R.id.tv_modify_pwd_ok).performClick();
        assertEquals("两次输的新密码不一致", toastText());
        type(modify, R.id.cet_confirm_pwd, "new12345");
        modify.findViewById(R.id.tv_modify_pwd_ok).performClick();
        waitFor(modify::isFinishing);
        assertEquals("修改成功", toastText());

        // The token is cleared so failLogIn's empty-token check reflects this attempt, not the
        // session that changed the password.
        User.deleteToken();
        failLogIn("13990900016", "abc12345", "手机号或密码错误");
        logIn("13990900016", "new12345");
    }

    @Test
    public void logOutFromSettings() throws Exception {
        // This account is never registered in these tests, so it must already exist on the server.
        MyInfoActivity info = openMyInfo("13800000001", "123456");
        info.findViewById(R.id.info_btn_return).performClick();
        settle();
        // The logout view clears the token and closes the settings screen, without any
        // confirmation dialog.
        assertEquals("", User.getToken());
        assertTrue(info.isFinishing());
    }

    @Test
    public void deleteAccountAfterReadingItsAgreement() throws Exception {
        register("13990900018", "abc12345");
        MyInfoActivity info = openMyInfo("13990900018", "abc12345");
        info.findViewById(R.id.info_get_zx).performClick();
        ZxActivity zx = (ZxActivity) follow(info);
        assertTrue(shows(zx, "所绑定的账号注销"));
        zx.findViewById(R.id.lg).performClick();
        ZhuxiaoXieyiActivity agreement = (ZhuxiaoXieyiActivity) follow(zx);
        assertTrue(shows(agreement, "用户注销协议"));
        // The agreement text is loaded into the WebView as inline HTML, so it is checked there
        // rather than as view text.
        assertTrue(webData(agreement, R.id.k6).contains("注销后账号将无法登录"));

        // The click goes to ZxActivity, which is still alive under the agreement screen. Success
        // shows a dialog, and its 确定 clears the token and starts MainActivity.
        zx.findViewById(R.id.lh).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "账号注销成功") != null);
        tapDialog("确定");
        assertEquals("", User.getToken());
        assertEquals(MainActivity.class.getName(), shadowOf(zx).getNextStartedActivity().getComponent().getClassName());
        // A deleted account gets its own refusal message, not the wrong-password one.
        failLogIn("13990900018", "abc12345", "该账号已注销");
    }

    @Test
    public void readPrivacyPolicy() throws Exception {
        MyInfoActivity info = openMyInfo("13800000001", "123456");
        info.findViewById(R.id.info_get_text1).performClick();
        ParameterConfigActivity policy = (ParameterConfigActivity) follow(info);
        assertTrue(shows(policy, "用户保护隐私政策"));
        // Like the deletion agreement, the policy is checked in the HTML passed to the WebView.
        assertTrue(webData(policy, R.id.ami_webview).contains("我们只收集提供服务所需的信息"));
    }
}
