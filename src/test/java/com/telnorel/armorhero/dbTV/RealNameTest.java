/*
 * Robolectric tests run the real-name (ID card) screens, account cancellation and the legal pages
 * end to end through Game and the local GameServer. Results are read through Game.Message under
 * OnJava result names. Each test calls Game.Start. Most tests then create or scan an account, log
 * in, open each screen in the order the flow starts it and press its buttons. Server state is
 * changed through Game.server between steps to steer the next check, and stopping GameServer
 * covers the case where the server cannot be reached.
 */
package com.telnorel.armorhero.dbTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.garreren.gsdk.GSDKJNI;
import com.garreren.gsdk.core.R;
import com.garreren.gsdk.core.account.PhoneCodeActivity;
import com.garreren.gsdk.core.account.ResetIDCardActivity;
import com.garreren.gsdk.core.account.SetIDCardActivity;
import com.garreren.gsdk.core.account.StartPrivateActivity;
import com.garreren.gsdk.core.account.activity.AccountlawActivity;
import com.garreren.gsdk.core.account.activity.AccountlawconfirmActivity;
import com.garreren.gsdk.core.account.activity.AccountlawidcardActivity;
import com.garreren.gsdk.core.account.activity.AccountlawtipActivity;
import com.garreren.gsdk.core.account.activity.AutoLoginActivity;
import com.garreren.gsdk.core.account.activity.TipDialog;
import com.telnorel.base.activity.AccounturlActivity;
import com.telnorel.base.activity.AgreementActivity;
import com.telnorel.base.activity.PrivateLawActivity;

