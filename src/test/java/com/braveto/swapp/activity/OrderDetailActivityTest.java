/*
 * Robolectric tests of the order detail screen, run against the local test server. Each test logs
 * in the demo user and places a fresh order through the shop screen with openNewOrder. The first
 * test checks the shown order, its ticket link and cancelling it. The second drives two payment
 * paths that both come back unpaid. startServer runs once for the class, before any per-test
 * login.
 */
package com.braveto.swapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braveto.swapp.R;
import com.braveto.swapp.TestServer;
import com.braveto.swapp.Ui;
import com.braveto.swapp.wxapi.WXPayEntryActivity;
import com.unionpay.uppay.PayActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @BeforeClass
    public static void startServer() {
        // Runs once per class, so every test shares one server and the orders placed on it.
        TestServer.start();
    }

    @Before
    public void logInDemoUser() {
        // Sets the demo session before each test, so the buy, cancel and pay taps below act for
        // that user.
        Ui.demoLoggedIn();
    }

    /** Buys two of the first product on shop 1 and opens the order detail the shop screen starts. */
    private static OrderDetailActivity_ openNewOrder() throws Exception {
        ShopActivity_ shop = Robolectric.buildActivity(ShopActivity_.class,
                new Intent().putExtra("shop_id", "1")).setup().get();
        final ViewGroup products = shop.findViewById(R.id.product_list);
        // The product list fills only after the server replies, so the plus taps wait for at least
        // one row.
        Ui.waitFor(() -> products.getChildCount() > 0);
        // Two taps on the first row give the buy count of 2 and the 196.00 sum that the first test
        // checks.
        products.getChildAt(0).findViewById(R.id.plus_btn).performClick();
        products.getChildAt(0).findViewById(R.id.plus_btn).performClick();
        shop.findViewById(R.id.buy_btn).performClick();
        // Ui.next takes the activity the buy tap started and returns it built as an
        // OrderDetailActivity_.
        OrderDetailActivity_ detail = Ui.next(shop, OrderDetailActivity_.class);
        // The pay status is empty until the order reply arrives. Waiting on it means the order
        // number and sum read later come from the server.
        Ui.waitFor(() -> !Ui.text(detail, R.id.pay_status).isEmpty());
        return detail;
    }

    @Test
    public void aNewOrderShowsShopProductsAndSumAndCancellingShowsItCancelled() throws Exception {
        OrderDetailActivity_ detail = openNewOrder();
        assertEquals("塞上老火锅", Ui.text(detail, R.id.shop_name));
        ViewGroup products = detail.findViewById(R.id.product_list);
        // Only the first product was bought, so the order holds exactly one row.
        assertEquals(1, products.getChildCount());
        assertEquals("双人火锅套餐", ((TextView) products.getChildAt(0).findViewById(R.id.product_name)).getText());
        assertEquals("2", ((TextView) products.getChildAt(0).findViewById(R.id.buy_count)).getText());
        assertEquals("196.00", Ui.text(detail, R.id.order_sum));
        assertEquals("未付款", Ui.text(detail, R.id.pay_status));

        // The ticket button starts the ticket screen with the product id, this order's number as
        // order_id, and from=order. The test reads that intent but does not build the screen.
        products.getChildAt(0).findViewById(R.id.view_ticket_btn).performClick();
        Intent tickets = shadowOf(detail).getNextStartedActivity();
        assertEquals(TicketDetailActivity_.class.getName(), tickets.getComponent().getClassName());
        assertEquals("1", tickets.getStringExtra("product_id"));
        assertEquals(Ui.text(detail, R.id.order_num), tickets.getStringExtra("order_id"));
        assertEquals("order", tickets.getStringExtra("from"));

        // Cancelling is a server call, so the status is polled until the cancelled text shows.
        // Only then is the pay button area expected to be gone.
        detail.findViewById(R.id.cancel_order_btn).performClick();
        Ui.waitFor(() -> Ui.text(detail, R.id.pay_status).equals("已取消(用户取消)"));
        assertEquals(View.GONE, detail.findViewById(R.id.pay_btn_area).getVisibility());
    }

    @Test
    public void payingByUnionPayOrWeChatComesBackNotPaidAndTheOrderStaysUnpaid() throws Exception {
        OrderDetailActivity_ detail = openNewOrder();
        // Kept so both payment paths can be checked against this same order.
        String orderId = Ui.text(detail, R.id.order_num);
        ShadowActivity shadow = shadowOf(detail);

        // UnionPay: the plugin answers cancel and the result screen reports it to the server.
        detail.findViewById(R.id.yl_pay_btn).performClick();
        // A one-slot array lets the lambda store the intent it polls for, since a lambda can
        // capture only effectively final locals.
        final ShadowActivity.IntentForResult[] plugin = new ShadowActivity.IntentForResult[1];
        Ui.waitFor(() -> (plugin[0] = shadow.getNextStartedActivityForResult()) != null);
        // The plugin activity is built from the intent the click started. Its result code and data
        // are then handed back through receiveResult, as if it had finished.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, plugin[0].intent).setup().get();
        shadow.receiveResult(plugin[0].intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        // Taken at once, with no wait: handling the plugin result must already have started the
        // result screen.
        ShadowActivity.IntentForResult report = shadow.getNextStartedActivityForResult();
        OrderResulActivity_ result = Robolectric.buildActivity(OrderResulActivity_.class, report.intent).setup().get();
        // The failure text appears only after the result screen's own server call returns, so it
        // is polled.
        Ui.waitFor(() -> Ui.text(result, R.id.tv_pay_result).equals("支付失败"));
        assertEquals(orderId, Ui.text(result, R.id.order_num));

        // WeChat is not installed; its answer (cancelled) leads back to this order, which the server
        // still holds unpaid.
        detail.findViewById(R.id.wx_pay_btn).performClick();
        Ui.waitForToast("您还未安装微信客户端");
        // The entry activity is built directly from an empty intent, and with that intent it shows
        // the cancelled text.
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
        assertEquals("订单支付取消", Ui.text(wx, R.id.tv_pay_result));
        wx.findViewById(R.id.bt_back).performClick();
        // Back starts an order detail intent carrying the same order_id. Building a screen from it
        // checks that the server still reports the order unpaid.
        Intent back = shadowOf(wx).getNextStartedActivity();
        assertEquals(orderId, back.getStringExtra("order_id"));
        OrderDetailActivity_ reopened = Robolectric.buildActivity(OrderDetailActivity_.class, back).setup().get();
        Ui.waitFor(() -> Ui.text(reopened, R.id.pay_status).equals("未付款"));
    }
}
