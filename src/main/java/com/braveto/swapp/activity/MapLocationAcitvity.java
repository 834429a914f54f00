/*
 * Shows buildings passed in the launching intent as markers on a Baidu map held in a support map
 * fragment. onCreate reads the "mapType" and "list" extras, picks a center (the lone building's
 * position, or the average of all positions in MULTILOC mode), creates the fragment through init
 * and stores a MapReady callback. getBaiduMap, reached from onResume and from location fixes,
 * lazily takes the BaiduMap from the fragment, installs marker and map click listeners, then runs
 * that callback to add markers. Device location arrives as messages on mHandler from BDUtil and
 * recenters the map. Tapping a marker highlights it and opens an info window whose button starts
 * ShopActivity_ with the building id.
 */
package com.braveto.swapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.UiThread;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.model.LatLng;
import com.braveto.swapp.R;
import com.braveto.swapp.model.OfflineBuildingInfo;
import com.braveto.swapp.utility.BDUtil;

import java.util.ArrayList;
import java.util.List;

public class MapLocationAcitvity extends FragmentActivity {
    /**
     * Buildings copied from the intent's "list" extra in onCreate; the MapReady callbacks read it
     * to place markers.
     */
    ArrayList<OfflineBuildingInfo> list = new ArrayList<>();
    /**
     * SINGLELOC or MULTILOC; Bundle.getInt yields 0, which is SINGLELOC, when the extra is absent.
     */
    int mapType;
    private Handler mHandler;
    private SupportMapFragment mMap;
    private BaiduMap mBaiduMap;
    /**
     * Marker currently shown with the selected icon, or null when nothing is selected.
     */
    private Marker mSelMarker;
    private InfoWindow mInfoWindow;
    private BitmapDescriptor mBdAddressNor;
    private BitmapDescriptor mBdAddressSel;
    /**
     * Starts as the computed center and is replaced by the device position in onReceiveLocation;
     * getBaiduMap reads it to seed the my-location data.
     */
    private LatLng mMyLatlng = null;
    private BDLocation mLocation;
    private LatLng centerLat;
    /**
     * Every marker added by addBuildingInfoToMap, scanned by isHasMarker so repeated loads do not
     * stack duplicate markers.
     */
    private List<Marker> mMarkers = new ArrayList<>();


