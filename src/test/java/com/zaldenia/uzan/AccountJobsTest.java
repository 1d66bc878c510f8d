/*
 * Drives the app's account flows end to end under Robolectric: login by password, code and third
 * parties, registration, password resets, settings changes, log-out, real-name and company
 * certification, and approving a web login by QR code. Each test creates its accounts in the test
 * server's database and works the screens by typing and clicking. It then checks the latest toast,
 * the next screen started, the LoginBean cached in DataCache and the stored user row. The private
 * helpers link the steps: sendCode reads back the code the server stored, nextWhenAsked waits for
 * a screen that a network answer starts, and pickPhoto, scan and answerAsWeChat play the gallery,
 * the scanner and WeChat.
 */
package com.zaldenia.uzan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;
import com.luck.picture.lib.PictureSelectorActivity;
import com.tencent.imsdk.TIMManager;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zaldenia.uzan.activity.BindPhoneActivity;
import com.zaldenia.uzan.activity.ChangePasswordActivity;
import com.zaldenia.uzan.activity.ChangePayPasswordActivity;
import com.zaldenia.uzan.activity.ChangePhoneBindingActivity;
import com.zaldenia.uzan.activity.ChangeUserNameActivity;
import com.zaldenia.uzan.activity.ForgetPwdActivity;
import com.zaldenia.uzan.activity.LoginActivity;
import com.zaldenia.uzan.activity.MainActivity;
import com.zaldenia.uzan.activity.QRcodeLoginActivity;
import com.zaldenia.uzan.activity.RegisterActivity;
import com.zaldenia.uzan.activity.ScanActivity;
import com.zaldenia.uzan.activity.SettingsActivity;
import com.zaldenia.uzan.bean.LoginBean;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.widget.SwipeCaptchaView;
import com.zaldenia.uzan.wxapi.WXEntryActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs. */
public class AccountJobsTest extends AppTest {

    @Test
    public void loginWithPassword() {
        // The returned id is kept so the cached LoginBean can be matched to this exact account
        // after login.
        long id = createAccount("13900000002", "secret1");
        MainActivity main = openApp();
        // Nothing is cached before login, so any bean found later can only come from this login.
        assertNull(DataCache.getInstance().getmLoginBean());

        // A wrong password is refused with the server's message, and the login screen stays.
        LoginActivity login = openLogin(main);
        ((EditText) login.findViewById(R.id.loginPhoneEdit)).setText("13900000002");
        ((EditText) login.findViewById(R.id.loginPwdEdit)).setText("wrong1");
        // The captcha is solved first so that the refusal comes from the password check and not
        // from the captcha.
        solveCaptcha(login);
        click(login.findViewById(R.id.loginBtn));
        // The refusal comes back from the server, so the test waits for the toast text instead of
        // asserting it at once.
        waitUntil("the refusal", () -> "账号或密码错误".equals(lastToast()));
        // A refused login must leave the login screen open, or the user would lose the form.
        assertFalse(login.isFinishing());

        // With the right password the app returns to its main screen, logged in.
        MainActivity loggedIn = submitLogin(login, "13900000002", "secret1");
        // Comparing the id as well as the mobile proves that the cached bean is the account
        // created above.
        assertEquals(id, DataCache.getInstance().getmLoginBean().getId());
        assertEquals("13900000002", DataCache.getInstance().getmLoginBean().getMobile());
    }

    @Test
    public void loginWithCode() {
        long id = createAccount("13900000003", "secret3");
        LoginActivity login = openLogin(openApp());
        // Tapping this row switches the form to login by code, before the phone and code fields
        // are used.
        click(login.findViewById(R.id.loginVerificationStateParent));
        EditText phone = login.findViewById(R.id.loginPhoneEdit);
        EditText code = login.findViewById(R.id.loginVerificationEdit);

        // A mobile with no account gets no code.
        phone.setText("13900000033");
        click(login.findViewById(R.id.loginSendVerification));
        waitUntil("the refusal", () -> "该手机号未注册".equals(lastToast()));
        // No code was stored for the unregistered mobile under type 4, so the refusal came before
        // any code was sent.
        assertNull(server.db.lastCode("13900000033", 4));

        phone.setText("13900000003");
        // sendCode waits until the server holds a type-4 code for this mobile and returns it, so
        // the test can type the real code.
        String sent = sendCode(login.findViewById(R.id.loginSendVerification), "13900000003", 4);

        // A wrong code is refused.
        code.setText(sent.equals("111111") ? "222222" : "111111");
        // The typed code differs from the one sent, so this tap must be refused.
        click(login.findViewById(R.id.loginBtn));
        waitUntil("the refusal", () -> "验证码错误".equals(lastToast()));

        code.setText(sent);
        click(login.findViewById(R.id.loginBtn));
        // A correct code logs in through a network answer, so the test waits for MainActivity to
        // be started before opening it.
        nextWhenAsked(login, MainActivity.class);
        assertEquals(id, DataCache.getInstance().getmLoginBean().getId());
    }

