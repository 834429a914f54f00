/*
 * Drives the shop, product, order-list and ticket screens under Robolectric as the demo user,
 * checking what each screen shows and which screen it opens next. The server is started once for
 * the class, and the login is reset before each test. Each test builds an activity, clicks its
 * views, and follows the intent it starts with next; waitFor polls until asynchronous loads have
 * filled the views. The helpers share app-wide login state through SwApp. They also read list rows
 * straight from adapters, so nothing depends on a layout pass.
 */
package com.braveto.swapp.jobs;

import static com.braveto.swapp.Ui.demoLoggedIn;
import static com.braveto.swapp.Ui.next;
import static com.braveto.swapp.Ui.rowTexts;
import static com.braveto.swapp.Ui.text;
import static com.braveto.swapp.Ui.waitFor;
import static com.braveto.swapp.Ui.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.braveto.swapp.R;
import com.braveto.swapp.SwApp;
import com.braveto.swapp.TestServer;
import com.braveto.swapp.activity.MainActivity_;
import com.braveto.swapp.activity.OrderDetailActivity_;
import com.braveto.swapp.activity.OrderListActivity_;
import com.braveto.swapp.activity.OrderResulActivity_;
import com.braveto.swapp.activity.ProductActivity_;
import com.braveto.swapp.activity.ShopActivity_;
import com.braveto.swapp.activity.TicketDetailActivity_;
import com.braveto.swapp.activity.TicketListActivity_;
import com.braveto.swapp.query.QueryPayOrder;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

