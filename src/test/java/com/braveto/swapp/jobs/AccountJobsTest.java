/*
 * Robolectric tests of the account screens reached from the main screen's fourth tab, run against
 * the test server. Input checks are asserted through the toast a tap leaves at once. Server
 * outcomes are asserted through later toasts, the tab's labels, or direct login calls. Most tests
 * start from mine(), which stores its controller in the main field; assertTab then cycles that
 * controller so the tab rereads the session, so mine() must run before assertTab. A session comes
 * either from the screens or from logIn, which writes SwApp directly, and login asks the server
 * which password works.
 */
package com.braveto.swapp.jobs;

import static com.braveto.swapp.Ui.call;
import static com.braveto.swapp.Ui.newUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.braveto.swapp.R;
import com.braveto.swapp.SwApp;
import com.braveto.swapp.TestServer;
import com.braveto.swapp.Ui;
import com.braveto.swapp.activity.ChangePassActivity_;
import com.braveto.swapp.activity.ForgetPassActivity_;
import com.braveto.swapp.activity.LoginActivity_;
import com.braveto.swapp.activity.LogoutActivity_;
import com.braveto.swapp.activity.MainActivity_;
import com.braveto.swapp.activity.MobileActivity_;
import com.braveto.swapp.activity.RegistActivity_;
import com.braveto.swapp.activity.ServiceActivity_;
import com.braveto.swapp.activity.SetNewPassActivity_;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.loader.RESTLoaderResponse;
import com.braveto.swapp.model.UserProfile;
import com.braveto.swapp.model.UserProfileResult;
import com.braveto.swapp.query.QueryLogin;
import com.braveto.swapp.utility.JsonUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** The account jobs from the "mine" tab: log in, register, forgotten password, mobile, password, log out, texts. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * JUnit makes a new instance for each test, so this is null in every test until mine() sets
     * it.
     */
    private ActivityController<MainActivity_> main;

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void logInChecksEachFieldFillsTheTabAndLogsInAgainAtTheNextStart() {
        // The tap on the login area opens the login screen, so no session is active at this point.
        LoginActivity_ login = Ui.next(tap(mine(), R.id.login_area), LoginActivity_.class);
        // The empty-field checks toast without a server call, so their text is read right after
        // the tap. The wrong password needs the server, so its toast is waited for.
        assertToast("请输入用户名", tap(login, R.id.login_btn));
        assertToast("请输入密码", tap(type(login, R.id.editUserName, "demo"), R.id.login_btn));
        tap(type(login, R.id.editPassword, "wrong1"), R.id.login_btn);
        Ui.waitForToast("用户名或密码错误");
        ((CheckBox) login.findViewById(R.id.auto_login)).setChecked(true);
        // Auto-login is ticked before the right password is sent, so the cold start below can sign
        // in again.
        tap(type(login, R.id.editPassword, "123456"), R.id.login_btn);
        Ui.waitForToast("登录成功");
        assertTrue(login.isFinishing());
        // The tab shows the demo name, the log-out label and the unbind-mobile label once the
        // login screen has finished.
        assertTab("demo", "注销", "解绑手机");

        // A cold start clears the session (SwApp.onCreate); auto-login, ticked without "remember", signs in.
        SwApp.clearLoginInfo();
        // A fresh main screen performs the auto login, and the session then holds user id 1.
        MainActivity_ started = Robolectric.buildActivity(MainActivity_.class).setup().get();
        Ui.waitForToast("自动登录成功");
        assertEquals("1", SwApp.getUserid());
        // A hand-made response with an empty body is passed straight to onReceiveResult as a login
        // reply. This drives the failure toast without a server call.
        started.onReceiveResult(RESTLoaderResponse.getResponse(1, ""), WebserviceMethodEnums.METHOD_LOGIN);
        assertEquals("自动登录失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerChecksInOrderRefusesATakenNameAndLogsTheNewUserIn() {
        LoginActivity_ login = Ui.next(tap(mine(), R.id.login_area), LoginActivity_.class);
        RegistActivity_ reg = Ui.next(tap(login, R.id.user_regist), RegistActivity_.class);
        // Opening registration finishes the login screen, so success later returns to the tab
        // rather than to login.
        assertTrue(login.isFinishing());
        ServiceActivity_ terms = Ui.next(tap(reg, R.id.serverinfo), ServiceActivity_.class);
        assertService(terms, "服务条款", "服务条款：使用本应用即表示同意本条款。");

        // A time-based suffix keeps the name from matching an existing user, so only the explicit
        // demo attempt hits the taken-name check.
        String name = "reg" + System.nanoTime();
        // Each row is name, password, confirmation and expected toast. Each row clears exactly one
        // earlier check, so the rows follow the screen's check order: empty name, empty password,
        // a 5-character password, empty confirmation, mismatch, terms not agreed.
        String[][] steps = {{"", "", "", "请输入用户名"}, {name, "", "", "请输入密码"}, {name, "12345", "", "密码长度不正确"},
                {name, "123456", "", "请输入确认密码"}, {name, "123456", "654321", "两次输入的密码不一致"},
                {name, "123456", "123456", "请先同意服务条款"}};
        for (String[] step : steps) {
            // All three fields are set for every row, so no value from an earlier row carries into
            // the next one.
            type(type(type(reg, R.id.user_name, step[0]), R.id.password, step[1]), R.id.confirm_password, step[2]);
            assertToast(step[3], tap(reg, R.id.login));
        }
        ((CheckBox) reg.findViewById(R.id.check_agree)).setChecked(true);
        // Terms are agreed and valid passwords stay in the fields, so only the name changes: first
        // a taken one, then the fresh one.
        tap(type(reg, R.id.user_name, "demo"), R.id.login);
        Ui.waitForToast("注册失败，用户名已存在");
        tap(type(reg, R.id.user_name, name), R.id.login);
        // The screen finishes only after the server reply, so this is polled. The tab then shows
        // the bind label, because this user has no mobile.
        Ui.waitFor(reg::isFinishing);
        assertTab(name, "注销", "绑定手机");
    }

    @Test
    public void aForgottenPasswordIsResetAfterTheServerChecksNameAndMobileAndTheSmsCode() throws Exception {
        // Only the login name is kept; the mobile given here is the one the reset must match.
        String name = newUser("13900000001").getLogin_name();
        LoginActivity_ login = Ui.next(tap(mine(), R.id.login_area), LoginActivity_.class);
        ForgetPassActivity_ forget = Ui.next(tap(login, R.id.forget_password), ForgetPassActivity_.class);
        // Name, mobile and mobile format are checked in that order before any code request. The
        // 7-digit number fails on format.
        assertToast("请输入用户名", tap(forget, R.id.btn_sms_code));
        assertToast("请输入手机号", tap(type(forget, R.id.editUserName, name), R.id.btn_sms_code));
        assertToast("手机号格式不正确", tap(type(forget, R.id.phone_number, "1390000"), R.id.btn_sms_code));
        // A well-formed but different number passes the client checks, and the server refuses the
        // pair.
        tap(type(forget, R.id.phone_number, "13900000002"), R.id.btn_sms_code);
        Ui.waitForToast("用户名与手机号不匹配");
        // Advancing the main looper by 60 seconds of fake time lets the button return to its
        // initial text before the matching number is tried.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", Ui.text(forget, R.id.btn_sms_code));
        tap(type(forget, R.id.phone_number, "13900000001"), R.id.btn_sms_code);
        Ui.waitForToast("验证码已发送");

        assertToast("请输入验证码", tap(forget, R.id.btn_ok));
        // The toast is read right after the tap, so a wrong code is refused without waiting on any
        // reply.
        assertToast("验证码错误", tap(type(forget, R.id.sms_code, "x"), R.id.btn_ok));
        type(type(forget, R.id.password, "654321"), R.id.confirm_password, "654321");
        // smsCode reads the code the screen holds, as the user would read it from the SMS.
        tap(type(forget, R.id.sms_code, smsCode(forget)), R.id.btn_ok);
        Ui.waitForToast("重置密码成功");
        assertTrue(forget.isFinishing());
        // The login screen is still open under the finished reset screen, so logging in there with
        // the new password proves the reset worked.
        tap(type(type(login, R.id.editUserName, name), R.id.editPassword, "654321"), R.id.login_btn);
        Ui.waitForToast("登录成功");
    }

    @Test
    public void bindAndUnbindAMobileWithTheSmsCode() throws Exception {
        // logIn writes the session directly for a user created without a mobile, skipping the
        // login screen.
        logIn(newUser(null));
        MobileActivity_ bind = Ui.next(tap(mine(), R.id.my_phone_btn), MobileActivity_.class);
        assertEquals("绑定手机", Ui.text(bind, R.id.title));
        assertToast("请输入手机号", tap(bind, R.id.btn_sms_code));
        assertToast("手机号格式不正确", tap(type(bind, R.id.phone_number, "1390000"), R.id.btn_sms_code));
        tap(type(bind, R.id.phone_number, "13900000003"), R.id.btn_sms_code);
        Ui.waitForToast("验证码已发送");
        assertToast("请输入验证码", tap(bind, R.id.btn_ok));
        assertToast("验证码错误", tap(type(bind, R.id.sms_code, "x"), R.id.btn_ok));
        tap(type(bind, R.id.sms_code, smsCode(bind)), R.id.btn_ok);
        Ui.waitForToast("绑定手机成功");
        assertTab(SwApp.getUsername(), "注销", "解绑手机");

        // main still holds the same tab screen; with a bound mobile, its button now opens the
        // screen for unbinding.
        MobileActivity_ unbind = Ui.next(tap(main.get(), R.id.my_phone_btn), MobileActivity_.class);
        tap(type(unbind, R.id.phone_number, "13900000003"), R.id.btn_sms_code);
        Ui.waitForToast("验证码已发送");
        tap(type(unbind, R.id.sms_code, smsCode(unbind)), R.id.btn_ok);
        Ui.waitForToast("解绑手机成功");
        assertTab(SwApp.getUsername(), "注销", "绑定手机");
    }

    @Test
    public void changingThePasswordNeedsALoginAndThenOnlyTheNewOneLogsIn() {
        MainActivity_ tab = mine();
        // With no session, the tap only toasts and starts no screen.
        assertToast("请先登录", tap(tab, R.id.charge_password_btn));
        assertNull(shadowOf(tab).getNextStartedActivity());
        // The session is set after the tab is built but before the tap, and the button then opens
        // the change screen, so the check happens at tap time.
        String name = logIn(newUser(null));
        ChangePassActivity_ change = Ui.next(tap(tab, R.id.charge_password_btn), ChangePassActivity_.class);
        // The wrong old password stays in place until the local checks pass, so the server's
        // refusal can be seen.
        type(type(change, R.id.old_password, "wrong1"), R.id.password, "12345");
        // The 5-character password fails the length check before the empty confirmation is
        // compared.
        assertToast("密码长度不正确", tap(change, R.id.btn_ok));
        assertToast("两次输入的密码不一致", tap(type(change, R.id.password, "654321"), R.id.btn_ok));
        tap(type(change, R.id.confirm_password, "654321"), R.id.btn_ok);
        Ui.waitForToast("修改密码失败");
        tap(type(change, R.id.old_password, "123456"), R.id.btn_ok);
        Ui.waitForToast("修改密码成功");
        assertTrue(change.isFinishing());
        // Both passwords are tried on the server directly, so the result does not depend on the
        // app's session.
        assertEquals("ok", login(name, "654321"));
        assertEquals("error", login(name, "123456"));
    }

    @Test
    public void loggingOutFromTheTabClearsTheSession() {
        String name = logIn(newUser(null));
        MainActivity_ tab = mine();
        assertTab(name, "注销", "绑定手机");
        tap(tab, R.id.login_area);
        // While logged in, the same area asks for confirmation in a dialog instead of opening the
        // login screen.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确定要注销吗？", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs any work the positive button posted before the tab is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTab("请点此登录", "登录", "绑定手机");
        assertEquals("", SwApp.getUserid());
    }

    @Test
    public void helpAndContactTextsComeFromTheServer() {
        MainActivity_ tab = mine();
        // Both entries open the service screen. The title is there at once, while the body text
        // waits for the server.
        assertService(Ui.next(tap(tab, R.id.my_help_btn), ServiceActivity_.class), "使用帮助", "使用帮助：在首页选择服务即可使用。");
        assertService(Ui.next(tap(tab, R.id.my_about_us_btn), ServiceActivity_.class), "联系我们", "联系我们：客服电话 0951-5000000");
    }

    @Test
    public void setNewPassScreenSetsThePasswordAndTheLogoutPageGoesOn() {
        String name = newUser("13900000004").getLogin_name();
        // The reset call sends the user_id extra as login_name, as ForgetPassActivity does.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetNewPassActivity_.class)
                .putExtra("login_name", name).putExtra("user_id", name).putExtra("mobile_num", "13900000004")
                .putExtra("FROM", "forget");
        // The intent is built by hand with the extras the reset flow passes, so the screen is
        // driven on its own.
        SetNewPassActivity_ set = Robolectric.buildActivity(SetNewPassActivity_.class, intent).setup().get();
        assertEquals(name, Ui.text(set, R.id.user_name));
        // Rows are new password, confirmation and expected toast; length is checked before the
        // match.
        String[][] steps = {{"12345", "", "密码长度不正确"}, {"654321", "123456", "两次输入的密码不一致"}};
        for (String[] step : steps) {
            type(type(set, R.id.new_password, step[0]), R.id.confirm_password, step[1]);
            assertToast(step[2], tap(set, R.id.btn_confirm_set));
        }
        tap(type(set, R.id.confirm_password, "654321"), R.id.btn_confirm_set);
        // Success starts the main screen with the same FROM value it was given, and leaves the
        // user logged in.
        assertEquals("forget", Ui.next(set, MainActivity_.class).getIntent().getStringExtra("FROM"));
        assertTrue(SwApp.isUserLoggedIn());
        assertEquals("ok", login(name, "654321"));

        intent = new Intent(RuntimeEnvironment.getApplication(), LogoutActivity_.class).putExtra("FROM", "logout");
        // With FROM=logout, the OK button starts the main screen. With no FROM extra, the same
        // button instead finishes the page with RESULT_OK.
        Activity page = tap(Robolectric.buildActivity(LogoutActivity_.class, intent).setup().get(), R.id.btn_ok);
        assertEquals("logout", Ui.next(page, MainActivity_.class).getIntent().getStringExtra("FROM"));
        page = tap(Robolectric.buildActivity(LogoutActivity_.class).setup().get(), R.id.btn_ok);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }

    /** The started app on its "mine" tab. */
    private MainActivity_ mine() {
        // Each call builds a new controller and keeps it in main, so assertTab can drive its
        // lifecycle later.
        main = Robolectric.buildActivity(MainActivity_.class).setup();
        main.get().findViewById(R.id.tab_4_radio).performClick();
        // Idling the main looper lets the tab switch finish before the screen is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return main.get();
    }

    /** Back on the tab from the screen it opened: the tab refreshes its labels in onStart. */
    private void assertTab(String user, String loginOut, String mobile) {
        // The controller must already be resumed; this sequence brings it back to resumed with
        // onStart run again.
        main.pause().stop().restart().resume();
        assertEquals(user, Ui.text(main.get(), R.id.user_name));
        assertEquals(loginOut, Ui.text(main.get(), R.id.login_out_txt));
        assertEquals(mobile, Ui.text(main.get(), R.id.bdsj_txt));
    }

    private static void assertService(ServiceActivity_ page, String title, String text) {
        assertEquals(title, Ui.text(page, R.id.tv_service_title));
        Ui.waitFor(() -> Ui.text(page, R.id.service_detail).equals(text));
    }

    /** The toast a tap on activity left at once. */
    private static void assertToast(String text, Activity activity) {
        // The tap is the argument, so it runs and resets the toasts before the latest toast is
        // read.
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static <T extends Activity> T tap(T activity, int id) {
        // Clearing first means a tap that shows no toast leaves the latest toast null rather than
        // an older text.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        return activity;
    }

    private static <T extends Activity> T type(T activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        // Returning the activity lets type and tap calls nest, with the innermost call running
        // first.
        return activity;
    }

    /** The code the screen sent by SMS (what the user reads on the phone). */
    private static String smsCode(Activity activity) throws Exception {
        // The field sendSMSCode is declared on the superclass of the running screen class, so the
        // lookup starts there. setAccessible lets it be read whatever its access.
        Field code = activity.getClass().getSuperclass().getDeclaredField("sendSMSCode");
        code.setAccessible(true);
        return (String) code.get(activity);
    }

    /** The session LoginActivity leaves for user. */
    private static String logIn(UserProfile user) {
        // Only the online flag, name and id are set; the mobile number stays as it was.
        SwApp.setUserOnline(true);
        SwApp.setUsername(user.getLogin_name());
        SwApp.setUserid(user.getUser_id());
        return user.getLogin_name();
    }

    private static String login(String name, String password) {
        QueryLogin query = new QueryLogin();
        query.setUserName(name);
        query.setPassword(password);
        // Only the status of the parsed reply is returned, which callers compare with ok and
        // error.
        return JsonUtils.fromJson(call(WebserviceMethodEnums.METHOD_LOGIN, query), UserProfileResult.class).getStatus();
    }
}