    @Test
    public void loginWithThirdPartyThenBindPhone() {
        // Binding this same mobile later ties both the QQ login and the WeChat login to this one
        // id.
        long id = createAccount("13900000004", "secret4");

        // QQ: no account holds this QQ account yet, so the app asks for a phone to bind.
        LoginActivity login = openLogin(openApp());
        click(login.findViewById(R.id.loginThirdQQ));
        // No account holds the QQ account yet, so the app opens the bind screen instead of the
        // main screen.
        BindPhoneActivity bind = nextWhenAsked(login, BindPhoneActivity.class);
        assertTrue(texts(bind).contains("您正在使用QQ登录，请绑定手机号"));
        // true makes bindPhone try a wrong code first. The id logged in afterwards must be the
        // existing account's id.
        assertEquals(id, bindPhone(bind, "13900000004", true));

        // The next QQ login goes straight in.
        DataCache.getInstance().clear();
        // The cache was cleared, which counts as logged out, so this login rests on QQ alone.
        login = openLogin(openApp());
        click(login.findViewById(R.id.loginThirdQQ));
        // No bind screen appears this time: the QQ account is now tied to the phone, so the app
        // goes straight to MainActivity.
        nextWhenAsked(login, MainActivity.class);
        assertEquals(id, DataCache.getInstance().getmLoginBean().getId());

        // Weibo, bound to a phone with no account yet: a new account.
        DataCache.getInstance().clear();
        login = openLogin(openApp());
        click(login.findViewById(R.id.loginThirdWeibo));
        // 13900000044 has no account, so binding it creates one, with an id different from the QQ
        // account's.
        long weiboId = bindPhone(nextWhenAsked(login, BindPhoneActivity.class), "13900000044", false);
        assertNotEquals(id, weiboId);
        assertEquals("13900000044", DataCache.getInstance().getmLoginBean().getMobile());

        // WeChat: without its app nothing is asked; with it, WeChat answers through WXEntryActivity.
        DataCache.getInstance().clear();
        login = openLogin(openApp());
        click(login.findViewById(R.id.loginThirdWechat));
        // Without WeChat installed, the app stops at this toast and starts nothing.
        assertEquals("您还未安装微信客户端", lastToast());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installing a PackageInfo with WeChat's package name in the shadow package manager makes
        // WeChat appear installed to the app.
        shadowOf(login.getPackageManager()).installPackage(wechat);
        click(login.findViewById(R.id.loginThirdWechat));
        // answerAsWeChat reads the sign-in request the app sent and returns WXEntryActivity,
        // started with WeChat's answer.
        WXEntryActivity entry = answerAsWeChat(login, "wx-user-4");
        // WXEntryActivity passes the answer on by starting LoginActivity, which then asks for a
        // phone to bind.
        login = next(entry, LoginActivity.class);
        // Binding the existing mobile merges WeChat into that account: the id matches, and the
        // cached bean holds both the QQ and the WeChat open ids.
        assertEquals(id, bindPhone(nextWhenAsked(login, BindPhoneActivity.class), "13900000004", false));
        LoginBean bean = DataCache.getInstance().getmLoginBean();
        assertNotNull(bean.getQqOpenId());
        assertNotNull(bean.getWechatOpenId());
    }

    @Test
    public void registerAccount() {
        // An account already holds 13900000005, so the register screen's refusal of a taken mobile
        // can be tested.
        createAccount("13900000005", "secret5");
        LoginActivity login = openLogin(openApp());
        click(login.findViewById(R.id.loginRegisterTV));

        // A mobile that has an account gets no code.
        RegisterActivity register = next(login, RegisterActivity.class);
        EditText phone = register.findViewById(R.id.loginPhoneEdit);
        phone.setText("13900000005");
        click(register.findViewById(R.id.loginSendVerification));
        // The refusal comes before any code is stored, so the later type-3 code can only be for
        // the new mobile.
        waitUntil("the refusal", () -> "该手机号已注册".equals(lastToast()));
        phone.setText("13900000055");
        // Registration codes are read back under type 3 for 13900000055, the mobile that has no
        // account.
        String sent = sendCode(register.findViewById(R.id.loginSendVerification), "13900000055", 3);
        ((EditText) register.findViewById(R.id.loginVerificationEdit)).setText(sent);
        ((EditText) register.findViewById(R.id.loginPwdEdit)).setText("newpass5");

        // The user agreement must be accepted first.
        click(register.findViewById(R.id.loginBtn));
        // The agreement check happens on the device, so the toast is there at once, with no
        // waiting.
        assertEquals("请先阅读并同意用户协议", lastToast());
        // Tapping the agreement image accepts the agreement. Only the next tap of the button sends
        // the form.
        click(register.findViewById(R.id.loginAgreementAuthorizationImg));
        click(register.findViewById(R.id.loginBtn));
        // Registration ends by finishing the register screen, which leaves the original login
        // screen underneath for the login below.
        waitUntil("the registration", register::isFinishing);

        // The new account logs in with its password.
        submitLogin(login, "13900000055", "newpass5");
        // Logging in with newpass5 proves the account was stored with the password typed at
        // registration.
        assertEquals("13900000055", DataCache.getInstance().getmLoginBean().getMobile());
    }

