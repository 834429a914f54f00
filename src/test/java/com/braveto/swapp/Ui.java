package com.braveto.swapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.TextView;

import com.braveto.swapp.activity.LoginActivity_;
import com.braveto.swapp.activity.MainActivity_;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.loader.RESTLoader;
import com.braveto.swapp.loader.RESTLoaderResponse;
import com.braveto.swapp.model.UserProfile;
import com.braveto.swapp.model.UserProfileResult;
import com.braveto.swapp.query.Query;
import com.braveto.swapp.query.QueryMobile;
import com.braveto.swapp.query.QueryReg;
import com.braveto.swapp.query.QuerySMS;
import com.braveto.swapp.utility.JsonUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the job tests share: waiting for loader replies, following started screens, reading texts. */
public class Ui {

    /** Loader replies come on background threads: idle the main looper until done holds. */
    public static void waitFor(BooleanSupplier done) {
        // done is asked once a round: next() consumes the started screen when it asks.
        boolean ok = done.getAsBoolean();
        try {
            for (int i = 0; i < 200 && !ok; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                ok = done.getAsBoolean();
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        assertTrue(ok);
    }

    /** Waits for the screen that activity starts next and builds it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity activity, Class<T> expected) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull(next[0].getComponent());
        assertTrue(next[0].getComponent().getClassName(), next[0].getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, next[0]).setup().get();
    }

    /** Waits until the last toast says text. */
    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of view id in each row the adapter makes. */
    public static List<String> rowTexts(Adapter adapter, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            texts.add(((TextView) adapter.getView(i, null, null).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Runs one call of method from a plain screen and returns the reply's body. */
    public static String call(WebserviceMethodEnums method, Query query) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RESTLoaderResponse[] got = new RESTLoaderResponse[1];
        RESTLoader.execute(activity, method, query, (response, m) -> got[0] = response, true, true);
        waitFor(() -> got[0] != null);
        assertEquals(1, got[0].getCode());
        return got[0].getData();
    }

    /** A new user with password 123456, its mobile bound on the server when one is given. */
    public static UserProfile newUser(String mobile) {
        QueryReg reg = new QueryReg();
        reg.setUserName("user" + System.nanoTime());
        reg.setPassword("123456");
        UserProfile user = JsonUtils.fromJson(call(WebserviceMethodEnums.METHOD_REG, reg), UserProfileResult.class)
                .getResult().get(0);
        if (mobile != null) {
            QuerySMS sms = new QuerySMS();
            sms.setMobile(mobile);
            sms.setText("000000");
            call(WebserviceMethodEnums.METHOD_YP_SEND_SMS_MSG, sms);
            QueryMobile bind = new QueryMobile();
            bind.setUser_Id(user.getUser_id());
            bind.setMobile_num(mobile);
            bind.setSms_code("000000");
            call(WebserviceMethodEnums.METHOD_BIND_MOBILE, bind);
        }
        return user;
    }

    /** The session a login of the demo user (id 1, mobile bound) leaves, without the login screen. */
    public static void demoLoggedIn() {
        SwApp.setUserOnline(true);
        SwApp.setUserid("1");
        SwApp.setMobileNum("13800138000");
    }

    /** Starts the main screen and shows its "mine" tab. */
    public static MainActivity_ mine() {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        main.findViewById(R.id.tab_4_radio).performClick();
        waitFor(() -> main.findViewById(R.id.my_release_btn) != null);
        return main;
    }

    /** Logs the demo user in from the "mine" tab's login area. */
    public static void logInDemo(MainActivity_ main) {
        main.findViewById(R.id.login_area).performClick();
        LoginActivity_ login = next(main, LoginActivity_.class);
        ((EditText) login.findViewById(R.id.editUserName)).setText("demo");
        ((EditText) login.findViewById(R.id.editPassword)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        waitFor(login::isFinishing);
    }
}
