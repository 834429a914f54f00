/*
 * Puts two ads whose urls are product ids into a ViewFlow through AdvUtils.initAdv, then moves the
 * paused main looper's clock forward to check which ad is current. The test finds the current ad
 * by clicking it and reading the product_id extra of the screen that opens.
 */
package com.braveto.swapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.braveto.swapp.model.Adv;
import com.braveto.swapp.utility.AdvUtils;
import com.braveto.swapp.widget.CircleFlowIndicator;
import com.braveto.swapp.widget.ViewFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdvCarouselTest {

    @Test
    public void showsFirstAdAndMovesOnEachTimeSpan() {
        // setup() takes the plain host activity through create, start and resume, so the ViewFlow
        // set as its content is attached.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewFlow viewFlow = new ViewFlow(activity);
        activity.setContentView(viewFlow);
        ArrayList<Adv> advs = new ArrayList<>();
        for (String productId : new String[] {"11", "22"}) {
            Adv adv = new Adv();
            // The url is the product id that the click later puts in the product_id extra, and
            // type "1" is the url type under which the assertions expect a product screen to open.
            adv.setAdv_url(productId);
            adv.setAdv_url_type("1");
            advs.add(adv);
        }
        AdvUtils.initAdv(advs, viewFlow, new CircleFlowIndicator(activity), activity, true);

        assertEquals("11", productOpenedByCurrentAd(activity, viewFlow));
        // The test expects exactly one step for each 3000 ms of looper time, so from "11" it moves
        // to "22".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals("22", productOpenedByCurrentAd(activity, viewFlow));
        // The carousel is endless: after the last ad comes the first again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals("11", productOpenedByCurrentAd(activity, viewFlow));
    }

    private String productOpenedByCurrentAd(Activity activity, ViewFlow viewFlow) {
        // getNextStartedActivity removes the intent it returns, so each call sees only what its
        // own click started. If the click starts nothing, getStringExtra is called on null and
        // throws.
        viewFlow.getSelectedView().performClick();
        return shadowOf(activity).getNextStartedActivity().getStringExtra("product_id");
    }
}