    @Test
    public void resetForgottenPassword() {
        long id = createAccount("13900000006", "secret6");
        LoginActivity login = openLogin(openApp());
        click(login.findViewById(R.id.loginForgetPwd));
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        ((EditText) forget.findViewById(R.id.forgetPwdPhoneEdit)).setText("13900000006");
        // Codes for the forgotten password are read back under type 2.
        String sent = sendCode(forget.findViewById(R.id.forgetPwdSendVerification), "13900000006", 2);
        ((EditText) forget.findViewById(R.id.forgetPwdVerificationEdit)).setText(sent);
        ((EditText) forget.findViewById(R.id.forgetPwdFirstEdit)).setText("renewed6");

        // The new password must be typed twice alike.
        ((EditText) forget.findViewById(R.id.forgetPwdAgainPwdEdit)).setText("renewed7");
        click(forget.findViewById(R.id.forgetPwdBtn));
        // The mismatch is caught on the device, so the toast is asserted at once and the screen
        // stays open.
        assertEquals("两次输入密码不一致", lastToast());
        ((EditText) forget.findViewById(R.id.forgetPwdAgainPwdEdit)).setText("renewed6");
        click(forget.findViewById(R.id.forgetPwdBtn));
        // A successful reset finishes the screen, which returns the test to the login screen
        // opened before.
        waitUntil("the reset", forget::isFinishing);

        // The old password no longer logs in; the new one does.
        ((EditText) login.findViewById(R.id.loginPhoneEdit)).setText("13900000006");
        ((EditText) login.findViewById(R.id.loginPwdEdit)).setText("secret6");
        click(login.findViewById(R.id.loginBtn));
        // The old password now gets the same refusal as any wrong one.
        waitUntil("the refusal", () -> "账号或密码错误".equals(lastToast()));
        // The new password logs in to the same account id, which shows the reset changed this
        // account and made no new one.
        submitLogin(login, "13900000006", "renewed6");
        assertEquals(id, DataCache.getInstance().getmLoginBean().getId());
    }

    @Test
    public void changeLoginPassword() {
        long id = createAccount("13900000007", "secret7");
        SettingsActivity settings = openSafety(login(openApp(), "13900000007", "secret7"));
        click(settings.findViewById(R.id.settings_changepswlayout));
        // The change screen fills in the logged-in phone itself, masked to its first three and
        // last four digits, so 13900000007 shows as 139****0007.
        ChangePasswordActivity change = next(settings, ChangePasswordActivity.class);
        // The screen works on the logged-in account's phone, shown masked.
        assertEquals("139****0007", ((EditText) change.findViewById(R.id.forgetPwdPhoneEdit)).getText().toString());
        // The code goes to the account's own phone, under type 2, as in the forgotten-password
        // flow.
        String sent = sendCode(change.findViewById(R.id.forgetPwdSendVerification), "13900000007", 2);
        ((EditText) change.findViewById(R.id.forgetPwdFirstEdit)).setText("changed7");
        ((EditText) change.findViewById(R.id.forgetPwdAgainPwdEdit)).setText("changed7");

        // A wrong code is refused.
        EditText code = change.findViewById(R.id.forgetPwdVerificationEdit);
        // "111111" and "222222" differ, so the typed code is always wrong: if the server sent
        // 111111 the test types 222222, otherwise it types 111111.
        code.setText(sent.equals("111111") ? "222222" : "111111");
        click(change.findViewById(R.id.forgetPwdBtn));
        waitUntil("the refusal", () -> "验证码错误".equals(lastToast()));
        // A refused code leaves the screen open for another try.
        assertFalse(change.isFinishing());
        code.setText(sent);
        click(change.findViewById(R.id.forgetPwdBtn));
        waitUntil("the change", change::isFinishing);

        // Logged out, only the new password logs in.
        DataCache.getInstance().clear();
        // With the cache cleared, the app opens logged out, so the login form below decides which
        // password works.
        LoginActivity login = openLogin(openApp());
        ((EditText) login.findViewById(R.id.loginPhoneEdit)).setText("13900000007");
        ((EditText) login.findViewById(R.id.loginPwdEdit)).setText("secret7");
        click(login.findViewById(R.id.loginBtn));
        waitUntil("the refusal", () -> "账号或密码错误".equals(lastToast()));
        submitLogin(login, "13900000007", "changed7");
        assertEquals(id, DataCache.getInstance().getmLoginBean().getId());
    }