    public static final int SINGLELOC = 0;
    public static final int MULTILOC = 1;
    /**
     * Deferred work, run by getBaiduMap once the fragment yields a map, because markers cannot be
     * added before then.
     */
    MapReady mapReady;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK must be initialized before init creates any map fragment.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.offline_map_activity);
        mBdAddressNor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_address_nor);
        mBdAddressSel = BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_address_sel);
        final TextView shop_name = (TextView) findViewById(R.id.shop_name);
        final ImageButton ivBack = (ImageButton) findViewById(R.id.go_back);
        final ImageButton my_location = (ImageButton) findViewById(R.id.my_location);
        shop_name.setText("地图定位");
        Intent intent = getIntent();
        Bundle b = intent.getExtras();
        if (b != null) {
            mapType = b.getInt("mapType");
            ArrayList<OfflineBuildingInfo> listTemp = b.getParcelableArrayList("list");
            list.addAll(listTemp);
        } else {
            Toast.makeText(this, "获取服务器数据错误", Toast.LENGTH_LONG).show();
        }
        // Single mode needs exactly one building; its position becomes both the map center and the
        // initial my-location point.
        if (list.size() == 1 && mapType == SINGLELOC) {
            final LatLng lat = new LatLng(list.get(0).getLatitude(), list.get(0).getLongitude());
            init(lat);
            centerLat = lat;
            mMyLatlng = lat;
            // The map is not available yet here, so marker loading and recentering wait for
            // getBaiduMap.
            mapReady = new MapReady() {
                @Override
                public void onMapReady() {
                    loadNearbyBuilding(list);
                    moveMapTo(centerLat);
                }
            };
        } else if (mapType == MULTILOC && list.size() > 0) {
            // center the map on the average position of all buildings
            double sumLat = 0;
            // Plain arithmetic mean; for buildings at latitudes 30.0 and 30.2 the center latitude
            // is 30.1, and longitudes are averaged the same way.
            double sumLong = 0;
            for (int i = 0; i < list.size(); i++) {
                sumLat += list.get(i).getLatitude();
                sumLong += list.get(i).getLongitude();
                Log.i("yy", "latitem" + list.get(i).getLatitude());
                Log.i("yy", "lonitem" + list.get(i).getLongitude());
            }
            Log.i("yy", "lat" + sumLat / list.size());
            Log.i("yy", "lon" + sumLong / list.size());
            final LatLng lat = new LatLng(sumLat / list.size(), sumLong / list.size());
            centerLat = lat;
            mMyLatlng = lat;
            init(centerLat);
            mapReady = new MapReady() {
                @Override
                public void onMapReady() {
                    loadNearbyBuilding(list);
                    // Reuses the locate button's handler to request a device fix, so the map then
                    // moves to the user's position rather than the average.
                    my_location.callOnClick();
                }
            };
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapLocationAcitvity.this.onBackPressed();
            }
        });
        my_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mHandler is assigned further down in onCreate, which completes before any click
                // or the MapReady callback can run.
                BDUtil.getInstance(MapLocationAcitvity.this).registerHandler(mHandler, this.hashCode());
                BDUtil.getInstance(MapLocationAcitvity.this).startBDClient();
            }
        });
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        // location result delivered by BDUtil
                        case 1:
                            // A fix arrives in msg.obj; it is applied and the client is then
                            // stopped, so each request yields one recenter.
                            BDUtil.getInstance(MapLocationAcitvity.this).startBDClient();
                            BDLocation bdLocation = (BDLocation) msg.obj;
                            onReceiveLocation(bdLocation);
                            BDUtil.getInstance(MapLocationAcitvity.this.getApplicationContext()).stopBDClient();
                            break;
                    }
                } catch (Exception e) {
                    // Any failure while handling a fix is only logged and the message is dropped.
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Builds the map at zoom 14 on the given point with rotation and overlook gestures off;
     * replace keeps a single fragment in mapContainer.
     */
    public void init(LatLng lat) {
        MapStatus ms = new MapStatus.Builder().zoom(14).target(lat).build();

        BaiduMapOptions bo = new BaiduMapOptions().mapStatus(ms).rotateGesturesEnabled(false)
                .overlookingGesturesEnabled(false).scaleControlEnabled(true).zoomControlsEnabled(true);
        mMap = SupportMapFragment.newInstance(bo);
        FragmentManager manager = getSupportFragmentManager();
        manager.beginTransaction().replace(R.id.mapContainer, mMap, "map_fragment").commit();
    }

    private void onReceiveLocation(BDLocation location) {
        // Fixes without a city name are ignored; the getBaiduMap call here also reruns the
        // MapReady callback.
        if (location != null && getBaiduMap() != null && !TextUtils.isEmpty(location.getCity())) {
            mBaiduMap.setMyLocationEnabled(true);
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(-1)
                    .latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            mLocation = location;

            mMyLatlng = new LatLng(location.getLatitude(), location.getLongitude());

            moveMapToMyLocation();

        }
    }

    /**
     * Shows a "locating" toast when either the position or the map is still missing.
     */
    private void moveMapToMyLocation() {
        if (mMyLatlng != null && mBaiduMap != null) {
            moveMapTo(mMyLatlng);
        } else {
            Toast.makeText(getApplicationContext(), "正在定位中...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Animates only the center; the current zoom level is kept.
     */
    private void moveMapTo(LatLng latlng) {
        if (latlng != null && mBaiduMap != null) {
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latlng);
            mBaiduMap.animateMapStatus(u);
        }
    }

    /**
     * Returns null while the fragment has no map yet; every call that finds a map runs mapReady
     * again, which is why addBuildingInfoToMap checks for existing markers.
     */
    private BaiduMap getBaiduMap() {
        if (mBaiduMap == null) {
            if (mMap != null) {
                mBaiduMap = mMap.getBaiduMap();
            }
            if (mBaiduMap != null) {
                try {

                    mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                            MyLocationConfiguration.LocationMode.NORMAL, false, null));

                    // Seeds the my-location point with mMyLatlng, the computed center at this
                    // stage, before any real fix.
                    MyLocationData locData = new MyLocationData.Builder().direction(-1)
                            .latitude(mMyLatlng.latitude).longitude(mMyLatlng.longitude).build();
                    mBaiduMap.setMyLocationData(locData);

                    // Marker tap: clear the previous selection, highlight this marker, and build
                    // an info window from the building stored in its extra info.
                    mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                        public boolean onMarkerClick(final Marker marker) {
                            cancelSelMarker();
                            mSelMarker = marker;
                            highLightSelMaker();
                            Bundle bd = marker.getExtraInfo();
                            if (bd != null) {
                                final OfflineBuildingInfo info = bd.getParcelable("buildingInfo");
                                if (info != null) {
                                    View view = View.inflate(MapLocationAcitvity.this, R.layout.map_info_window, null);

                                    TextView route_btnview = (TextView) view.findViewById(R.id.tv_route_btn);
                                    TextView tv_shop_name = (TextView) view.findViewById(R.id.tv_shop_name);
                                    TextView tv_shop_addr = (TextView) view.findViewById(R.id.tv_shop_addr);

                                    tv_shop_name.setText(info.getName());
                                    tv_shop_addr.setText(info.getAddr());

                                    route_btnview.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(MapLocationAcitvity.this, ShopActivity_.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("shop_id", info.getId().toString());
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                            // The map activity closes itself once the shop screen
                                            // is launched.
                                            finish();
                                        }
                                    });
                                    // The vertical offset of -100 places the window above the
                                    // marker icon instead of over it.
                                    mInfoWindow = new InfoWindow(view, marker.getPosition(), -100);
                                    mBaiduMap.showInfoWindow(mInfoWindow);
                                    LatLng la = new LatLng(info.getLatitude(), info.getLongitude());
                                    moveMapTo(la);
                                }
                            }

                            // Returning true marks the tap as handled by this listener.
                            return true;
                        }
                    });
                    mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

                        @Override
                        public void onMapClick(LatLng latLng) {
                            // A tap on empty map deselects the marker and hides its info window.
                            if (mSelMarker != null) {
                                cancelSelMarker();
                            }
                        }

                        @Override
                        public boolean onMapPoiClick(MapPoi mapPoi) {
                            // POI taps are not handled here.
                            return false;
                        }
                    });

                } catch (Exception e) {
                }

            }
        }
        if (mBaiduMap != null && mMap != null) {
            mapReady.onMapReady();
        }
        return mBaiduMap;
    }

    @UiThread
    void loadNearbyBuilding(List<OfflineBuildingInfo> list) {
        if (mBaiduMap != null) {
            if (list != null && !list.isEmpty()) {
                if (mBaiduMap != null) {
                    for (OfflineBuildingInfo buildingInfo : list) {
                        addBuildingInfoToMap(buildingInfo);
                    }
                }
            }
        }
    }

    /**
     * Swaps the selected marker to the highlighted icon.
     */
    private void highLightSelMaker() {
        if (mSelMarker != null) {
            mSelMarker.setIcon(mBdAddressSel);
        }
    }

    /**
     * Hides the info window and restores the normal icon, leaving no selection; safe to call when
     * nothing is selected.
     */
    private void cancelSelMarker() {
        if (mBaiduMap != null) {
            mBaiduMap.hideInfoWindow();
        }
        if (mSelMarker != null) {
            mSelMarker.setIcon(mBdAddressNor);
            mSelMarker = null;
        }
    }


    private void addBuildingInfoToMap(OfflineBuildingInfo buildingInfo) {
        // Skips buildings that already have a marker, so repeated MapReady runs do not duplicate
        // them.
        if (mBaiduMap != null && mBdAddressNor != null && !isHasMarker(buildingInfo)) {
            BitmapDescriptor bmpDes = mBdAddressNor;
            OverlayOptions oo = new MarkerOptions()
                    .position(new LatLng(buildingInfo.getLatitude(), buildingInfo.getLongitude())).icon(bmpDes)
                    .zIndex(9).draggable(false);
            Marker marker = (Marker) mBaiduMap.addOverlay(oo);
            Bundle bd = new Bundle();
            // The building travels with the marker so the click listener and isHasMarker can read
            // it back.
            bd.putParcelable("buildingInfo", buildingInfo);
            marker.setExtraInfo(bd);
            mMarkers.add(marker);
        }
    }

    /**
     * Linear scan of mMarkers comparing stored building ids with ==; markers without extra info
     * are skipped.
     */
    private boolean isHasMarker(OfflineBuildingInfo buildingInfo) {
        boolean result = false;
        if (mMarkers != null) {
            for (Marker marker : mMarkers) {
                Bundle bd = marker.getExtraInfo();
                if (bd != null) {
                    OfflineBuildingInfo info = bd.getParcelable("buildingInfo");
                    if (info != null) {
                        if (info.getId() == buildingInfo.getId()) {
                            result = true;
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume tries to obtain the map, since the fragment may only have its map after it
        // is attached.
        getBaiduMap();
    }

    @Override
    protected void onDestroy() {
        // Overlays are cleared before the fragment is destroyed.
        if (mBaiduMap != null) {
            mBaiduMap.clear();
        }
        if (mMap != null) {
            mMap.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Callback run by getBaiduMap once a BaiduMap instance is available.
     */
    interface MapReady {
        void onMapReady();
    }
}
