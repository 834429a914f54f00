/*
 * Drives the main screen's shop tab, the shop page and the product page under Robolectric against
 * the test server, checking results by tapping views and reading the intents the screens start.
 * The first test picks categories through the popup picker (pickCategory) and a district through
 * an alert dialog, then opens a shop and works its buy counters, call button and location button.
 * Other tests open pages directly by id through open(), hand a failed area reply straight to
 * onReceiveResult, or build the category picker and a product row in code. Tapping and finding
 * views uses BrowseJobsTest's helpers; Ui supplies waiting, row texts and the next started screen.
 */
package com.braveto.swapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.braveto.swapp.R;
import com.braveto.swapp.SwApp;
import com.braveto.swapp.TestServer;
import com.braveto.swapp.Ui;
import com.braveto.swapp.activity.FindDetailActivity_;
import com.braveto.swapp.activity.MainActivity_;
import com.braveto.swapp.activity.MapLocationAcitvity;
import com.braveto.swapp.activity.ProductActivity_;
import com.braveto.swapp.activity.ShopActivity_;
import com.braveto.swapp.data.ConstantValue;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.loader.RESTLoaderResponse;
import com.braveto.swapp.view.ProductWithBuyBtnView;
import com.braveto.swapp.view.ViewLeft2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

/** The shop-list tab by district, a shop's page and a product's page. */
@RunWith(RobolectricTestRunner.class)
public class BrowseShopJobsTest {