    @Test
    public void changeUserNamePayPasswordAndPhone() {
        // The other account is created first, so its user name and its mobile are already taken
        // when the logged-in account tries them.
        long other = createAccount("13900000088", "secret88");
        long id = createAccount("13900000008", "secret8");
        SettingsActivity settings = openSafety(login(openApp(), "13900000008", "secret8"));

        // A user name another account holds is refused; a free one is taken.
        click(settings.findViewById(R.id.settings_changeNameLayout));
        ChangeUserNameActivity rename = next(settings, ChangeUserNameActivity.class);
        EditText name = rename.findViewById(R.id.sign);
        // The other account's user name is read from its server row, so the test does not depend
        // on how names are assigned.
        name.setText((String) server.db.user(other).get("userName"));
        click(rename.findViewById(R.id.save));
        waitUntil("the refusal", () -> "该用户名已经存在！".equals(lastToast()));
        name.setText("alice8");
        click(rename.findViewById(R.id.save));
        waitUntil("the rename", rename::isFinishing);

        // A pay password: six digits, with a code sent to the account's phone.
        click(settings.findViewById(R.id.settings_changepaylayout));
        ChangePayPasswordActivity pay = next(settings, ChangePayPasswordActivity.class);
        // Pay-password codes are read back under type 5.
        String code = sendCode(pay.findViewById(R.id.changePaySendCode), "13900000008", 5);
        ((EditText) pay.findViewById(R.id.changePayCodeEdit)).setText(code);
        ((EditText) pay.findViewById(R.id.changePayPwdEdit)).setText("12345");
        ((EditText) pay.findViewById(R.id.changePayPwdAgainEdit)).setText("12345");
        click(pay.findViewById(R.id.changePaySureBtn));
        // A five-digit pay password is refused on the device, before any request is sent.
        assertEquals("支付密码须为6位数字", lastToast());
        ((EditText) pay.findViewById(R.id.changePayPwdEdit)).setText("123456");
        ((EditText) pay.findViewById(R.id.changePayPwdAgainEdit)).setText("123456");
        click(pay.findViewById(R.id.changePaySureBtn));
        waitUntil("the pay password", pay::isFinishing);

        // The bound phone: the old one is verified, then the new one bound.
        click(settings.findViewById(R.id.settings_changetel));
        ChangePhoneBindingActivity phone = next(settings, ChangePhoneBindingActivity.class);
        // The old phone's code is read back under type 7, the same type bindNewPhone uses for the
        // new phone.
        code = sendCode(phone.findViewById(R.id.changePhoneOldSendCode), "13900000008", 7);
        ((EditText) phone.findViewById(R.id.changePhoneOldCodeEdit)).setText(code);
        click(phone.findViewById(R.id.changePhoneNextBtn));
        // The new-phone step shows only once the old phone's code has been accepted.
        waitUntil("the new phone step", () -> phone.findViewById(R.id.changePhoneNewLayout).isShown());
        // 13900000088 belongs to the other account, so binding it is refused with the taken-mobile
        // toast.
        bindNewPhone(phone, "13900000088");
        waitUntil("the refusal", () -> "该手机号已注册".equals(lastToast()));
        bindNewPhone(phone, "13900000089");
        waitUntil("the phone change", phone::isFinishing);

        // Back on the safety screen: the new name and the new phone.
        returnTo(settings);
        // The safety screen must show the new name and the masked new mobile when the test returns
        // to it.
        assertTrue(texts(settings).containsAll(Arrays.asList("alice8", "139****0089")));
        // The server row proves that all three changes were stored, and not only shown on screen.
        Map<String, Object> account = server.db.user(id);
        assertEquals("alice8", account.get("userName"));
        assertEquals("123456", account.get("payPassword"));
        assertEquals("13900000089", account.get("mobile"));
    }

    /**
     * Types the new mobile, sends it a type-7 code, types that code and taps next. The caller
     * waits for the refusal or for the screen to finish.
     */
    private static void bindNewPhone(ChangePhoneBindingActivity screen, String mobile) {
        ((EditText) screen.findViewById(R.id.changePhoneNewEdit)).setText(mobile);
        String code = sendCode(screen.findViewById(R.id.changePhoneNewSendCode), mobile, 7);
        ((EditText) screen.findViewById(R.id.changePhoneNewCodeEdit)).setText(code);
        click(screen.findViewById(R.id.changePhoneNextBtn));
    }

