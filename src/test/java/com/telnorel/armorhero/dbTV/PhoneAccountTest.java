package com.telnorel.armorhero.dbTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.garreren.gsdk.GSDKJNI;
import com.garreren.gsdk.core.account.SetIDCardActivity;
import com.garreren.gsdk.core.account.activity.LoginActivity;
import com.garreren.gsdk.core.account.activity.TelnorelLoginActivity;
import com.garreren.gsdk.core.account.activity.TipDialog;
import com.garreren.gsdk.core.account.login.ELoginResultStatus;
import com.telnorel.account.R;
import com.telnorel.account.activity.AccountLoginActivity;
import com.telnorel.account.activity.ChangePassActivity;
import com.telnorel.account.activity.RegistActivity;
import com.telnorel.account.activity.RestorePassActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhoneAccountTest {
    /**
     * Eleven digits; the field test uses a ten-digit number to hit the format check.
     */
    private static final String PHONE = "13800138000";

    private static String Registered(String password) throws Exception {
        return Game.PhoneAccount(PHONE, password, 25);
    }

    /**
     * Waits for the next TipDialog, which server errors open, and reads its message.
     */
    private static String Tip() throws Exception {
        return ((TextView) Game.Open(TipDialog.class).findViewById(com.garreren.gsdk.core.R.id.tiptext)).getText().toString();
    }

    /** Asks a screen for a second code for phone within the minute, which the server refuses. */
    private static void SecondCode(Activity screen, String phone) throws Exception {
        // Only works once the same phone has already asked for a code earlier in the test; the
        // wait ends on the server's refusal toast.
        Game.Type(screen, R.id.etUsername, phone);
        Game.Click(screen, R.id.btnGetVerifyCode);
        Game.WaitFor(() -> "验证码1分钟内重复获取".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registerFromTheLoginScreenLogsIn() throws Exception {
        Game.Start();
        Game.server.IdMode = 2;
        GSDKJNI.StartLoginWithGUI();
        AccountLoginActivity login = Game.Open(AccountLoginActivity.class);
        Game.Click(login, R.id.btnRegist);
        RegistActivity regist = Game.Open(RegistActivity.class);
        Game.Type(regist, R.id.etUsername, PHONE);
        Game.Click(regist, R.id.btnGetVerifyCode);
        Game.WaitFor(() -> Game.server.SmsCode(PHONE) != null);
        Game.Type(regist, R.id.etVerifyCode, Game.server.SmsCode(PHONE));
        Game.Type(regist, R.id.etPassword, "secret1");
        Game.Type(regist, R.id.etPasswordAgain, "secret1");
        Game.Click(regist, R.id.btnRegist);
        // Registration opens the ID screen, and cancelling it lets the login finish and send
        // OnJavaLoginResult.
        Game.Click(Game.Open(SetIDCardActivity.class), com.garreren.gsdk.core.R.id.btnCancel);
        JSONObject result = new JSONObject(Game.Message("OnJavaLoginResult"));
        assertEquals("Succeed", result.getString("Status"));
        assertEquals(Game.server.FindAccount(PHONE).uid, result.getJSONObject("AccountInfo").getString("UID"));
        assertEquals(100, result.getJSONObject("AccountInfo").getJSONObject("ExtraJson").getInt("Age"));
        // A successful login closes the login screen that registration started from.
        assertTrue(login.isFinishing());
    }

    @Test
    public void chooserPhoneButtonLogsInWithLoginType1() throws Exception {
        MainActivity main = Game.Start();
        String uid = Registered("secret1");
        GSDKJNI.StartTelnorelLoginWithGUI("{}");
        // The chooser's phone button opens the same AccountLoginActivity; a wrong password shows
        // the server's error in a TipDialog and leaves the screen open for the retry.
        Game.Click(Game.Open(TelnorelLoginActivity.class), com.garreren.gsdk.core.R.id.btnPhoneLogin);
        AccountLoginActivity login = Game.Open(AccountLoginActivity.class);
        Game.Type(login, R.id.etUsername, PHONE);
        Game.Type(login, R.id.etPassword, "wrong1");
        Game.Click(login, R.id.btnLogin);
        assertEquals("登录失败:密码错误", Tip());
        Game.Type(login, R.id.etPassword, "secret1");
        Game.Click(login, R.id.btnLogin);
        JSONObject result = new JSONObject(Game.Message("OnJavaTelnorelLoginResult"));
        assertEquals("Succeed", result.getString("Status"));
        // LoginType 1 marks a login made through the phone button.
        assertEquals(1, result.getInt("LoginType"));
        assertEquals(uid, result.getJSONObject("AccountInfo").getString("UID"));

        // the chooser with QQ opens once as well
        main.startActivity(new Intent(main, LoginActivity.class));
        Game.Open(LoginActivity.class);
    }

    @Test
    public void restoreThenChangePassword() throws Exception {
        Game.Start();
        Registered("secret1");
        GSDKJNI.StartRestorePassWithGUI();
        RestorePassActivity restore = Game.Open(RestorePassActivity.class);
        Game.Type(restore, R.id.etUsername, PHONE);
        Game.Click(restore, R.id.btnGetVerifyCode);
        Game.WaitFor(() -> Game.server.SmsCode(PHONE) != null);
        Game.Type(restore, R.id.etVerifyCode, Game.server.SmsCode(PHONE));
        Game.Type(restore, R.id.etPasswordNew, "newpass2");
        Game.Click(restore, R.id.btnChangePass);
        assertEquals("Succeed", new JSONObject(Game.Message("OnJavaRestorePassResult")).getString("Status"));

        GSDKJNI.StartLoginWithGUI();
        AccountLoginActivity login = Game.Open(AccountLoginActivity.class);
        Game.Type(login, R.id.etUsername, PHONE);
        Game.Type(login, R.id.etPassword, "newpass2");
        Game.Click(login, R.id.btnLogin);
        assertEquals("Succeed", new JSONObject(Game.Message("OnJavaLoginResult")).getString("Status"));

        // StartChangePassWithGUI reports through a callback instead of a game message, and the
        // list collects its statuses.
        List<ELoginResultStatus> changed = new ArrayList<>();
        GSDKJNI.PlatformImpl.StartChangePassWithGUI(changed::add);
        ChangePassActivity change = Game.Open(ChangePassActivity.class);
        Game.Type(change, R.id.etPasswordOld, "newpass2");
        Game.Type(change, R.id.etPasswordNew, "third33");
        // third34 differs from third33, so the confirm check fails with a toast before any request
        // is sent.
        Game.Type(change, R.id.etPasswordNewConfirm, "third34");
        Game.Click(change, R.id.btnChangePass);
        assertEquals("两次输入的密码不相同", ShadowToast.getTextOfLatestToast());
        Game.Type(change, R.id.etPasswordNewConfirm, "third33");
        Game.Click(change, R.id.btnChangePass);
        Game.WaitFor(() -> !changed.isEmpty());
        assertEquals(ELoginResultStatus.Succeed, changed.get(0));
        assertTrue(new JSONObject(Game.Http("http://api.sdkhost.example/account/login", "phonenum=" + PHONE
                + "&password=third33")).getInt("status") == 1);
    }

    @Test
    public void screensCheckTheirFieldsAndShowTheServersCodes() throws Exception {
        Game.Start();
        Registered("secret1");
        List<ELoginResultStatus> registered = new ArrayList<>();
        GSDKJNI.PlatformImpl.StartRegistWithGUI(registered::add);
        RegistActivity regist = Game.Open(RegistActivity.class);
        // Clicking register with every field empty shows the empty-phone toast first.
        Game.Click(regist, R.id.btnRegist);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // Ten digits instead of eleven, so the format check refuses it before any code is
        // requested.
        Game.Type(regist, R.id.etUsername, "1380013800");
        Game.Click(regist, R.id.btnGetVerifyCode);
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        Game.Type(regist, R.id.etUsername, PHONE);
        // 000000 was never issued, so once the passwords match, the server rejects the code.
        Game.Type(regist, R.id.etVerifyCode, "000000");
        Game.Type(regist, R.id.etPassword, "secret1");
        Game.Type(regist, R.id.etPasswordAgain, "secret2");
        Game.Click(regist, R.id.btnRegist);
        assertEquals("两次输入的密码不相同", ShadowToast.getTextOfLatestToast());
        Game.Type(regist, R.id.etPasswordAgain, "secret1");
        Game.Click(regist, R.id.btnRegist);
        assertEquals("注册失败:验证码验证失败", Tip());
        Game.Click(regist, R.id.btnGetVerifyCode);
        Game.WaitFor(() -> Game.server.SmsCode(PHONE) != null);
        Game.Type(regist, R.id.etVerifyCode, Game.server.SmsCode(PHONE));
        // A real code now passes, but Registered has already made an account for PHONE.
        Game.Click(regist, R.id.btnRegist);
        assertEquals("注册失败:该号码已注册，请直接登录", Tip());
        // Back cancels the screen, and the callback receives Cancelled as its first status.
        Game.Back(regist);
        assertEquals(ELoginResultStatus.Cancelled, registered.get(0));
        GSDKJNI.PlatformImpl.StartRegistWithGUI(registered::add);
        // PHONE already received a code in this test, so a new screen's request within the minute
        // is refused.
        SecondCode(Game.Open(RegistActivity.class), PHONE);

        GSDKJNI.StartRestorePassWithGUI();
        RestorePassActivity restore = Game.Open(RestorePassActivity.class);
        // 13900000000 has no account: a made-up code fails first, then a real code reaches the
        // missing-user error.
        Game.Type(restore, R.id.etUsername, "13900000000");
        Game.Type(restore, R.id.etVerifyCode, "123456");
        Game.Type(restore, R.id.etPasswordNew, "newpass2");
        Game.Click(restore, R.id.btnChangePass);
        assertEquals("找回密码失败:验证码验证失败", Tip());
        Game.Click(restore, R.id.btnGetVerifyCode);
        Game.WaitFor(() -> Game.server.SmsCode("13900000000") != null);
        Game.Type(restore, R.id.etVerifyCode, Game.server.SmsCode("13900000000"));
        Game.Click(restore, R.id.btnChangePass);
        assertEquals("找回密码失败:用户不存在", Tip());
        Game.Back(restore);
        GSDKJNI.StartRestorePassWithGUI();
        SecondCode(Game.Open(RestorePassActivity.class), "13900000000");

        GSDKJNI.StartLoginWithGUI();
        AccountLoginActivity login = Game.Open(AccountLoginActivity.class);
        // Logging in with empty fields shows a toast, and Back then ends the login with Cancelled.
        Game.Click(login, R.id.btnLogin);
        assertEquals("手机号和密码不能为空", ShadowToast.getTextOfLatestToast());
        Game.Back(login);
        assertEquals("Cancelled", new JSONObject(Game.Message("OnJavaLoginResult")).getString("Status"));
    }
}