    /**
     * Runs once before the first test, so the screens' requests have a server to answer them.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void shopTabByDistrictOpensAShopWhoseProductsAreCountedAndTotalled() {
        // setup() takes the activity through create, start and resume, so the main screen is
        // showing before its shop tab is tapped.
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        BrowseJobsTest.tap(main, R.id.tab_2_radio);
        ListView shops = BrowseJobsTest.shown(main, R.id.normal_list);
        // The list has no adapter until it has loaded, so later getAdapter() calls would return
        // null without this wait.
        Ui.waitFor(() -> shops.getAdapter() != null);
        // A category's ads replace the last one's, also when it has none (美食 has shop 1's, 美发 none).
        AdapterView<?> ads = BrowseJobsTest.shown(main, R.id.viewflow);
        pickCategory(main, 1, 1);
        // getView builds the first ad's view outside the flow; clicking it must start the shop
        // screen, whose shop_id extra is read from the next started intent.
        ads.getAdapter().getView(0, null, ads).performClick();
        assertEquals("1", shadowOf(main).getNextStartedActivity().getStringExtra("shop_id"));
        // Group 4, item 1 has no ads, so the flow's adapter is cleared to null instead of keeping
        // the previous category's ads.
        pickCategory(main, 4, 1);
        assertNull(ads.getAdapter());
        // Group 0 has no items, so item -1 skips the item tap; in this category the second ad
        // belongs to shop 3.
        pickCategory(main, 0, -1);
        ads.getAdapter().getView(1, null, ads).performClick();
        assertEquals("3", shadowOf(main).getNextStartedActivity().getStringExtra("shop_id"));
        // With all categories the list holds six shops; waiting for that count lets the reload
        // finish before the district filter is applied.
        Ui.waitFor(() -> shops.getAdapter().getCount() == 6);
        BrowseJobsTest.tap(main, R.id.district_btn);
        // 全部区域, then the city's shop districts (新华街商圈 first), then its other districts.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The count drops from 6 to 2 once the filtered rows are in; reading names earlier would
        // see the old rows.
        Ui.waitFor(() -> shops.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("塞上老火锅", "丽人美发"), Ui.rowTexts(shops.getAdapter(), R.id.shop_name));
        // performItemClick with a null view runs the list's item listener for row 0, 塞上老火锅, as a
        // tap would.
        shops.performItemClick(null, 0, 0);

        ShopActivity_ shop = Ui.next(main, ShopActivity_.class);
        ViewGroup products = shop.findViewById(R.id.product_list);
        // Products are added as child views rather than through an adapter, so the wait counts
        // children: two for this shop.
        Ui.waitFor(() -> products.getChildCount() == 2);
        assertEquals("塞上老火锅", Ui.text(shop, R.id.shop_name));
        assertEquals("银川市兴庆区新华东街1号", Ui.text(shop, R.id.shop_address));
        assertNotNull(((AdapterView<?>) shop.findViewById(R.id.viewflow)).getAdapter());
        // 双人火锅套餐 98.00 twice; 100元代金券 88.00 up once and down twice stays at 0.
        View first = products.getChildAt(0);
        View second = products.getChildAt(1);
        first.findViewById(R.id.plus_btn).performClick();
        first.findViewById(R.id.plus_btn).performClick();
        second.findViewById(R.id.plus_btn).performClick();
        second.findViewById(R.id.miu_btn).performClick();
        second.findViewById(R.id.miu_btn).performClick();
        // Minus never takes the count below zero: 1 - 1 = 0, and the second minus leaves it at 0.
        assertEquals("0", ((TextView) second.findViewById(R.id.buy_count)).getText().toString());
        // products_count adds up units rather than rows: 2 of the first product and 0 of the
        // second give 2, and the sum is 2 × 98.00 = 196.00, shown with two decimals.
        assertEquals("2", Ui.text(shop, R.id.products_count));
        assertEquals("196.00", Ui.text(shop, R.id.order_sum_2));

        shop.findViewById(R.id.call_btn).performClick();
        // The call button starts an intent whose data is the shop's phone number as a tel: URI.
        assertEquals("tel:09515000001", shadowOf(shop).getNextStartedActivity().getDataString());
        shop.findViewById(R.id.location_btn).performClick();
        Intent map = shadowOf(shop).getNextStartedActivity();
        assertEquals(MapLocationAcitvity.class.getName(), map.getComponent().getClassName());
        // The location button starts the map screen with a parcelable "list" extra; a single entry
        // means only this shop is sent.
        assertEquals(1, map.getParcelableArrayListExtra("list").size());
    }

    @Test
    public void guessYouLikeOpensAProductWithCountAndRecommendedProducts() {
        MainActivity_ main = BrowseJobsTest.home();
        ((AdapterView<?>) main.findViewById(R.id.product_with_shop_list)).performItemClick(null, 0, 0);
        // Row 0 of the home list opens its product page; the page's recommended list is filled
        // after its details load.
        ProductActivity_ product = Ui.next(main, ProductActivity_.class);
        ListView recommended = product.findViewById(R.id.product_list);
        Ui.waitFor(() -> recommended.getAdapter() != null);
        // The city's best seller, with the shop's other product recommended.
        assertEquals("100元代金券", Ui.text(product, R.id.product_name));
        assertEquals("塞上老火锅", Ui.text(product, R.id.shop_name));
        assertEquals("88.00", Ui.text(product, R.id.product_price));
        assertEquals("每桌限用一张", Ui.text(product, R.id.product_detail));
        assertEquals("1", Ui.text(product, R.id.buy_count));
        // The page opens with a count of 1; two minus taps stop at 0 instead of -1, and one plus
        // brings it back to 1.
        product.findViewById(R.id.miu_btn).performClick();
        product.findViewById(R.id.miu_btn).performClick();
        assertEquals("0", Ui.text(product, R.id.buy_count));
        product.findViewById(R.id.plus_btn).performClick();
        assertEquals("1", Ui.text(product, R.id.buy_count));
        product.findViewById(R.id.call).performClick();
        assertEquals("tel:09515000001", shadowOf(product).getNextStartedActivity().getDataString());

        // Only the shop's other product is recommended; the product that is open is not in the
        // list.
        assertEquals(Arrays.asList("双人火锅套餐"), Ui.rowTexts(recommended.getAdapter(), R.id.product_name));
        recommended.performItemClick(null, 0, 0);
        // A recommended row starts a new product page for id 1, and the page it was tapped on is
        // finishing afterwards.
        assertEquals("1", Ui.next(product, ProductActivity_.class).getIntent().getStringExtra("product_id"));
        assertTrue(product.isFinishing());
    }

    @Test
    public void shopWithoutOnlineSaleHidesBuyingAndUnknownItemsSayTheyFailed() {
        // Shop 2 has no online sale, so its page hides the pay area and each product row's counter
        // area.
        ShopActivity_ noSale = open(ShopActivity_.class, "shop_id", "2");
        ViewGroup products = noSale.findViewById(R.id.product_list);
        Ui.waitFor(() -> products.getChildCount() == 1);
        assertEquals(View.GONE, noSale.findViewById(R.id.pay_btn_area).getVisibility());
        assertEquals(View.GONE, products.getChildAt(0).findViewById(R.id.buy_count_area).getVisibility());

        // Logged in with a mobile, collecting on the failed shop page and buying on the failed product page do nothing.
        Ui.demoLoggedIn();
        // Shop 99 is unknown to the server; the page reports the failure in a toast, and the
        // collect tap that follows must throw nothing.
        ShopActivity_ unknownShop = open(ShopActivity_.class, "shop_id", "99");
        Ui.waitForToast("获取商家详情失败");
        unknownShop.findViewById(R.id.mark).performClick();
        ProductActivity_ unknownProduct = open(ProductActivity_.class, "product_id", "99");
        Ui.waitForToast("获取商品详情失败");
        unknownProduct.findViewById(R.id.buy_btn).performClick();
        // getNextStartedActivity returns null when nothing was started, which shows that buy did
        // nothing on a page with no product.
        assertNull(shadowOf(unknownProduct).getNextStartedActivity());
        open(FindDetailActivity_.class, "find_id", "99");
        Ui.waitForToast("获取发现详情失败");
    }

    /**
     * Opens the category popup, the application's latest popup window, and taps the given group;
     * when item is 0 or more it then taps that item in the second list, which the group tap has
     * just filled.
     */
    private static void pickCategory(MainActivity_ main, int group, int item) {
        BrowseJobsTest.tap(main, R.id.category_btn);
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView groups = picker.findViewById(R.id.listView);
        ListView items = picker.findViewById(R.id.listView2);
        groups.getAdapter().getView(group, null, groups).performClick();
        // 全部分类 has no items: tapping the group picks it.
        if (item >= 0) {
            items.getAdapter().getView(item, null, items).performClick();
        }
    }