    @Test
    public void logOut() {
        createAccount("13900000009", "secret9");
        MainActivity main = login(openApp(), "13900000009", "secret9");
        String uuid = DataCache.getInstance().getmLoginBean().getUuid();
        // Login also signs in to the IM SDK with the account's uuid. The test waits for that here,
        // so it can later check that log-out ends the IM login.
        waitUntil("the IM login", () -> uuid.equals(TIMManager.getInstance().getLoginUser()));
        click(main.findViewById(R.id.btmMenuMine));
        click(main.findViewById(R.id.myprofile_settings));
        SettingsActivity settings = next(main, SettingsActivity.class);

        // Cancelling the question keeps the user logged in.
        click(settings.findViewById(R.id.settings_logoutlayout));
        // The log-out question is a dialog, so its text and its buttons are looked up in the
        // latest dialog shown.
        TextView question = ShadowDialog.getLatestDialog().findViewById(R.id.contentText);
        assertEquals("确定退出登录吗？", question.getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancleText));
        // Cancelling keeps the cached login.
        assertNotNull(DataCache.getInstance().getmLoginBean());

        click(settings.findViewById(R.id.settings_logoutlayout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sureText));
        // Confirming opens the login screen and clears the IM login user.
        next(settings, LoginActivity.class);
        assertNull(TIMManager.getInstance().getLoginUser());

