/*
 * Checks collecting and uncollecting on the shop, product and news pages, and the two lists that
 * CollectionListActivity_ shows, against the test server. The three pages are always handled in
 * one order (shop, product, news), so TABS, NAMES and the arrays built by pages() line up by
 * index. toggle taps collect and waits for the mark's background to change; collected compares
 * that background with the pressed icon; tab and rows switch the collection screen's tab and read
 * its row names. Tests log in through Ui.logInDemo or set SwApp's user fields directly before they
 * act.
 */
package com.braveto.swapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.braveto.swapp.R;
import com.braveto.swapp.SwApp;
import com.braveto.swapp.TestServer;
import com.braveto.swapp.Ui;
import com.braveto.swapp.activity.CollectionListActivity_;
import com.braveto.swapp.activity.MainActivity_;
import com.braveto.swapp.activity.NewsDetailActivity_;
import com.braveto.swapp.activity.ProductActivity_;
import com.braveto.swapp.activity.ShopActivity_;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.loader.RESTLoaderObserver;
import com.braveto.swapp.loader.RESTLoaderResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Collecting on the shop, product and news pages; "my collections" and browsing history from the "mine" tab. */
@RunWith(RobolectricTestRunner.class)
public class CollectionJobsTest {
    /**
     * Tab ids of the collection screen in the same index order as pages() and NAMES: 0 is shops, 1
     * products, 2 news.
     */
    private static final int[] TABS = {R.id.tab_collection_shops, R.id.tab_collection_products, R.id.tab_collection_news};
    /** Each list row and the page it opens show the name under the same id. */
    private static final int[] NAMES = {R.id.shop_name, R.id.product_name, R.id.news_title};

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void loggedOutCollectingAndListsAskForALoginAndTheServerRefusesAnUnknownUser() {
        // Each page is opened with id 1 while no user is logged in, so every collect tap must end
        // in the login toast.
        Activity[] pages = pages("1", "1", "1");
        for (Activity page : pages) {
            // Resetting the toast record makes the assertion read this tap's toast rather than one
            // left by an earlier page.
            ShadowToast.reset();
            collectButton(page).performClick();
            assertEquals("请先登陆后在进行操作", ShadowToast.getTextOfLatestToast());
        }
        MainActivity_ main = Ui.mine();
        for (int id : new int[] {R.id.my_likes_btn, R.id.my_history_btn}) {
            ShadowToast.reset();
            main.findViewById(id).performClick();
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        // A session whose user the server does not know: the server refuses and the icon stays.
        SwApp.setUserOnline(true);
        // User 999 is marked online without a real login, so the collect request is actually sent.
        SwApp.setUserid("999");
        collectButton(pages[0]).performClick();
        Ui.waitForToast("获取收藏状态失败");
        assertFalse(collected(pages[0]));
        // So does a reply that carries no flag.
        WebserviceMethodEnums[] calls = {WebserviceMethodEnums.METHOD_SET_SHOP_COLLECTION,
                WebserviceMethodEnums.METHOD_SET_PRODUCT_COLLECTION, WebserviceMethodEnums.METHOD_SET_NEWSDETAIL_COLLECTION};
        // Each page gets a reply with status 1 and an "ok" body whose result list is empty, passed
        // as the answer to its own collection call; calls[i] must match the kind of page in
        // pages[i].
        for (int i = 0; i < pages.length; i++) {
            ShadowToast.reset();
            ((RESTLoaderObserver) pages[i]).onReceiveResult(RESTLoaderResponse.getResponse(1, "{\"status\":\"ok\",\"result\":[]}"), calls[i]);
            assertEquals("获取收藏状态失败", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void collectedItemsAreInMyCollectionsWhoseRowsOpenTheirPagesToUncollect() {
        MainActivity_ main = Ui.mine();
        Ui.logInDemo(main);
        String[] names = new String[3];
        // These items must start out uncollected for the demo user, which the loop asserts before
        // toggling each one.
        Activity[] pages = pages("2", "3", "2");
        for (int i = 0; i < 3; i++) {
            assertFalse(collected(pages[i]));
            assertTrue(collected(toggle(pages[i])));
            // The name is kept so its row can be found later; NAMES[i] is the same id on the page
            // and in the list row.
            names[i] = Ui.text(pages[i], NAMES[i]);
        }
        main.findViewById(R.id.my_likes_btn).performClick();
        CollectionListActivity_ likes = Ui.next(main, CollectionListActivity_.class);
        assertEquals("我的收藏", Ui.text(likes, R.id.collect_title));
        for (int i = 0; i < 3; i++) {
            // k copies i because the lambda below can capture only an effectively final variable.
            final int k = i;
            ListView list = tab(likes, TABS[i]);
            List<String> rows = rows(likes, list, i);
            assertTrue(rows.contains(names[i]));
            // indexOf finds this item's row, since the list may hold other collected items as
            // well.
            list.performItemClick(null, rows.indexOf(names[i]), 0);
            // pages[i].getClass() is the generated page class, so the row must start the same kind
            // of page.
            Activity page = Ui.next(likes, pages[i].getClass());
            Ui.waitFor(() -> Ui.text(page, NAMES[k]).equals(names[k]));
            assertTrue(collected(page));
            assertFalse(collected(toggle(page)));
        }
        // Switching back to the shop tab shows a new list fragment, whose rows must no longer hold
        // the shop uncollected above.
        assertFalse(rows(likes, tab(likes, TABS[0]), 0).contains(names[0]));
    }

    @Test
    public void browsingHistoryListsThePagesTheUserOpened() {
        MainActivity_ main = Ui.mine();
        Ui.logInDemo(main);
        // The pages are only opened while logged in, not collected, yet each must appear in the
        // history on its matching tab.
        Activity[] pages = pages("3", "4", "3");
        main.findViewById(R.id.my_history_btn).performClick();
        CollectionListActivity_ history = Ui.next(main, CollectionListActivity_.class);
        assertEquals("浏览足迹", Ui.text(history, R.id.collect_title));
        for (int i = 0; i < 3; i++) {
            assertTrue(rows(history, tab(history, TABS[i]), i).contains(Ui.text(pages[i], NAMES[i])));
        }
    }

    /** The shop, product and news pages as the app opens them, once their details have arrived. */
    private static Activity[] pages(String shopId, String productId, String newsId) {
        return new Activity[] {open(ShopActivity_.class, "shop_id", shopId, NAMES[0]),
                open(ProductActivity_.class, "product_id", productId, NAMES[1]),
                open(NewsDetailActivity_.class, "news_id", newsId, NAMES[2])};
    }

    /**
     * The intent names its component, and the wait is on the page's own name view, so callers can
     * read that view straight away.
     */
    private static Activity open(Class<? extends Activity> page, String extra, String id, int name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page).putExtra(extra, id);
        Activity activity = Robolectric.buildActivity(page, intent).setup().get();
        Ui.waitFor(() -> !Ui.text(activity, name).isEmpty());
        return activity;
    }

    private static View collectButton(Activity page) {
        // The news page's collect control has the id collect, while shop and product pages use
        // mark; the icon that collected() reads is always mark.
        return page.findViewById(page instanceof NewsDetailActivity_ ? R.id.collect : R.id.mark);
    }

    /** Taps collect and waits for the server's answer to change the icon. */
    private static Activity toggle(Activity page) {
        // The background is compared by reference, so the wait ends as soon as any new drawable is
        // set on the mark.
        Drawable before = page.findViewById(R.id.mark).getBackground();
        collectButton(page).performClick();
        Ui.waitFor(() -> page.findViewById(R.id.mark).getBackground() != before);
        return page;
    }

    /**
     * Drawables loaded from the same resource share a ConstantState, so a fresh load of the
     * pressed icon matches the mark's background only while that icon is shown.
     */
    private static boolean collected(Activity page) {
        Drawable.ConstantState icon = page.findViewById(R.id.mark).getBackground().getConstantState();
        return icon == page.getDrawable(R.mipmap.product_detail_new_collect_pressed).getConstantState();
    }

    /** Shows a tab of the collection screen and returns its list once the server's rows are in. */
    private static ListView tab(CollectionListActivity_ screen, int tab) {
        RadioButton radio = screen.findViewById(tab);
        // When the tab is already checked no new fragment appears, so before is null and any shown
        // fragment is accepted; otherwise the wait needs a fragment other than the current one.
        Fragment before = radio.isChecked() ? null : screen.getSupportFragmentManager().findFragmentById(R.id.content);
        radio.performClick();
        // A one-element array lets the lambda hand the found list back, since a lambda cannot
        // assign a local variable.
        ListView[] list = new ListView[1];
        Ui.waitFor(() -> {
            Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.content);
            // A fragment just shown may not have its view yet, hence the null check before its
            // list is looked up.
            list[0] = shown == before || shown.getView() == null ? null : shown.getView().findViewById(R.id.normal_list);
            return list[0] != null && list[0].getAdapter() != null;
        });
        return list[0];
    }

    private static List<String> rows(CollectionListActivity_ screen, ListView list, int tab) {
        // Reads each row's name under the id that belongs to the tab, then prints the screen
        // title, tab label and rows to the test output.
        List<String> rows = Ui.rowTexts(list.getAdapter(), NAMES[tab]);
        System.out.println(Ui.text(screen, R.id.collect_title) + ", "
                + ((RadioButton) screen.findViewById(TABS[tab])).getText() + ": " + rows);
        return rows;
    }
}