/** Buying, "my orders" and "my tickets" as the demo user (pay and cancel paths: OrderDetailActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Before
    public void logInDemoUser() {
        demoLoggedIn();
    }

    @Test
    public void buyingFromAShopNeedsALoginABoundMobileAndAChosenProduct() {
        ShopActivity_ shop = Robolectric.buildActivity(ShopActivity_.class,
                new Intent().putExtra("shop_id", "1")).setup().get();
        // The buy checks only make sense once the product rows have loaded, so this waits until
        // the list has at least one child.
        waitFor(() -> ((ViewGroup) shop.findViewById(R.id.product_list)).getChildCount() > 0);
        refusesToBuy(shop, "请至少选择一种商品!");
        // None of the three refused taps may start a screen.
        assertNull(shadowOf(shop).getNextStartedActivity());
    }

    @Test
    public void buyingFromAProductPageOpensTheNewOrder() {
        ProductActivity_ product = Robolectric.buildActivity(ProductActivity_.class,
                new Intent().putExtra("product_id", "2")).setup().get();
        waitFor(() -> !text(product, R.id.product_name).isEmpty());
        // The minus tap comes before refusesToBuy, so its last tap hits the "nothing chosen"
        // branch for this screen.
        product.findViewById(R.id.miu_btn).performClick();
        refusesToBuy(product, "请选择商品数量!");

        // refusesToBuy leaves the user online with a bound mobile, so this buy gets past both
        // checks. After the minus tap, two plus taps give a count of 2, and 176.00 means 88.00
        // each.
        product.findViewById(R.id.plus_btn).performClick();
        product.findViewById(R.id.plus_btn).performClick();
        product.findViewById(R.id.buy_btn).performClick();
        OrderDetailActivity_ order = next(product, OrderDetailActivity_.class);
        waitFor(() -> text(order, R.id.pay_status).equals("未付款"));
        assertEquals("塞上老火锅", text(order, R.id.shop_name));
        assertEquals("2", text(order, R.id.order_count));
        assertEquals("176.00", text(order, R.id.order_sum));
    }

    /** How many pay replies the result screens have logged. */
    private static long payReplies() {
        // The count is taken before and after a recreate to show that the result screen made no
        // further pay call.
        return ShadowLog.getLogsForTag("Call API Success").stream().filter(log -> log.msg.contains("response_result")).count();
    }

    /** Logged out, then without a mobile, then with nothing chosen: each buy tap only shows its message. */
    private static void refusesToBuy(Activity screen, String nothingChosen) {
        // The order matters because each check gates the next. Offline gives the login message;
        // online with a null mobile gives the bind message; online with a mobile gives the
        // caller's nothing-chosen message. The user is left online with a bound mobile.
        SwApp.setUserOnline(false);
        screen.findViewById(R.id.buy_btn).performClick();
        waitForToast("请先登录");
        SwApp.setUserOnline(true);
        SwApp.setMobileNum(null);
        screen.findViewById(R.id.buy_btn).performClick();
        waitForToast("请先绑定手机号");
        SwApp.setMobileNum("13800138000");
        screen.findViewById(R.id.buy_btn).performClick();
        waitForToast(nothingChosen);
    }

    @Test
    public void myOrdersListsANewOrderUnderUnpaidAndOnceReportedPaidUnderPaid() throws Exception {
        ProductActivity_ product = Robolectric.buildActivity(ProductActivity_.class,
                new Intent().putExtra("product_id", "1")).setup().get();
        waitFor(() -> !text(product, R.id.product_name).isEmpty());
        product.findViewById(R.id.buy_btn).performClick();
        // The id of the freshly created order is kept so the list rows and the detail screen can
        // be matched against it.
        String orderId = next(product, OrderDetailActivity_.class).getIntent().getStringExtra("order_id");

        OrderListActivity_ orders = openFromMineTab(R.id.my_orders_list_btn, OrderListActivity_.class);
        ListView unpaid = shownList(orders);
        assertEquals(Arrays.asList("塞上老火锅", "1", "98.00", "未付款"), firstRow(unpaid));
        // Opening the first unpaid row must lead to the order just bought, so that order has to
        // head the unpaid list.
        assertEquals(orderId, openRow(orders, unpaid, OrderDetailActivity_.class).getIntent().getStringExtra("order_id"));

        // The stand-ins never pay, so the test itself reports this order paid through the result screen.
        QueryPayOrder paid = new QueryPayOrder();
        paid.setOrder_id(orderId);
        paid.setPay_result("1");
        ActivityController<OrderResulActivity_> resultScreen = Robolectric.buildActivity(OrderResulActivity_.class,
                new Intent().putExtra("queryPayOrder", paid)).setup();
        waitFor(() -> text(resultScreen.get(), R.id.tv_pay_result).equals("支付成功"));
        // Turned, the screen keeps the outcome and sends no second payment.
        long replies = payReplies();
        // Recreate rebuilds the activity as a configuration change would. The back tap must still
        // return result code 200.
        resultScreen.recreate();
        resultScreen.get().findViewById(R.id.bt_back).performClick();
        assertEquals(200, shadowOf(resultScreen.get()).getResultCode());
        // The one-second sleep and the looper idle give any late pay reply time to be delivered
        // and logged before the counts are compared.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(replies, payReplies());

        // Switching tabs adds a new fragment, and shownList picks it up.
        orders.findViewById(R.id.tab_paid_orders).performClick();
        ListView paidList = shownList(orders);
        assertEquals(Arrays.asList("塞上老火锅", "1", "98.00", "已付款"), firstRow(paidList));
        OrderDetailActivity_ detail = openRow(orders, paidList, OrderDetailActivity_.class);
        assertEquals(orderId, detail.getIntent().getStringExtra("order_id"));
        waitFor(() -> text(detail, R.id.pay_status).equals("已付款"));
        // Once the order is paid, its detail screen hides the whole pay-button area.
        assertEquals(View.GONE, detail.findViewById(R.id.pay_btn_area).getVisibility());
    }

    @Test
    public void myTicketsListsUnusedAndUsedAndATicketCanBeRefundedAndLeadsToItsOrder() {
        TicketListActivity_ tickets = openFromMineTab(R.id.my_tickets_btn, TicketListActivity_.class);
        ListView unused = shownList(tickets);
        // rowTexts collects the status label of every row in the adapter. The unused tab must hold
        // both unused and expired tickets but no used one.
        List<String> states = rowTexts(unused.getAdapter(), R.id.ticket_status);
        assertTrue(states.toString(), states.containsAll(Arrays.asList("未使用", "已过期")) && !states.contains("已使用"));
        tickets.findViewById(R.id.tab_used_tickets).performClick();
        ListView used = shownList(tickets);
        assertEquals(Arrays.asList("已使用"), rowTexts(used.getAdapter(), R.id.ticket_status));

        used.performItemClick(null, 0, 0);
        // The intent is captured rather than followed with next, so two detail screens can be
        // built from it. The second one loads before the refund and so keeps showing the ticket as
        // refundable.
        Intent open = shadowOf(tickets).getNextStartedActivity();
        assertEquals("ticketlist", open.getStringExtra("from"));
        TicketDetailActivity_ detail = Robolectric.buildActivity(TicketDetailActivity_.class, open).setup().get();
        TicketDetailActivity_ stale = Robolectric.buildActivity(TicketDetailActivity_.class, open).setup().get();
        ViewGroup rows = detail.findViewById(R.id.product_list);
        // Both screens must have all three ticket rows before the refund, or the stale screen
        // could load after it.
        waitFor(() -> rows.getChildCount() == 3 && ((ViewGroup) stale.findViewById(R.id.product_list)).getChildCount() == 3);
        assertEquals("双人火锅套餐", text(detail, R.id.ticket_product_name));
        assertEquals("已使用", label(rows.getChildAt(1), R.id.ticket_status));

        // Refund the first ticket that offers it; a second screen still showing it refundable is then refused.
        int row = 0;
        while (rows.getChildAt(row).findViewById(R.id.ticket_tuikuan).getVisibility() != View.VISIBLE) row++;
        refund(rows.getChildAt(row));
        // Copied to a final local so the waitFor lambda below can use it.
        final View refunded = rows.getChildAt(row);
        waitFor(() -> label(refunded, R.id.ticket_status).equals("退款中"));
        assertEquals(View.GONE, refunded.findViewById(R.id.ticket_tuikuan).getVisibility());
        // The stale screen refunds the same row index. The server refuses it with the "already
        // verified" toast, and no second refund happens.
        refund(((ViewGroup) stale.findViewById(R.id.product_list)).getChildAt(row));
        waitForToast("该订券号已经被验证了");

        detail.findViewById(R.id.ticket_see_order).performClick();
        OrderDetailActivity_ order = next(detail, OrderDetailActivity_.class);
        waitFor(() -> text(order, R.id.pay_status).equals("已付款"));
        assertEquals("1", text(order, R.id.order_num));

        // The order's own "view tickets" loads them by product and order, showing the refund and no "see order".
        ((ViewGroup) order.findViewById(R.id.product_list)).getChildAt(0).findViewById(R.id.view_ticket_btn).performClick();
        TicketDetailActivity_ fromOrder = next(order, TicketDetailActivity_.class);
        ViewGroup orderRows = fromOrder.findViewById(R.id.product_list);
        waitFor(() -> orderRows.getChildCount() == 3);
        // The same row index shows the refund made earlier, so both screens list the tickets in
        // the same order.
        assertEquals("退款中", label(orderRows.getChildAt(row), R.id.ticket_status));
        assertEquals(View.GONE, fromOrder.findViewById(R.id.see_order_area).getVisibility());
    }

    /**
     * Taps the row's refund button, then confirms through the positive button of the most recently
     * shown alert dialog.
     */
    private static void refund(View ticketRow) {
        ticketRow.findViewById(R.id.ticket_tuikuan).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Starts the app, goes to the "mine" tab and taps the entry. */
    private static <T extends Activity> T openFromMineTab(int entry, Class<T> screen) {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        main.findViewById(R.id.tab_4_radio).performClick();
        // The entry view may not exist right after the tab click, so this polls for it before
        // tapping.
        waitFor(() -> main.findViewById(entry) != null);
        main.findViewById(entry).performClick();
        return next(main, screen);
    }

    /** The list of the tab's fragment, which the screen adds on top of the earlier ones, once filled. */
    private static ListView shownList(AppCompatActivity screen) {
        // Idling the main looper first runs any fragment transaction that is still pending from a
        // tab click. Without it, findFragmentById could return the previous tab's fragment.
        shadowOf(Looper.getMainLooper()).idle();
        // A one-element array lets the polling lambda store the list it found.
        ListView[] list = new ListView[1];
        waitFor(() -> (list[0] = screen.getSupportFragmentManager().findFragmentById(R.id.content).getView()
                .findViewById(R.id.normal_list)).getAdapter() != null);
        return list[0];
    }

    private static List<String> firstRow(ListView list) {
        // Asking the adapter for a fresh view of position 0 builds the row without relying on the
        // ListView having laid out any children.
        View row = list.getAdapter().getView(0, null, list);
        return Arrays.asList(label(row, R.id.product_name), label(row, R.id.order_count), label(row, R.id.order_sum),
                label(row, R.id.order_status));
    }

    private static String label(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T openRow(Activity screen, ListView list, Class<T> next) {
        // A click on position 0 with a null view is enough for the list's item listener to start
        // the next screen.
        list.performItemClick(null, 0, 0);
        return next(screen, next);
    }
}