        // After a restart the app is logged out: Mine offers the login, settings are refused.
        main = openApp();
        click(main.findViewById(R.id.btmMenuMine));
        // After the restart, the Mine tab shows its not-logged-in view.
        assertTrue(main.findViewById(R.id.myprofile_nologin).isShown());
        click(main.findViewById(R.id.myprofile_settings));
        assertEquals("请先登录", lastToast());
        // No screen was started, so settings stayed closed to a logged-out user.
        assertNull(peekScreen(main));
    }

    @Test
    public void certifyRealName() {
        long id = createAccount("13900000010", "secret10");
        SettingsActivity settings = openSafety(login(openApp(), "13900000010", "secret10"));
        click(settings.findViewById(R.id.settings_certificationlayout));
        // The certification status loads from the server, so the personal row's text is awaited
        // before it is tapped.
        waitUntil("the status", () -> "个人认证".equals(text(settings, R.id.personalName)));
        click(settings.findViewById(R.id.certification_person));

        // Certification codes are read back under type 6.
        String sent = sendCode(settings.findViewById(R.id.certification_sendCode), "13900000010", 6);
        // A wrong ID number, then a wrong code, are refused; the form is typed again each time.
        fillCertification(settings, "张三", "110105194912310021", sent);
        // The ID number is checked on the device, so its refusal is asserted at once. The number
        // used next differs only in its last character.
        assertEquals("请输入正确的身份证号！", lastToast());
        // With an accepted ID number, the wrong code reaches the server and is refused there.
        fillCertification(settings, "张三", "11010519491231002X", sent.equals("111111") ? "222222" : "111111");
        waitUntil("the refusal", () -> "验证码错误".equals(lastToast()));
        fillCertification(settings, "张三", "11010519491231002X", sent);

        // The ID card's two sides, from the gallery, then the application.
        waitUntil("the photo step", () -> settings.findViewById(R.id.certification_takephone_front) != null);
        // Each side is picked from the gallery, and its upload is awaited through the activity's
        // frontUrl or backUrl field.
        pickPhoto(settings, R.id.certification_takephone_front, "front.png");
        waitUntil("the upload", () -> field(settings, "frontUrl") != null);
        pickPhoto(settings, R.id.certification_takephone_back, "back.png");
        waitUntil("the upload", () -> field(settings, "backUrl") != null);
        // Different URLs show that the two sides were stored as separate uploads.
        assertNotEquals(field(settings, "frontUrl"), field(settings, "backUrl"));
        click(settings.findViewById(R.id.certification_upload));
        // The server's answer appears as an AlertDialog. Its positive button ends the flow and
        // finishes the settings screen.
        waitUntil("the answer", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The finished screen is destroyed so that the next openSafety starts from a fresh
        // SettingsActivity.
        closed(settings);
        // After the application is sent, the account row stores 0 in realNameAuth.
        assertEquals(0, server.db.user(id).get("realNameAuth"));

        // The certification screen now reports the application as pending, and takes no other.
        SettingsActivity again = openSafety(openApp());
        click(again.findViewById(R.id.settings_certificationlayout));
        waitUntil("the status", () -> "审核中".equals(text(again, R.id.personalName)));
        // While the application is pending, the personal row stops taking taps.
        assertFalse(again.findViewById(R.id.certification_person).isClickable());
    }

    /** Backs out of the settings screen. */
    private static void leave(SettingsActivity settings) {
        // A back press may only close an inner step of the settings screen, so the test presses
        // back and idles until the activity finishes.
        while (!settings.isFinishing()) {
            settings.onBackPressed();
            idle();
        }
        closed(settings);
    }

    /** A screen that finished is destroyed by the system. */
    private static void closed(Activity screen) {
        // The screen must already have finished. onDestroy is then run through the
        // instrumentation, and the looper idled, so its cleanup is done before the next step.
        assertTrue(screen.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen);
        idle();
    }

    private static void fillCertification(Activity settings, String name, String idNumber, String code) {
        ((EditText) settings.findViewById(R.id.certification_info_name)).setText(name);
        ((EditText) settings.findViewById(R.id.certification_info_number)).setText(idNumber);
        ((EditText) settings.findViewById(R.id.certification_info_code)).setText(code);
        // Callers check the result afterwards: either a refusal toast or the photo step appearing.
        click(settings.findViewById(R.id.certification_next));
    }

    /** Puts a photo in the device's gallery, and picks it (the newest) for the given image. */
    private static void pickPhoto(Activity screen, int imageId, String name) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File photo = new File(dir, name);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8×8 bitmap compressed as PNG gives a small, real image file that the picker can
            // list.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // The offset grows with the folder's file count, which includes the new photo. In an empty
        // folder the first photo gets now plus 1000 ms and the second now plus 2000 ms, so each
        // new photo is the newest one.
        photo.setLastModified(System.currentTimeMillis() + 1000 * dir.list().length);
        click(screen.findViewById(imageId));
        // The start request is read before next opens the picker, so the picker's result can be
        // delivered back against that same request.
        Intent request = peekScreen(screen);
        PictureSelectorActivity picker = next(screen, PictureSelectorActivity.class);
        // The picker's result code and intent are handed to the screen as though the picker had
        // finished.
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    @Test
    public void approveWebLoginByQr() {
        long id = createAccount("13900000011", "secret11");
        MainActivity main = login(openApp(), "13900000011", "secret11");

        // A web page shows its login code; the app scans it and the user confirms.
        String page = server.newWebLogin();
        // scan hands the page's code to the app as a scanner result and returns the approval
        // screen.
        QRcodeLoginActivity approve = scan(main, page);
        // The confirm button becomes enabled once the scan has been accepted, so the test waits
        // for that before tapping.
        waitUntil("the scan", () -> approve.findViewById(R.id.qrLoginConfirmBtn).isEnabled());
        click(approve.findViewById(R.id.qrLoginConfirmBtn));
        waitUntil("the approval", approve::isFinishing);
        // The server now records the approving account's id for that page.
        assertEquals(Long.valueOf(id), server.webLoginAccount(page));

        // The same code scanned again is spent: it can't be confirmed.
        QRcodeLoginActivity spent = scan(main, page);
        // A code that was already approved is refused with a tip on the screen, and it cannot be
        // confirmed again.
        waitUntil("the refusal", () -> "二维码已失效".equals(text(spent, R.id.qrLoginTipText)));
        assertFalse(spent.findViewById(R.id.qrLoginConfirmBtn).isEnabled());

        // Another page's login, cancelled, stays unconfirmed.
        String other = server.newWebLogin();
        QRcodeLoginActivity cancel = scan(main, other);
        waitUntil("the scan", () -> cancel.findViewById(R.id.qrLoginConfirmBtn).isEnabled());
        click(cancel.findViewById(R.id.qrLoginCancelBtn));
        assertTrue(cancel.isFinishing());
        // A cancelled login leaves no account recorded for the page.
        assertNull(server.webLoginAccount(other));
    }

    /** The home tab's scanner reads the code (the camera is a device: the scan's answer is handed as ZXing hands it). */
    private static QRcodeLoginActivity scan(MainActivity main, String contents) {
        click(main.findViewById(R.id.btmMenuDynamic));
        click(main.findViewById(R.id.mainDynamicQRCodeImg));
        // The home tab's QR image must start ScanActivity. Its answer is then built by hand
        // instead of by the camera.
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), request.getComponent().getClassName());
        // The answer carries the page's contents and the QR_CODE format in ZXing's Intents.Scan
        // extras, and comes back with RESULT_OK.
        Intent answer = new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, contents)
                .putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE");
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, answer);
        idle();
        return next(main, QRcodeLoginActivity.class);
    }

    /** Mine → settings → account safety. */
    private static SettingsActivity openSafety(MainActivity main) {
        click(main.findViewById(R.id.btmMenuMine));
        click(main.findViewById(R.id.myprofile_settings));
        SettingsActivity settings = next(main, SettingsActivity.class);
        // The safety row is tapped inside the same SettingsActivity, so the settings screen itself
        // is returned.
        click(settings.findViewById(R.id.settings_safelayout));
        return settings;
    }

    // Rules and error paths the account jobs rest on.

    @Test
    public void loginFormChecksItsFieldsAndTheCaptchaBeforeSending() {
        createAccount("13900000012", "secret12");
        LoginActivity login = openLogin(openApp());
        EditText phone = login.findViewById(R.id.loginPhoneEdit);
        EditText password = login.findViewById(R.id.loginPwdEdit);
        // The fields are checked on the device in order: an empty phone, then a malformed phone,
        // then a password shorter than 4 characters. Each toast is asserted at once.
        click(login.findViewById(R.id.loginBtn));
        assertEquals("手机号不能为空", lastToast());
        phone.setText("1390000");
        click(login.findViewById(R.id.loginBtn));
        assertEquals("请输入有效的手机号码", lastToast());
        phone.setText("13900000012");
        password.setText("abc");
        click(login.findViewById(R.id.loginBtn));
        assertEquals("密码至少4位", lastToast());

        // A captcha slid to the wrong place blocks the login until it is solved.
        password.setText("secret12");
        SwipeCaptchaView captcha = login.findViewById(R.id.loginSwipeCaptchaView);
        // A swipe can only be matched after the captcha has its image, which the view marks by
        // setting mActive to true.
        waitUntil("the captcha image", () -> field(captcha, "mActive").equals(true));
        // A swipe value of 0 leaves the piece at its start, so the match fails.
        captcha.setCurrentSwipeValue(0);
        captcha.matchCaptcha();
        idle();
        assertEquals("验证失败", lastToast());
        click(login.findViewById(R.id.loginBtn));
        assertEquals("请滑动图片验证", lastToast());
        // No screen was started and nothing was cached, so the failed captcha blocked the login.
        assertNull(peekScreen(login));
        assertNull(DataCache.getInstance().getmLoginBean());
        // After the failure, the login can still go through with the right password.
        submitLogin(login, "13900000012", "secret12");
        assertEquals("13900000012", DataCache.getInstance().getmLoginBean().getMobile());
    }

    @Test
    public void userNameChangesOnlyOnce() {
        createAccount("13900000013", "secret13");
        SettingsActivity settings = openSafety(login(openApp(), "13900000013", "secret13"));
        click(settings.findViewById(R.id.settings_changeNameLayout));
        ChangeUserNameActivity rename = next(settings, ChangeUserNameActivity.class);
        ((EditText) rename.findViewById(R.id.sign)).setText("bob13");
        click(rename.findViewById(R.id.save));
        waitUntil("the rename", rename::isFinishing);

        // Logged in again, the account's name shows without the way to change it.
        leave(settings);
        DataCache.getInstance().clear();
        SettingsActivity again = openSafety(login(openApp(), "13900000013", "secret13"));
        assertEquals("bob13", text(again, R.id.settings_username));
        // After one rename, the change arrow is hidden, and tapping the row opens no screen.
        assertFalse(again.findViewById(R.id.settings_changeImg).isShown());
        click(again.findViewById(R.id.settings_changeNameLayout));
        assertNull(peekScreen(again));
    }

    @Test
    public void companyCertificationTakesTheCompanyAndItsLicence() {
        long id = createAccount("13900000014", "secret14");
        SettingsActivity settings = openSafety(login(openApp(), "13900000014", "secret14"));
        click(settings.findViewById(R.id.settings_certificationlayout));
        waitUntil("the status", () -> "个人认证".equals(text(settings, R.id.personalName)));
        click(settings.findViewById(R.id.certification_com));
        // Choosing the company row shows the company-name field, which the personal form lacks.
        assertTrue(settings.findViewById(R.id.certification_info_comname).isShown());
        String sent = sendCode(settings.findViewById(R.id.certification_sendCode), "13900000014", 6);

        // The company's name is required.
        fillCertification(settings, "李四", "11010519491231002X", sent);
        // Without a company name, the form is refused on the device.
        assertEquals("请输入公司名字！", lastToast());
        ((EditText) settings.findViewById(R.id.certification_info_comname)).setText("四海贸易");
        ((EditText) settings.findViewById(R.id.certification_info_comCode)).setText("91110000600037341L");
        fillCertification(settings, "李四", "11010519491231002X", sent);

        // Both sides of the ID card, then the licence, before the application goes.
        waitUntil("the photo step", () -> settings.findViewById(R.id.certification_takephone_front) != null);
        pickPhoto(settings, R.id.certification_takephone_front, "front14.png");
        pickPhoto(settings, R.id.certification_takephone_back, "back14.png");
        click(settings.findViewById(R.id.certification_upload));
        // With both sides of the ID card picked, the first upload tap moves on to the licence
        // image instead of sending the application.
        assertTrue(settings.findViewById(R.id.certification_takephone_com).isShown());
        pickPhoto(settings, R.id.certification_takephone_com, "licence14.png");
        // Both the licence upload and the back-side upload must have finished before the
        // application is sent.
        waitUntil("the uploads", () -> field(settings, "comUrl") != null && field(settings, "backUrl") != null);
        click(settings.findViewById(R.id.certification_upload));
        waitUntil("the answer", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        closed(settings);
        // The company's name is stored on the applying account's row.
        assertEquals("四海贸易", server.db.user(id).get("enterpriseName"));

        // Pending, on the company's row; neither kind can be applied for meanwhile.
        SettingsActivity again = openSafety(openApp());
        click(again.findViewById(R.id.settings_certificationlayout));
        // Pending is shown on the company row, and neither row takes taps until the review ends.
        waitUntil("the status", () -> "审核中".equals(text(again, R.id.comName)));
        assertFalse(again.findViewById(R.id.certification_person).isClickable());
        assertFalse(again.findViewById(R.id.certification_com).isClickable());
    }

    /** Taps a "send code" button and waits until the app reports the code sent; returns the code the phone got. */
    private static String sendCode(View button, String mobile, int senType) {
        // Clearing the recorded toasts makes sure the success toast comes from this tap and not
        // from an earlier one.
        ShadowToast.reset();
        click(button);
        // The wait needs both a code stored for this mobile and type, and one of three success
        // toasts, which differ by screen. The stored code is then returned.
        waitUntil("the code", () -> server.db.lastCode(mobile, senType) != null && (ShadowToast.showedToast("验证码已发出")
                || ShadowToast.showedToast("验证码已发出...") || ShadowToast.showedToast("成功")));
        return server.db.lastCode(mobile, senType);
    }

    /** Waits until the screen asks for the next one (a network answer), then opens it. */
    private static <T extends Activity> T nextWhenAsked(Activity from, Class<T> expected) {
        // The next screen starts on a network answer, so the test waits for any started screen
        // before next checks that it is the expected one.
        waitUntil(expected.getSimpleName(), () -> peekScreen(from) != null);
        return next(from, expected);
    }

    /** Binds the mobile on the bind screen (first with a wrong code if asked); returns the id logged in. */
    private static long bindPhone(BindPhoneActivity bind, String mobile, boolean wrongCodeFirst) {
        ((EditText) bind.findViewById(R.id.phoneEdit)).setText(mobile);
        // Codes on the bind screen are read back under type 1.
        String sent = sendCode(bind.findViewById(R.id.sendVerificationText), mobile, 1);
        EditText code = bind.findViewById(R.id.verificationEdit);
        if (wrongCodeFirst) {
            // Whichever code was sent, the other of 111111 and 222222 is typed, so this first try
            // is always wrong.
            code.setText(sent.equals("111111") ? "222222" : "111111");
            click(bind.findViewById(R.id.sureBtn));
            waitUntil("the refusal", () -> "验证码错误".equals(lastToast()));
        }
        code.setText(sent);
        click(bind.findViewById(R.id.sureBtn));
        nextWhenAsked(bind, MainActivity.class);
        // The id comes from the bean that the completed bind cached.
        return DataCache.getInstance().getmLoginBean().getId();
    }

    /** Plays WeChat: reads the sign-in request the app sent it and answers with a code through WeChat's channel. */
    private static WXEntryActivity answerAsWeChat(Activity app, String code) {
        // The app's request is the next activity the application started, and it must target
        // WeChat's package.
        Intent request = shadowOf(app.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        // The request is rebuilt from its extras, so the test can check that it asks for the
        // snsapi_userinfo scope.
        SendAuth.Req req = new SendAuth.Req(request.getExtras());
        assertEquals("snsapi_userinfo", req.scope);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        // State and transaction are copied from the request so that the answer matches the request
        // that was sent.
        resp.state = req.state;
        resp.transaction = req.transaction;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The answer goes back to the package that the request named as its sender.
        args.targetPkgName = request.getStringExtra("_mmessage_appPackage");
        args.content = "weixin://sendresp?appid=WECHAT_APP_ID";
        args.bundle = bundle;
        MMessageActV2.send(app.getApplication(), args);
        // MMessageActV2.send starts an activity in that package. Its intent is used to start
        // WXEntryActivity, as WeChat would.
        Intent answer = shadowOf(app.getApplication()).getNextStartedActivity();
        return start(WXEntryActivity.class, answer);
    }
}
