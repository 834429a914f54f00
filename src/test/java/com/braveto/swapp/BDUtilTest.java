/*
 * Gives BDUtil a city and a latitude through system properties. It checks that a started client
 * posts one location, as message what 1, to a handler registered on the main looper. It also
 * checks that stopBDClient drops a start whose delivery is still queued.
 */
package com.braveto.swapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.braveto.swapp.utility.BDUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BDUtilTest {

    @After
    public void clearLocation() {
        // System properties outlive a test, so clearing them keeps this location out of later
        // tests.
        System.clearProperty("swapp.location.city");
        System.clearProperty("swapp.location.lat");
    }

    @Test
    public void deliversLocationToRegisteredHandlerUntilStopped() {
        System.setProperty("swapp.location.city", "石嘴山市");
        System.setProperty("swapp.location.lat", "39.01");
        final List<BDLocation> fixes = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    fixes.add((BDLocation) msg.obj);
                }
            }
        };
        BDUtil bd = BDUtil.getInstance(RuntimeEnvironment.getApplication());
        bd.registerHandler(handler, handler.hashCode());

        bd.startBDClient();
        // Nothing has arrived before the looper runs, which shows the fix is posted to the handler
        // and not delivered inside startBDClient.
        assertEquals(0, fixes.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fixes.size());
        assertEquals("石嘴山市", fixes.get(0).getCity());
        assertEquals(39.01, fixes.get(0).getLatitude(), 1e-9);

        // A second start queues another delivery, and stopping before the looper idles must cancel
        // it, so the count stays at 1.
        bd.startBDClient();
        bd.stopBDClient();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fixes.size());
    }
}
