/*
 * Walks the app's start under Robolectric against the backend from TestServer: the splash, the
 * guide pages, the main screen's home tab, and the shop tab's category filter, plus a direct check
 * of SwipeDetector. A test follows each screen by taking the intent the activity started and
 * building the activity it names from that intent. Waits on server replies go through Ui.waitFor,
 * which keeps idling the main looper until the condition holds. Each step prints the texts it saw,
 * and the assertions then check the parts that matter.
 */
package com.braveto.swapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.braveto.swapp.activity.MainActivity_;
import com.braveto.swapp.activity.SplashScreenActivity_;
import com.braveto.swapp.activity.StartUp1Activity_;
import com.braveto.swapp.activity.StartUp3Activity_;
import com.braveto.swapp.data.ConstantValue;
import com.braveto.swapp.utility.SwipeDetector;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The app's start as a person sees it, from the launcher against the replacement server. Each
 * screen reached prints one line: `mvn -B test -Dtest=AppStartTest` shows the run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * TestServer.start launches the backend only while swapp.server is unset, so every test class
     * can call it and still share one server per JVM.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void firstRunGoesThroughTheGuideToTheHomeTabFilledFromTheServer() throws Exception {
        // With no earlier start in this test, the splash opens guide page 1.
        Intent next = leaveSplash();
        assertEquals(StartUp1Activity_.class.getName(), next.getComponent().getClassName());

        Activity guide1 = Robolectric.buildActivity(StartUp1Activity_.class, next).setup().get();
        System.out.println("guide page 1: " + texts(guide1.getWindow().getDecorView()));
        // The next button skips straight to StartUp3 and finishes guide page 1, and both are
        // asserted below.
        guide1.findViewById(R.id.next_btn).performClick();
        next = shadowOf(guide1).getNextStartedActivity();
        assertEquals(StartUp3Activity_.class.getName(), next.getComponent().getClassName());
        assertTrue(guide1.isFinishing());

        Activity guide3 = Robolectric.buildActivity(StartUp3Activity_.class, next).setup().get();
        System.out.println("guide page 3: " + texts(guide3.getWindow().getDecorView()));
        // No button is used on guide page 3, because a leftward fling fed to the activity is what
        // opens the main screen.
        flingLeft(guide3);
        next = shadowOf(guide3).getNextStartedActivity();
        assertEquals(MainActivity_.class.getName(), next.getComponent().getClassName());

        // The main screen is built from the intent guide page 3 sent, so it gets whatever extras
        // that intent carries.
        showsTheHomeTabFilledFromTheServer(Robolectric.buildActivity(MainActivity_.class, next).setup().get());
    }

    @Test
    public void laterRunGoesFromTheSplashStraightToTheMainScreen() throws Exception {
        // The first run stores the app version, so the next start skips the guide.
        assertEquals(StartUp1Activity_.class.getName(), leaveSplash().getComponent().getClassName());
        // This is the second splash in the same test, and the first leaveSplash has already run a
        // splash to its end, so this one takes the repeat-start path.
        Intent next = leaveSplash();
        assertEquals(MainActivity_.class.getName(), next.getComponent().getClassName());
        showsTheHomeTabFilledFromTheServer(Robolectric.buildActivity(MainActivity_.class, next).setup().get());
    }

    @Test
    public void choosingACategoryOnTheShopTabListsOnlyThatCategorysShops() throws Exception {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // Waits until ConstantValue holds both the category list and the district list from the
        // server before the shop tab is opened.
        Ui.waitFor(() -> ConstantValue.getSub_category() != null && ConstantValue.getDistrict_shop() != null);
        main.findViewById(R.id.tab_2_radio).performClick();
        // The list view exists only once the tab's layout is in place; && checks the view for null
        // before the cast reads its adapter.
        Ui.waitFor(() -> main.findViewById(R.id.normal_list) != null
                && ((ListView) main.findViewById(R.id.normal_list)).getAdapter() != null);
        final ListView shops = main.findViewById(R.id.normal_list);
        List<String> all = Ui.rowTexts(shops.getAdapter(), R.id.shop_name);
        System.out.println("shop tab, 全部分类: " + all);

        main.findViewById(R.id.category_btn).performClick();
        // Robolectric records each shown popup on the application's shadow, so the latest one is
        // the picker that category_btn just opened.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView groups = picker.getContentView().findViewById(R.id.listView);
        ListView items = picker.getContentView().findViewById(R.id.listView2);
        // Builds and clicks group row 1, which fills the item list; its first entry must be the
        // all-items choice for that group.
        groups.getAdapter().getView(1, null, groups).performClick();
        assertEquals("全部美食", items.getAdapter().getItem(0));
        // The wait below treats a new adapter object as the sign that the filtered reply has
        // arrived, so the old adapter is kept here for comparison.
        final Adapter before = shops.getAdapter();
        items.getAdapter().getView(0, null, items).performClick();
        Ui.waitFor(() -> shops.getAdapter() != before);

        List<String> food = Ui.rowTexts(shops.getAdapter(), R.id.shop_name);
        System.out.println("shop tab, " + ((TextView) main.findViewById(R.id.category_btn)).getText() + ": " + food);
        // Sorting removes the server's order from the check, so only which shops came back is
        // compared.
        Collections.sort(food);
        assertEquals(Arrays.asList("塞上老火锅", "蜀香川菜馆"), food);
        // A filter that returned every shop would fail here, since the filtered list must be
        // strictly shorter.
        assertTrue(all.size() > food.size());
    }

    /**
     * Treats the home tab as filled once the ad flow, the menu grid and the guess-you-like list
     * each have an adapter and the first find image has a click listener. It then prints the tab
     * titles, city, ad count, menu, find count and products. It asserts the four tab titles, that
     * the fifth menu cell is food, and that at least one product is listed.
     */
    private static void showsTheHomeTabFilledFromTheServer(MainActivity_ main) throws InterruptedException {
        final AdapterView<?> ads = main.findViewById(R.id.viewflow);
        final AdapterView<?> menu = main.findViewById(R.id.gridview_menu);
        final AdapterView<?> favorites = main.findViewById(R.id.product_with_shop_list);
        final int[] findIds = {R.id.find_img_1, R.id.find_img_2, R.id.find_img_3, R.id.find_img_4, R.id.find_img_5};
        Ui.waitFor(() -> ads.getAdapter() != null && menu.getAdapter() != null && favorites.getAdapter() != null
                && main.findViewById(findIds[0]).hasOnClickListeners());
        List<String> tabs = new ArrayList<>();
        for (int id : new int[] {R.id.tab_1_radio, R.id.tab_2_radio, R.id.tab_3_radio, R.id.tab_4_radio}) {
            tabs.add(((RadioButton) main.findViewById(id)).getText().toString());
        }
        // finds counts how many of the five find images got a listener, but it is only printed and
        // never asserted.
        int finds = 0;
        for (int id : findIds) {
            finds += main.findViewById(id).hasOnClickListeners() ? 1 : 0;
        }
        List<String> menuTitles = Ui.rowTexts(menu.getAdapter(), R.id.ItemText);
        List<String> products = Ui.rowTexts(favorites.getAdapter(), R.id.product_name);
        System.out.println("main screen, tabs " + tabs + "; home tab: city "
                + ((TextView) main.findViewById(R.id.button)).getText() + ", " + ConstantValue.getAdvs_1().size()
                + " ads, menu " + menuTitles + ", " + finds + " finds, guess-you-like " + products);
        assertEquals(Arrays.asList("首页", "商家", "发现", "我的"), tabs);
        assertEquals("美食", menuTitles.get(4));
        assertTrue(products.size() > 0);
    }

    /** Starts the launcher and returns the screen it opens after its 2 s delay. */
    private static Intent leaveSplash() {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity_.class).setup().get();
        // The next screen is only scheduled, so nothing may have started before the looper clock
        // moves.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        // Moving the main looper 2000 ms forward runs the splash's delayed start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        System.out.println("splash: " + texts(splash.getWindow().getDecorView()) + ", after 2 s opens "
                + next.getComponent().getShortClassName());
        // After opening the next screen, the splash must also finish itself.
        assertTrue(splash.isFinishing());
        return next;
    }

    private static void flingLeft(Activity activity) {
        // All three events share the down time t and stay at y 300, while x runs from 400 through
        // 250 to 100. That is a 300-pixel move to the left over 20 ms, sent straight to the
        // activity's onTouchEvent.
        long t = SystemClock.uptimeMillis();
        activity.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 300, 0));
        activity.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 250, 300, 0));
        activity.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 300, 0));
    }



    /**
     * Collects the text of every TextView under view, depth first in child order. Buttons count as
     * TextViews here, and other leaf views add nothing.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void swipeDetectorReportsSwipesEachWay() {
        List<String> swipes = new ArrayList<>();
        // Each callback appends one word, so the list records the order and direction of every
        // swipe reported.
        SwipeDetector detector = new SwipeDetector(new SwipeDetector.OnSwipeListener() {
            public void onRightToLeftSwipe() { swipes.add("left"); }
            public void onLeftToRightSwipe() { swipes.add("right"); }
            public void onTopToBottomSwipe() { swipes.add("down"); }
            public void onBottomToTopSwipe() { swipes.add("up"); }
        });
        // Down x, y, then up x, y: leftward, downward, upward.
        for (float[] m : new float[][] {{400, 300, 100, 310}, {300, 100, 310, 400}, {300, 400, 290, 100}}) {
            // The first row goes from (400,300) to (100,310): 300 px left against 10 px down, so
            // it must count as leftward. (300,100) to (310,400) is mostly downward, and (300,400)
            // to (290,100) is mostly upward.
            detector.onTouch(null, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, m[0], m[1], 0));
            // onTouch must return true on ACTION_UP for each swipe it recognises. No rightward row
            // is sent, so "right" must never appear in the list.
            assertTrue(detector.onTouch(null, MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, m[2], m[3], 0)));
        }
        assertEquals(Arrays.asList("left", "down", "up"), swipes);
    }
}
