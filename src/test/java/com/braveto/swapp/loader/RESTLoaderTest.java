/*
 * Checks RESTLoader and the URL table against whatever server the swapp.server system property
 * names. initAppAgainst reruns SwApp's private initApp by reflection with that property set, then
 * puts the old value back. Some tests point the app at a loopback port where nothing answers, to
 * get a failed call. Others run an in-process HttpServer that echoes the request back, so the data
 * the observer receives shows exactly what was sent. Replies reach observers through the main
 * looper, and Ui.waitFor polls until they arrive.
 */
package com.braveto.swapp.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.braveto.swapp.Settings;
import com.braveto.swapp.SwApp;
import com.braveto.swapp.Ui;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.model.UserProfileResult;
import com.braveto.swapp.query.Query;
import com.braveto.swapp.query.QueryCommon;
import com.braveto.swapp.query.QueryLogin;
import com.braveto.swapp.query.QueryRelease;
import com.braveto.swapp.utility.JsonUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class RESTLoaderTest {

    /** Points every URL initApp sets at server. */
    private static void initAppAgainst(String server) throws Exception {
        String saved = System.getProperty("swapp.server");
        System.setProperty("swapp.server", server);
        try {
            Method initApp = SwApp.class.getDeclaredMethod("initApp");
            initApp.setAccessible(true);
            initApp.invoke(RuntimeEnvironment.getApplication());
        } finally {
            // Restoring the previous value, or clearing it if there was none, keeps the override
            // from leaking into later tests.
            if (saved == null) System.clearProperty("swapp.server"); else System.setProperty("swapp.server", saved);
        }
    }

    @Test
    public void theSettingRedirectsEveryUrl() throws Exception {
        initAppAgainst("http://127.0.0.1:9");
        // The private static map of settings is read by reflection. Having more than 70 entries,
        // all under the new host, shows the property reached the whole table.
        Field field = Settings.class.getDeclaredField("settings");
        field.setAccessible(true);
        Map<?, ?> settings = (Map<?, ?>) field.get(null);
        assertTrue(settings.size() > 70);
        for (Object url : settings.values()) {
            assertTrue(url.toString(), url.toString().startsWith("http://127.0.0.1:9/"));
        }
        // Two entries keep their own paths after the host is replaced, for example the path
        // /sim/gettn.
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
        // A connection that fails gives code 0, yet the response still carries a non-empty
        // message.
        assertEquals(0, got[0].getCode());
        assertFalse(got[0].getData() == null || got[0].getData().isEmpty());
    }

    /** A slow middle call must not swallow the newest call's reply, nor replace it when it comes back. */
    @Test
    public void theNewestCallOfAMethodIsAnsweredWhileAnOlderOneIsStillRunning() throws Exception {
        // A one-element array lets the server thread record that the slow reply has been sent. It
        // is set only after close, so true means the reply has gone out completely.
        boolean[] slowAnswered = new boolean[1];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The request whose body holds category_id=slow is held for 1500 ms, so its reply
            // comes back after the newest call's reply.
            if (body.contains("category_id=slow")) {
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            byte[] reply = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
            slowAnswered[0] |= body.contains("category_id=slow");
        });
        // A cached thread pool lets the held slow request run alongside the newest one. Without an
        // executor, HttpServer handles exchanges on its own dispatcher thread, so the newest
        // request would wait behind the slow one.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        try {
            initAppAgainst("http://127.0.0.1:" + server.getAddress().getPort());
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            List<String> got = new ArrayList<>();
            RESTLoaderObserver observer = (response, method) -> got.add(response.getData());
            for (String id : new String[] {"first", "slow", "newest"}) {
                QueryCommon query = new QueryCommon();
                query.setId(id);
                RESTLoader.execute(activity, WebserviceMethodEnums.METHOD_GET_TEXT_API, query, observer, true, true);
                // Only the first call is awaited. The slow and newest calls are then in flight
                // together for the same method.
                if (id.equals("first")) Ui.waitFor(() -> got.size() == 1);
            }
            // The test waits until the slow reply has left the server and two replies have reached
            // the observer. The extra sleep and idle then give a late slow reply time to be
            // delivered, which would show up as a third entry.
            Ui.waitFor(() -> slowAnswered[0] && got.size() == 2);
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            // The echoed bodies show that the id set on QueryCommon goes out as category_id for
            // this method.
            assertEquals("[category_id=first, category_id=newest]", got.toString());
        } finally {
            server.stop(0);
        }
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
        // A body that is not JSON parses to null instead of throwing.
        assertEquals(null, JsonUtils.fromJson("<html>not json</html>", UserProfileResult.class));
    }

    /** Each call reaches its own path and sends every argument it is given, under its own key. */
    @Test
    public void myPostsTheUnionPayNumberAndANewPostSendWhatTheyAreGiven() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The echo joins the path and the raw form body with "?", for example
            // "/sim/gettn?user_id=7".
            byte[] reply = (exchange.getRequestURI().getPath() + "?"
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        try {
            initAppAgainst("http://127.0.0.1:" + server.getAddress().getPort());
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            QueryCommon user = new QueryCommon();
            user.setUser_id("7");
            QueryRelease post = new QueryRelease();
            post.setNews_img2("b.png");
            post.setHolder("7");
            post.setValidity_period(2);
            // This method also sends offset=1, a value the query never set.
            assertEquals(Arrays.asList("/api/index.php/Platnewsn/getUserAddDateList", "offset=1", "user_id=7"),
                    sent(activity, WebserviceMethodEnums.METHOD_GET_MyNews_RELEASE, user));
            assertEquals(Arrays.asList("/sim/gettn", "user_id=7"), sent(activity, WebserviceMethodEnums.METHOD_GET_UNIPAY_TN, user));
            List<String> posted = sent(activity, WebserviceMethodEnums.METHOD_ADD_NEWSRELEASE, post);
            // containsAll is used because the post may carry other fields besides the three that
            // were set.
            assertTrue(posted.toString(), posted.containsAll(Arrays.asList("news_img2=b.png", "holder=7", "validity_period=2")));
        } finally {
            server.stop(0);
        }
    }

    /** The path and the sorted form fields of the request that method made, as the echoing server returned them. */
    private static List<String> sent(Activity activity, WebserviceMethodEnums method, Query query) {
        String[] got = new String[1];
        RESTLoader.execute(activity, method, query, (response, m) -> got[0] = response.getData(), true, true);
        Ui.waitFor(() -> got[0] != null);
        // Splitting on "?" and "&" leaves the path at index 0. Sorting only from index 1 keeps the
        // path first and makes the order of the form fields irrelevant.
        List<String> parts = new ArrayList<>(Arrays.asList(got[0].split("[?&]")));
        Collections.sort(parts.subList(1, parts.size()));
        return parts;
    }
}
