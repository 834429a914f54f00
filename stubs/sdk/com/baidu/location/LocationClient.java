// Stand-in for Baidu's location SDK, com.baidu.location.LocationClient: the location device. Each start() reports
// one fix, later on the main looper, to the registered listeners; stop() drops a fix not yet reported. The fix is
// the location held in the Java system properties swapp.location.lat, swapp.location.lon and swapp.location.city
// (default 银川市, 38.487 N 106.231 E), radius 30 m.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            BDLocation location = new BDLocation();
            location.setLatitude(Double.parseDouble(System.getProperty("swapp.location.lat", "38.487")));
            location.setLongitude(Double.parseDouble(System.getProperty("swapp.location.lon", "106.231")));
            location.setCity(System.getProperty("swapp.location.city", "银川市"));
            location.setRadius(30f);
            for (BDLocationListener listener : listeners) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        handler.removeCallbacks(fix);
        handler.post(fix);
    }

    public void stop() {
        handler.removeCallbacks(fix);
    }
}