    @Test
    public void aFirstStartWhoseAreaRequestFailsKnowsNoAreasYet() {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // Clearing the stored area data makes the screen behave as on a first start, with nothing
        // cached, before the reply arrives.
        SwApp.setAreaDistrict(null);
        // A reply with status 0 and the body "no answer" is passed straight to the screen as the
        // answer to the area request.
        main.onReceiveResult(RESTLoaderResponse.getResponse(0, "no answer"), WebserviceMethodEnums.METHOD_GET_AREA_DISTRICT_DATA);
        // After the failure the area list must be empty rather than null, or isEmpty() would
        // throw.
        assertTrue(ConstantValue.getArea().isEmpty());
    }

    /**
     * Builds and sets up the screen with an intent carrying one string extra, the id the screen
     * loads.
     */
    private static <T extends Activity> T open(Class<T> screen, String extra, String id) {
        Intent intent = new Intent().putExtra(extra, id);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void categoryPickerShowsEachTappedGroupsItemsOnce() {
        // A bare Activity is enough to host the picker, which is built directly in code.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<String> food = new ArrayList<>(Arrays.asList("全部美食", "火锅"));
        ArrayList<String> home = new ArrayList<>(Arrays.asList("全部房产·家装", "家装"));
        // 休闲娱乐 has no sub-categories; 汽车汇 and 都市生活 are not given.
        ViewLeft2 picker = new ViewLeft2(activity, new ArrayList<>(Arrays.asList("不限")), food,
                new ArrayList<String>(), null, null, home);
        ListView groups = picker.findViewById(R.id.listView);
        ListView items = picker.findViewById(R.id.listView2);
        groups.getAdapter().getView(2, null, groups).performClick();
        picker.onClick(picker);
        assertEquals(1, items.getCount());
        groups.getAdapter().getView(2, null, groups).performClick();
        groups.getAdapter().getView(5, null, groups).performClick();
        // Two entries and no more: tapping the same group twice and then another group does not
        // add to the items already shown.
        assertEquals(2, items.getCount());
        assertEquals("家装", items.getAdapter().getItem(1));

        // Shop tab's picker: 全部分类 has no items, so tapping it after 美食 empties the item list.
        picker = new ViewLeft2(activity, null, food, food, food, food, home);
        groups = picker.findViewById(R.id.listView);
        items = picker.findViewById(R.id.listView2);
        // Group 1 is the food list, which has two entries.
        groups.getAdapter().getView(1, null, groups).performClick();
        assertEquals(2, items.getCount());
        groups.getAdapter().getView(0, null, groups).performClick();
        assertEquals(0, items.getCount());
    }

    @Test
    public void productRowBuiltInCodeShowsItsProduct() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Covers both constructors: one taking only a context, and one given null attributes and
        // style 0.
        for (ProductWithBuyBtnView row : new ProductWithBuyBtnView[] {new ProductWithBuyBtnView(activity),
                new ProductWithBuyBtnView(activity, null, 0)}) {
            row.setProduct_name("双人火锅套餐");
            // Passing "0" to the display setter hides the buy counter area, and the name set just
            // before is read back unchanged.
            row.setBuy_count_area_display("0");
            assertEquals("双人火锅套餐", row.getProduct_name());
            assertEquals(View.GONE, row.findViewById(R.id.buy_count_area).getVisibility());
        }
    }
}