import gameserver.GameServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RealNameTest {
    /**
     * Waits until an alert dialog has been shown, takes its message text and closes it with the
     * neutral button so the form can be submitted again. The returned text is what the form's own
     * checks and the server's answers are compared against.
     */
    private static String Notice() throws InterruptedException {
        Game.WaitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        Game.Dialog(DialogInterface.BUTTON_NEUTRAL);
        return message;
    }

    /**
     * Fills the name and ID fields of the real-name form and presses submit. It does not wait for
     * anything, so callers follow with Notice or Game.Dialog to see the outcome.
     */
    private static void Submit(Activity form, String name, String id) throws InterruptedException {
        Game.Type(form, R.id.etIDName, name);
        Game.Type(form, R.id.etIDCard, id);
        Game.Click(form, R.id.btnSetIDCard);
    }

    @Test
    public void realNameFormAfterLoginHandsTheAgeOn() throws Exception {
        Game.Start();
        // Called only in the two tests that later read OnJavaUpdateAge.
        GSDKJNI.SetUpdateAge();
        // With -1 as the age, this login is followed by the real-name form, which the next lines
        // open.
        Game.PhoneAccount("13700000001", "secret1", -1);
        Game.LoginScreen("13700000001", "secret1");
        SetIDCardActivity form = Game.Open(SetIDCardActivity.class);
        // IdNumber(16) gives a number the server treats as age 16, so both the age message and the
        // login result carry 16.
        Submit(form, "张三", Game.IdNumber(16));
        // Dismisses the dialog shown after the submission; the messages below are read only after
        // this press.
        Game.Dialog(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("16", Game.Message("OnJavaUpdateAge"));
        JSONObject result = new JSONObject(Game.Message("OnJavaLoginResult"));
        assertEquals("Succeed", result.getString("Status"));
        // The age sits at AccountInfo.ExtraJson.Age in the login result JSON.
        assertEquals(16, result.getJSONObject("AccountInfo").getJSONObject("ExtraJson").getInt("Age"));
    }

    @Test
    public void checkStatusesAndFormChecks() throws Exception {
        Game.Start();
        GSDKJNI.SetUpdateAge();
        // status 1: an adult
        Game.PhoneAccount("13700000002", "secret1", 30);
        assertEquals("Succeed", new JSONObject(Game.Login("13700000002", "secret1")).getString("Status"));
        // An adult of 30 is reported as 100, not 30. The reset test shows the same for a number of
        // age 20, while ages 15 and 16 come through unchanged.
        assertEquals("100", Game.Message("OnJavaUpdateAge"));
        // -100: a closed account
        Game.server.FindAccount("13700000002").closed = true;
        List<Boolean> checked = new ArrayList<>();
        // The list gathers the Boolean given to the callback, and WaitFor polls until one is there
        // because the check answers asynchronously.
        GSDKJNI.PlatformImpl.CheckIDCard(checked::add, false, 0);
        Game.WaitFor(() -> !checked.isEmpty());
        assertFalse(checked.get(0));

        // -200: the form, whose own checks and the server's answers show as notices
        Game.PhoneAccount("13700000003", "secret1", -1);
        Game.LoginScreen("13700000003", "secret1");
        SetIDCardActivity form = Game.Open(SetIDCardActivity.class);
        // An empty ID with a valid name draws the ID notice.
        Submit(form, "张三", "");
        assertEquals("请输入正确的身份证", Notice());
        // A fifteen-character name is refused with a name notice even though the ID is valid.
        Submit(form, "张三张三张三张三张三张三张三张", Game.IdNumber(30));
        assertEquals("请输入正确的名字", Notice());
        // Keeps the first 17 characters of a valid number and replaces the last one: a final 0
        // becomes 1 and anything else becomes 0, so only the check character is wrong.
        String wrongDigit = Game.IdNumber(30).substring(0, 17) + (Game.IdNumber(30).endsWith("0") ? "1" : "0");
        Submit(form, "张三", wrongDigit);
        assertEquals("请输入正确的身份证", Notice());
        // A digit in the name draws a different name notice from the one for the over-long name
        // above.
        Submit(form, "张3", Game.IdNumber(30));
        assertEquals("请输入正确的姓名", Notice());
        // A valid number for age 7 is refused with its own notice, separate from the one for a
        // malformed number.
        Submit(form, "张三", Game.IdNumber(7));
        assertEquals("请输入年满8岁并正确的身份证", Notice());
        // mode 1: cancel fails the login
        Game.Click(form, R.id.btnCancel);
        // Compare the phone login in WXLoginTest, where IdMode 2 makes cancelling the same form
        // succeed.
        assertEquals("Failed", new JSONObject(Game.Message("OnJavaLoginResult")).getString("Status"));

        // the server cannot be reached: the check fails
        GameServer.Stop();
        // Cleared so WaitFor waits for the new answer rather than seeing the earlier false.
        checked.clear();
        GSDKJNI.PlatformImpl.CheckIDCard(checked::add, false, 0);
        Game.WaitFor(() -> !checked.isEmpty());
        assertFalse(checked.get(0));
    }

    @Test
    public void verificationFromThePhoneEndsTheCheck() throws Exception {
        Game.Start();
        String uid = Game.PhoneAccount("13700000004", "secret1", -1);
        Game.LoginScreen("13700000004", "secret1");
        // The image button on the form leads to the phone-code screen, which must show a QR image.
        Game.Click(Game.Open(SetIDCardActivity.class), R.id.imagebtn);
        PhoneCodeActivity code = Game.Open(PhoneCodeActivity.class);
        assertNotNull(((ImageView) code.findViewById(R.id.imageView)).getDrawable());
        // Fetches the page the phone would open, with logintype=1 and this uid, and expects the
        // setidcardv2 form in it.
        assertTrue(Game.Http("http://api.sdkhost.example/account/idcardpage?logintype=1&uid=" + uid, null).contains("setidcardv2"));
        // Sets the real name on the server as if it were done on the phone. The three-second idle
        // gives the code screen time to see it before the result and the screen's finishing are
        // checked.
        Game.Verify(uid, Game.IdNumber(40), "赵六");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Succeed", new JSONObject(Game.Message("OnJavaLoginResult")).getString("Status"));
        assertTrue(code.isFinishing());
    }

    @Test
    public void resetScreenChangesTheIdWhileChangesAreLeft() throws Exception {
        Game.Start();
        // erin is verified as a 12-year-old before the WeChat auto-login. The two-second idle lets
        // the auto-login finish before the reset screen is opened.
        Game.Scan("erin");
        String uid = Game.server.FindAccount("erin").uid;
        Game.Verify(uid, Game.IdNumber(12), "孙七");
        GSDKJNI.StartWXLoginWithGUI("{}");
        Game.Open(AutoLoginActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ResetIDCardActivity reset = Game.Open(ResetIDCardActivity.class);
        Game.Click(reset, R.id.btnChange);
        SetIDCardActivity form = Game.Open(SetIDCardActivity.class);
        // Resubmitting the same name and number is refused with a notice.
        Submit(form, "孙七", Game.IdNumber(12));
        assertEquals("与当前信息一致,无需修改", Notice());
        // A number of age 20 goes through: the WeChat result reports 100, and the server's change
        // count then reads 2.
        Submit(form, "孙七", Game.IdNumber(20));
        Game.Dialog(DialogInterface.BUTTON_NEUTRAL);
        JSONObject result = new JSONObject(Game.Message("OnJavaWXLoginResult"));
        assertEquals(100, result.getJSONObject("AccountInfo").getJSONObject("ExtraJson").getInt("Age"));
        assertEquals(2, Game.server.GetAccount(uid).changes);

        // no changes left: the notice
        Game.server.GetAccount(uid).age = 12;
        // Together with the age set back to 12, zeroing the changes makes the same auto-login and
        // reset path end in the no-changes notice.
        Game.server.GetAccount(uid).changes = 0;
        GSDKJNI.StartWXLoginWithGUI("{}");
        Game.Open(AutoLoginActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Game.Click(Game.Open(ResetIDCardActivity.class), R.id.btnChange);
        assertEquals("剩余修改次数不足", Notice());
    }

    @Test
    public void accountCancellationClosesTheAccount() throws Exception {
        Game.Start();
        Game.PhoneAccount("13700000005", "secret1", 30);
        Game.Login("13700000005", "secret1");
        GSDKJNI.StartAccountlawWithGUI();
        AccountlawActivity law = Game.Open(AccountlawActivity.class);
        // The continue button starts disabled and becomes enabled only after 16 seconds of
        // main-looper time.
        assertFalse(law.findViewById(R.id.btnContinue).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertTrue(law.findViewById(R.id.btnContinue).isEnabled());
        Game.Click(law, R.id.btnContinue);
        // Continuing before the agreement box is ticked only raises a toast.
        assertEquals("请阅读《星岚游戏账号注销协议》,并点击我已同意并阅读", ShadowToast.getTextOfLatestToast());
        // The agreement link starts the agreement URL screen.
        Game.Click(law, R.id.textLaw1);
        Game.Open(AccounturlActivity.class);
        ((CheckBox) law.findViewById(R.id.checkBoxsure)).setChecked(true);
        // With the box ticked, continue leads to the confirm screen and then to the ID screen.
        Game.Click(law, R.id.btnContinue);
        Game.Click(Game.Open(AccountlawconfirmActivity.class), R.id.btnsureContinue);
        AccountlawidcardActivity id = Game.Open(AccountlawidcardActivity.class);
        Game.Click(id, R.id.btnsureContinue);
        // Pressing continue with both fields empty only raises a toast.
        assertEquals("姓名或身份证号码不能为空", ShadowToast.getTextOfLatestToast());
        Game.Type(id, R.id.editTextTextPersonName, "王五");
        // The account was made with age 30, so a number of age 31 fails the server check, while
        // the age-30 number below passes.
        Game.Type(id, R.id.editTextTextPersonName2, Game.IdNumber(31));
        Game.Click(id, R.id.btnsureContinue);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // WaitFor polls because the failure toast appears only after the server answers.
        Game.WaitFor(() -> "账号信息验证失败".equals(ShadowToast.getTextOfLatestToast()));
        Game.Type(id, R.id.editTextTextPersonName2, Game.IdNumber(30));
        Game.Click(id, R.id.btnsureContinue);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Game.Click(Game.Open(AccountlawtipActivity.class), R.id.btnExit);
        // Completing the cancellation reports 1 and leaves the account closed on the server.
        assertEquals("1", Game.Message("OnJavaAccountlawResult"));
        assertTrue(Game.server.FindAccount("13700000005").closed);

        Game.LoginScreen("13700000005", "secret1");
        // Logging in to the closed account shows the closed-account text in a TipDialog.
        assertEquals("登录失败:当前账号已注销", ((android.widget.TextView) Game.Open(TipDialog.class).findViewById(R.id.tiptext)).getText());

        // exit or back: 2; with the server's switch off: 3
        GSDKJNI.StartAccountlawWithGUI();
        // Leaving the first screen by its exit button or by Back both report 2.
        Game.Click(Game.Open(AccountlawActivity.class), R.id.btnExit);
        assertEquals("2", Game.Message("OnJavaAccountlawResult"));
        GSDKJNI.StartAccountlawWithGUI();
        Game.Back(Game.Open(AccountlawActivity.class));
        assertEquals("2", Game.Message("OnJavaAccountlawResult"));
        Game.server.AccountlawOpen = false;
        // Fetches the cancellation switch again after it was turned off on the server. Idle(300)
        // gives the answer time to arrive, after which starting the flow reports 3 straight away.
        GSDKJNI.PlatformImpl.GetAccountlawOpen();
        Game.Idle(300);
        GSDKJNI.StartAccountlawWithGUI();
        assertEquals("3", Game.Message("OnJavaAccountlawResult"));
    }

    @Test
    public void privacyAndAgreementPagesComeFromTheServer() throws Exception {
        // Built directly with Robolectric, before Game.Start, to check the consent screen on its
        // own.
        StartPrivateActivity consent = Robolectric.buildActivity(StartPrivateActivity.class).setup().get();
        Game.Click(consent, R.id.textLaw1);
        Game.Click(consent, R.id.textLaw2);
        // getNextStartedActivity returns started intents in order, so the first is the privacy
        // page from textLaw1 and the second is the agreement from textLaw2.
        Activity privacy = Robolectric.buildActivity(PrivateLawActivity.class, shadowOf(consent).getNextStartedActivity()).setup().get();
        Activity agreement = Robolectric.buildActivity(AgreementActivity.class, shadowOf(consent).getNextStartedActivity()).setup().get();
        // Each page loads its address from the SDK host into its WebView.
        assertEquals("http://api.sdkhost.example/account/privatelaw", shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("http://api.sdkhost.example/account/agreement", shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl());
        Game.Click(agreement, R.id.backBtn);
        assertTrue(agreement.isFinishing());

        Game.Start();
        // The same pages also open through GSDKJNI once the game has started.
        GSDKJNI.ShowPrivateLaw();
        Game.Open(PrivateLawActivity.class);
        GSDKJNI.ShowAgreement();
        Game.Open(AgreementActivity.class);
    }
}
