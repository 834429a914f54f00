/*
 * Opens the shop page from the main screen's shop tab and follows its location button into the map
 * screen. It checks the marker, zoom, info window and my-location centring by reading the
 * BaiduMap's private fields through Robolectric's ReflectionHelpers. The current location fix
 * comes from three swapp.location.* system properties, which a test sets and the @After method
 * clears. Another test taps the share button on the shop, product and news pages. A last one
 * starts the main screen with the update agent's wifi-only flag set and checks that the start
 * turns it off.
 */
package com.braveto.swapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.braveto.swapp.R;
import com.braveto.swapp.TestServer;
import com.braveto.swapp.Ui;
import com.braveto.swapp.data.ConstantValue;
import com.braveto.swapp.activity.MainActivity_;
import com.braveto.swapp.activity.MapLocationAcitvity;
import com.braveto.swapp.activity.NewsDetailActivity_;
import com.braveto.swapp.activity.ProductActivity_;
import com.braveto.swapp.activity.ShopActivity_;
import com.umeng.update.UmengUpdateAgent;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** A shop on the map, sharing to WeChat, and the update check at start. */
@RunWith(RobolectricTestRunner.class)
public class MapShareJobsTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /**
     * Runs after every test, because system properties are global to the JVM and a fix set by one
     * test would otherwise reach the next.
     */
    @After
    public void clearLocation() {
        System.clearProperty("swapp.location.city");
        System.clearProperty("swapp.location.lat");
        System.clearProperty("swapp.location.lon");
    }

    /** The shop screen as a user opens it: the main screen's shop tab, then the row of 塞上老火锅. */
    private static ShopActivity_ shopFromTheShopTab() {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        Ui.waitFor(() -> ConstantValue.getSub_category() != null && ConstantValue.getDistrict_shop() != null);
        main.findViewById(R.id.tab_2_radio).performClick();
        // findViewById can return null until the tab's fragment view exists, so the view is
        // checked before its adapter.
        Ui.waitFor(() -> main.findViewById(R.id.normal_list) != null
                && ((ListView) main.findViewById(R.id.normal_list)).getAdapter() != null);
        ListView shops = main.findViewById(R.id.normal_list);
        // The row is found by name, so the test does not depend on the order of the list.
        shops.performItemClick(null, Ui.rowTexts(shops.getAdapter(), R.id.shop_name).indexOf("塞上老火锅"), 0);
        ShopActivity_ shop = Ui.next(main, ShopActivity_.class);
        Ui.waitFor(() -> !Ui.text(shop, R.id.shop_name).isEmpty());
        return shop;
    }

    @Test
    public void shopLocationShowsItsMarkerWhoseWindowOpensTheShopAndMyLocationCentresOnTheFix() {
        ShopActivity_ shop = shopFromTheShopTab();
        shop.findViewById(R.id.location_btn).performClick();
        MapLocationAcitvity map = Ui.next(shop, MapLocationAcitvity.class);
        // getField reads private fields by name: the map screen's map object, then its list of
        // markers.
        BaiduMap baiduMap = getField(map, "mBaiduMap");
        List<Marker> markers = getField(baiduMap, "overlays");
        assertEquals(1, markers.size());
        Marker marker = markers.get(0);
        assertEquals(38.4872, marker.getPosition().latitude, 1e-9);
        assertEquals(106.2309, marker.getPosition().longitude, 1e-9);
        MapStatus status = getField(baiduMap, "mapStatus");
        // Zoom 14 with a target at the shop's latitude shows that the map opens centred on the
        // marker.
        assertEquals(14f, status.zoom, 0f);
        assertEquals(38.4872, status.target.latitude, 1e-9);

        // Tapping the marker shows its window; tapping the map elsewhere hides it again.
        BaiduMap.OnMarkerClickListener markerClick = getField(baiduMap, "onMarkerClickListener");
        // The listener returns true, meaning it handled the tap itself.
        assertTrue(markerClick.onMarkerClick(marker));
        View window = getField(getField(baiduMap, "infoWindow"), "view");
        assertEquals("塞上老火锅", ((TextView) window.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("银川市兴庆区新华东街1号", ((TextView) window.findViewById(R.id.tv_shop_addr)).getText().toString());
        ((BaiduMap.OnMapClickListener) getField(baiduMap, "onMapClickListener")).onMapClick(new LatLng(38.4, 106.1));
        // The map tap sets the info window field back to null.
        assertNull(getField(baiduMap, "infoWindow"));

        // My location: a fix without a city leaves the map where it is; a fix in a city centres the map on it.
        System.setProperty("swapp.location.city", "");
        System.setProperty("swapp.location.lat", "38.51");
        System.setProperty("swapp.location.lon", "106.27");
        map.findViewById(R.id.my_location).performClick();
        // Idling the main looper runs the work the click posted, so the fix is handled before the
        // map status is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(38.4872, ((MapStatus) getField(baiduMap, "mapStatus")).target.latitude, 1e-9);
        System.setProperty("swapp.location.city", "银川市");
        map.findViewById(R.id.my_location).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LatLng centre = ((MapStatus) getField(baiduMap, "mapStatus")).target;
        assertEquals(38.51, centre.latitude, 1e-9);
        assertEquals(106.27, centre.longitude, 1e-9);
        // Centring on a fix also turns on the location layer and stores the fix, with the same
        // latitude of 38.51.
        assertTrue((Boolean) getField(baiduMap, "myLocationEnabled"));
        assertEquals(38.51, ((MyLocationData) getField(baiduMap, "myLocationData")).latitude, 1e-9);

        // The window is shown again, since the map tap hid it, before its route button is tapped.
        markerClick.onMarkerClick(marker);
        ((View) getField(getField(baiduMap, "infoWindow"), "view")).findViewById(R.id.tv_route_btn).performClick();
        ShopActivity_ again = Ui.next(map, ShopActivity_.class);
        // The route button opens the shop page again and finishes the map screen.
        assertTrue(map.isFinishing());
        Ui.waitFor(() -> "塞上老火锅".equals(Ui.text(again, R.id.shop_name)));
    }

    @Test
    public void sharingAShopAProductAndANewsItemSaysWeChatIsNotInstalled() {
        ShopActivity_ shop = shopFromTheShopTab();
        shareSaysNotInstalled(shop);

        // product_info_area opens a product page of this shop, whose name is waited for before
        // sharing.
        shop.findViewById(R.id.product_info_area).performClick();
        ProductActivity_ product = Ui.next(shop, ProductActivity_.class);
        Ui.waitFor(() -> !Ui.text(product, R.id.product_name).isEmpty());
        shareSaysNotInstalled(product);

        // News item 1 is opened directly by id, and sharing is tried once its title has loaded.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity_.class).putExtra("news_id", "1");
        NewsDetailActivity_ news = Robolectric.buildActivity(NewsDetailActivity_.class, intent).setup().get();
        Ui.waitFor(() -> "兴庆区两室一厅出租".equals(Ui.text(news, R.id.news_title)));
        shareSaysNotInstalled(news);
    }

    /**
     * Resets the toast record, taps share_wx and expects the not-installed toast, because the test
     * device has no such client installed.
     */
    private static void shareSaysNotInstalled(Activity screen) {
        ShadowToast.reset();
        screen.findViewById(R.id.share_wx).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateCheckAtStartFindsNoUpdateAndTheHomeTabShows() {
        // The flag is set to true before the start, so the assertion below can show that starting
        // the main screen sets it back to false.
        ReflectionHelpers.setStaticField(UmengUpdateAgent.class, "updateOnlyWifi", true);
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // The check runs on any network, shows no dialog, and the main screen goes on to its home tab.
        assertFalse((Boolean) ReflectionHelpers.getStaticField(UmengUpdateAgent.class, "updateOnlyWifi"));
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(main.isFinishing());
        // The menu grid appearing is taken to mean that the home tab is showing.
        Ui.waitFor(() -> main.findViewById(R.id.gridview_menu) != null);
        assertNotNull(main.getSupportFragmentManager().findFragmentById(R.id.content));
    }
}
