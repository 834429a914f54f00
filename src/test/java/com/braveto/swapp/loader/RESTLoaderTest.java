package com.braveto.swapp.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.braveto.swapp.Settings;
import com.braveto.swapp.SwApp;
import com.braveto.swapp.Ui;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.model.UserProfileResult;
import com.braveto.swapp.query.QueryLogin;
import com.braveto.swapp.utility.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RESTLoaderTest {

    /** Points every URL initApp sets at 127.0.0.1:9, where nothing answers. */
    private static void initAppAgainst(String server) throws Exception {
        String saved = System.getProperty("swapp.server");
        System.setProperty("swapp.server", server);
        try {
            Method initApp = SwApp.class.getDeclaredMethod("initApp");
            initApp.setAccessible(true);
            initApp.invoke(RuntimeEnvironment.getApplication());
        } finally {
            if (saved == null) System.clearProperty("swapp.server"); else System.setProperty("swapp.server", saved);
        }
    }

    @Test
    public void theSettingRedirectsEveryUrl() throws Exception {
        initAppAgainst("http://127.0.0.1:9");
        Field field = Settings.class.getDeclaredField("settings");
        field.setAccessible(true);
        Map<?, ?> settings = (Map<?, ?>) field.get(null);
        assertTrue(settings.size() > 70);
        for (Object url : settings.values()) {
            assertTrue(url.toString(), url.toString().startsWith("http://127.0.0.1:9/"));
        }
        assertEquals("http://127.0.0.1:9/sim/gettn", Settings.getSettingValue("api_for_get_unipay_tn"));
        assertEquals("http://127.0.0.1:9/unipay/gbk/back/BillQuery.php", Settings.getSettingValue("api_for_get_water_detail"));
    }

    @Test
    public void aServerThatDoesNotAnswerGivesCodeZeroWithAMessage() throws Exception {
        initAppAgainst("http://127.0.0.1:9");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final RESTLoaderResponse[] got = new RESTLoaderResponse[1];
        QueryLogin query = new QueryLogin();
        query.setUserName("demo");
        query.setPassword("123456");
        RESTLoader.execute(activity, WebserviceMethodEnums.METHOD_LOGIN, query, new RESTLoaderObserver() {
            @Override
            public void onReceiveResult(RESTLoaderResponse response, WebserviceMethodEnums method) {
                got[0] = response;
            }
        }, true, true);
        Ui.waitFor(() -> got[0] != null);
        assertEquals(0, got[0].getCode());
        assertFalse(got[0].getData() == null || got[0].getData().isEmpty());
    }

    @Test
    public void aLoginReplyParses() {
        UserProfileResult result = JsonUtils.fromJson("{\"status\":\"ok\",\"code\":\"0\",\"message\":\"登录成功\","
                + "\"result\":[{\"login_name\":\"demo\",\"user_id\":\"7\",\"mobile_num\":\"13800000000\"}]}",
                UserProfileResult.class);
        assertEquals("ok", result.getStatus());
        assertEquals("登录成功", result.getMessage());
        assertEquals("demo", result.getResult().get(0).getLogin_name());
        assertEquals("7", result.getResult().get(0).getUser_id());
        assertEquals("13800000000", result.getResult().get(0).getMobile_num());
        assertEquals(null, JsonUtils.fromJson("<html>not json</html>", UserProfileResult.class));
    }
}
