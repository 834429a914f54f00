/*
 * Robolectric tests of browsing from the main screen, run against the test server: home ads, the
 * menu grid, hot finds, the city popup, the search screen and the finds tab. home() waits until
 * the home tab's lists and find images are ready. shown, tap and rows look a view up in the
 * fragment last shown in R.id.content first, and fall back to the whole screen. rows idles the
 * looper and waits for an adapter before reading one text column, so callers need no waits of
 * their own. The city test sets SwApp's city and a system property, and clears the property in a
 * finally block.
 */
package com.braveto.swapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.braveto.swapp.R;
import com.braveto.swapp.SwApp;
import com.braveto.swapp.TestServer;
import com.braveto.swapp.Ui;
import com.braveto.swapp.activity.FindDetailActivity_;
import com.braveto.swapp.activity.MainActivity_;
import com.braveto.swapp.activity.NewsTopActivity_;
import com.braveto.swapp.activity.ProductActivity_;
import com.braveto.swapp.activity.ShopActivity_;
import com.braveto.swapp.activity.TopSearchActivity_;
import com.braveto.swapp.activity.WaterTopActivity_;
import com.braveto.swapp.activity.WebViewActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Browsing from the home tab: ads, menu, hot finds, the city popup, search, and the finds tab. */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /** The main screen with its home tab filled from the server. */
    static MainActivity_ home() {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // All four must hold; the last check covers the hot finds, which are plain views with no
        // adapter.
        Ui.waitFor(() -> ((AdapterView<?>) main.findViewById(R.id.viewflow)).getAdapter() != null
                && ((AdapterView<?>) main.findViewById(R.id.gridview_menu)).getAdapter() != null
                && ((AdapterView<?>) main.findViewById(R.id.product_with_shop_list)).getAdapter() != null
                && main.findViewById(R.id.find_img_5).hasOnClickListeners());
        return main;
    }

    /** Taps view id of the fragment shown last in R.id.content (tabs are added over each other), or of the screen. */
    static void tap(AppCompatActivity activity, int id) {
        // Idling after the click lets a tab or fragment switch finish before the next lookup.
        shown(activity, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends View> T shown(AppCompatActivity activity, int id) {
        // A fragment with a view must be in R.id.content, or these chained calls throw a
        // NullPointerException. A null view falls back to a search of the whole screen.
        T view = activity.getSupportFragmentManager().findFragmentById(R.id.content).getView().findViewById(id);
        return view != null ? view : activity.findViewById(id);
    }

    /** The rows of list id (text of view row) in the fragment shown last, once its reply has come. */
    static List<String> rows(AppCompatActivity activity, int id, int row) {
        // Idling first lets a preceding tap swap in its fragment before the list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AdapterView<?> list = shown(activity, id);
        Ui.waitFor(() -> list.getAdapter() != null);
        // row is the id of the view read in each row, not a position.
        return Ui.rowTexts(list.getAdapter(), row);
    }

    @Test
    public void homeAdsMenuAndHotFindsOpenTheirScreens() {
        MainActivity_ main = home();
        // The city's ads, one of each link type: product, shop, find, web page.
        AdapterView<?> ads = main.findViewById(R.id.viewflow);
        // Each row holds the expected screen, the extra's name and its value for ads 0 to 2. Ad 3
        // is a web page and is checked separately.
        String[][] opened = {{ProductActivity_.class.getName(), "product_id", "1"},
                {ShopActivity_.class.getName(), "shop_id", "3"}, {FindDetailActivity_.class.getName(), "find_id", "1"}};
        for (int i = 0; i < opened.length; i++) {
            // getView with a null convertView builds a fresh view for each ad, and clicking it
            // starts the linked screen.
            ads.getAdapter().getView(i, null, ads).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(opened[i][0], intent.getComponent().getClassName());
            assertEquals(opened[i][2], intent.getStringExtra(opened[i][1]));
        }
        ads.getAdapter().getView(3, null, ads).performClick();
        WebView page = Ui.next(main, WebViewActivity_.class).findViewById(R.id.web_view);
        // Only the URL's ending is compared, so the server's host and port do not matter.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/img/ad4_page.png"));

        main.findViewById(R.id.find_img_2).performClick();
        assertEquals("2", Ui.next(main, FindDetailActivity_.class).getIntent().getStringExtra("find_id"));

        // The menu: water, gas, 房产·家装, news, then four shop categories, whatever the titles.
        AdapterView<?> menu = main.findViewById(R.id.gridview_menu);
        assertEquals("水费缴纳", Ui.rowTexts(menu.getAdapter(), R.id.ItemText).get(0));
        // Positions 0 and 1 start the same bill screen, with pay_type 0 and 1.
        menu.performItemClick(null, 0, 0);
        assertEquals("0", Ui.next(main, WaterTopActivity_.class).getIntent().getStringExtra("pay_type"));
        menu.performItemClick(null, 1, 1);
        assertEquals("1", Ui.next(main, WaterTopActivity_.class).getIntent().getStringExtra("pay_type"));
        menu.performItemClick(null, 3, 3);
        Ui.next(main, NewsTopActivity_.class);
        // Position 2 swaps in a category fragment instead of starting a screen, so the looper is
        // idled and the label is read from that fragment.
        menu.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("房产·家装", ((TextView) shown(main, R.id.category_btn)).getText());
        // Back on the home tab, the menu is looked up again in the newly shown fragment and waited
        // for.
        tap(main, R.id.tab_1_radio);
        AdapterView<?> newMenu = shown(main, R.id.gridview_menu);
        Ui.waitFor(() -> newMenu.getAdapter() != null);
        // Position 7, the last of the four shop categories, shows its own category label.
        newMenu.performItemClick(null, 7, 7);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("都市生活", ((TextView) shown(main, R.id.category_btn)).getText());
        tap(main, R.id.tab_1_radio);
        // The view-all entry opens the category view with the all-categories label.
        tap(main, R.id.view_all_shop);
        assertEquals("全部分类", ((TextView) shown(main, R.id.category_btn)).getText());
    }

    @Test
    public void cityChosenInThePopupIsUsedByLaterCalls() {
        MainActivity_ main = home();
        tap(main, R.id.button);
        // The popup is found through the application's shadow, not the activity's.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The located city comes from the location device.
        assertEquals("银川市", ((TextView) popup.getContentView().findViewById(R.id.txt_city)).getText());
        // City rows are tagged with their names, so a row is tapped by name rather than by
        // position.
        popup.getContentView().findViewWithTag("贺兰").performClick();
        assertFalse(popup.isShowing());
        assertEquals("贺兰", Ui.text(main, R.id.button));
        // The choice sets SwApp's city id, and the shops tab then lists the single shop for that
        // city.
        assertEquals("20000", SwApp.getCityID());
        tap(main, R.id.tab_2_radio);
        assertEquals(Arrays.asList("贺兰羊肉馆"), rows(main, R.id.normal_list, R.id.shop_name));

        // The located-city row takes the area of that name.
        System.setProperty("swapp.location.city", "灵武市");
        // The property sets the located city for the popup, and it is cleared in finally even if a
        // tap throws.
        try {
            tap(main, R.id.tab_1_radio);
            tap(main, R.id.button);
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.ll_change_cities).performClick();
        } finally {
            System.clearProperty("swapp.location.city");
        }
        // The located-city row picks the area named by the property, which gives a different id
        // and label.
        assertEquals("40000", SwApp.getCityID());
        assertEquals("灵武市", ((TextView) shown(main, R.id.button)).getText());
    }

    @Test
    public void homeSearchBoxSearchesShopsProductsAndNews() {
        MainActivity_ main = home();
        EditText box = main.findViewById(R.id.search_text);
        box.setText("火锅");
        // Focus is set so the editor action acts on this box; the search action starts a screen
        // with the box's text.
        shadowOf(main).setCurrentFocus(box);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("火锅", shadowOf(main).getNextStartedActivity().getStringExtra("search_str"));
        // The button starts another search screen. Ui.next takes that start, because the
        // editor-action start was already read above.
        main.findViewById(R.id.search_btn).performClick();
        TopSearchActivity_ search = Ui.next(main, TopSearchActivity_.class);
        assertEquals(Arrays.asList("塞上老火锅"), rows(search, R.id.normal_list, R.id.shop_name));
        // A tab switch or the search button searches the box's text again.
        assertEquals(Arrays.asList("双人火锅套餐"), search(search, "火锅", R.id.tab_collection_products, R.id.product_name));
        assertEquals(Arrays.asList("兴庆区两室一厅出租"), search(search, "出租", R.id.tab_collection_news, R.id.news_title));
        assertEquals(Arrays.asList("招聘餐厅服务员"), search(search, "招聘", R.id.search_btn, R.id.news_title));
        // A query with no match gives an empty list and shows the empty text.
        assertEquals(Arrays.asList(), search(search, "没有的东西", R.id.search_btn, R.id.news_title));
        TextView empty = shown(search, R.id.tvEmpty);
        assertEquals("没有找到相关内容", empty.getText());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    private static List<String> search(TopSearchActivity_ search, String text, int button, int row) {
        ((EditText) search.findViewById(R.id.search_text)).setText(text);
        // The text is set before the click, so the click searches this text.
        search.findViewById(button).performClick();
        return rows(search, R.id.normal_list, row);
    }

    @Test
    public void findsTabOpensAFindWithItsProducts() {
        // Built without home(): the finds tab loads its own list.
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        tap(main, R.id.tab_3_radio);
        AdapterView<?> finds = shown(main, R.id.find_list);
        Ui.waitFor(() -> finds.getAdapter() != null);
        // The server supplies five finds for this list.
        assertEquals(5, finds.getAdapter().getCount());
        finds.performItemClick(null, 0, 0);
        FindDetailActivity_ find = Ui.next(main, FindDetailActivity_.class);
        ViewGroup grid = find.findViewById(R.id.grid_view_area);
        // The find's product grid is added as a child once its reply arrives, and the first child
        // is read below.
        Ui.waitFor(() -> grid.getChildCount() > 0);
        assertEquals("火锅美食节", Ui.text(find, R.id.find_title));
        assertEquals("全城火锅\n低至五折", Ui.text(find, R.id.find_detail));
        AdapterView<?> products = (AdapterView<?>) grid.getChildAt(0);
        assertEquals(Arrays.asList("双人火锅套餐", "100元代金券"), Ui.rowTexts(products.getAdapter(), R.id.product_name));
        // Position 1 is the second product, which opens with product_id 2.
        products.performItemClick(null, 1, 1);
        assertEquals("2", Ui.next(find, ProductActivity_.class).getIntent().getStringExtra("product_id"));
        // Back on the finds tab brings the screen to the home tab, whose radio button is checked
        // afterwards.
        tap(main, R.id.back_btn);
        assertTrue(((RadioButton) main.findViewById(R.id.tab_1_radio)).isChecked());
    }
}
