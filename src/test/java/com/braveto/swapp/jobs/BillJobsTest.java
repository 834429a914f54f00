/*
 * Robolectric tests of the water and gas bill screens, run against the test server. openBills
 * opens the bill screen from a home menu position. lookUp searches a user number and returns the
 * detail screen once its result text is filled. The tests cover each type's notices, the bill text
 * for known and unknown numbers, and a UnionPay payment the plugin reports cancelled, which is
 * then found in that bill's history. The payment test changes the login state in SwApp between
 * taps, so its checks depend on that order.
 */
package com.braveto.swapp.jobs;

import static com.braveto.swapp.Ui.text;
import static com.braveto.swapp.Ui.waitFor;
import static com.braveto.swapp.Ui.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.braveto.swapp.R;
import com.braveto.swapp.SwApp;
import com.braveto.swapp.TestServer;
import com.braveto.swapp.Ui;
import com.braveto.swapp.activity.HistoryActivity_;
import com.braveto.swapp.activity.MainActivity_;
import com.braveto.swapp.activity.NoticeDetailActivity_;
import com.braveto.swapp.activity.WaterDetailActivity_;
import com.braveto.swapp.activity.WaterTopActivity_;
import com.braveto.swapp.widget.ViewFlow;
import com.unionpay.uppay.PayActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** Water and gas bills: notices, bill lookup, UnionPay payment and payment history. */
@RunWith(RobolectricTestRunner.class)
public class BillJobsTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /** Taps the home menu entry (0 water, 1 gas) and builds the bill screen it opens. */
    private static WaterTopActivity_ openBills(int menuPosition) {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        AdapterView<?> menu = main.findViewById(R.id.gridview_menu);
        // The menu adapter is set only after the server replies, and the item click needs it.
        waitFor(() -> menu.getAdapter() != null);
        // Positions 0 and 1 open the same screen class, for water and gas.
        menu.performItemClick(null, menuPosition, 0);
        return Ui.next(main, WaterTopActivity_.class);
    }

    /** Types the user number, taps search and waits for the bill screen's answer. */
    private static WaterDetailActivity_ lookUp(WaterTopActivity_ top, String userNum) {
        ((EditText) top.findViewById(R.id.water_pay_cxzh)).setText(userNum);
        top.findViewById(R.id.search_btn).performClick();
        WaterDetailActivity_ detail = Ui.next(top, WaterDetailActivity_.class);
        // The result text is empty until the lookup reply comes, so checking it for empty also
        // serves as the wait.
        waitFor(() -> !text(detail, R.id.search_result).isEmpty());
        return detail;
    }

    @Test
    public void waterAndGasScreensShowTheirOwnNoticesAndATapOpensTheNoticeDetail() {
        String[][] expected = {{"自来水费缴纳", "水费缴纳须知", "请按时缴纳水费"}, {"天然气费缴纳", "天然气安全用气", "用气后请关闭阀门"}};
        // type is both the menu position and the row index into expected.
        for (int type = 0; type < 2; type++) {
            WaterTopActivity_ top = openBills(type);
            assertEquals(expected[type][0], text(top, R.id.water_top_title));
            ViewFlow notices = top.findViewById(R.id.viewflow);
            // The notice flow needs both an adapter and a selected view before it can be tapped.
            waitFor(() -> notices.getAdapter() != null && notices.getSelectedView() != null);
            notices.getSelectedView().performClick();
            NoticeDetailActivity_ notice = Ui.next(top, NoticeDetailActivity_.class);
            assertEquals(expected[type][1], text(notice, R.id.notice_title));
            assertEquals(expected[type][2], text(notice, R.id.notice_detail));
            assertEquals("2015-10-01 00:00:00", text(notice, R.id.notice_time));
        }
    }

    @Test
    public void billsAreLookedUpByUserNumberAndAnEmptyOrUnknownNumberSaysSo() {
        WaterTopActivity_ water = openBills(0);
        water.findViewById(R.id.search_btn).performClick();
        waitForToast("请输入用户编号");
        // An empty number only toasts and starts no screen.
        assertEquals(null, shadowOf(water).getNextStartedActivity());

        String bill = text(lookUp(water, "1001001"), R.id.search_result);
        // contains is used because the bill holds more lines than these; the full text is the
        // failure message.
        assertTrue(bill, bill.contains("户名: 张三\n账期: 201510\n欠费总金额(元): 19.00\n"));
        // Each bill type has its own message for an unknown number: water here, gas below.
        assertEquals("亲，没有查到水费信息，请检查用户编号是否正确！", text(lookUp(water, "9999999"), R.id.search_result));

        WaterTopActivity_ gas = openBills(1);
        bill = text(lookUp(gas, "2002001"), R.id.search_result);
        assertTrue(bill, bill.contains("户名: 王五\n"));
        assertTrue(bill, bill.contains("账单明细\n账期: 201510\n欠费金额(元): 35.60\n\n35.60元\n"));
        assertEquals("亲，暂时不用缴纳天然气费哦！", text(lookUp(gas, "9999999"), R.id.search_result));
    }

    @Test
    public void payingThroughUnionPayComesBackNotPaidAndTheAttemptShowsInThatBillsHistory() {
        String[][] bills = {{"1001001", "19.00"}, {"2002001", "35.60"}};
        for (int type = 0; type < 2; type++) {
            // While logged out, both the history and pay buttons refuse with the login toast.
            SwApp.setUserOnline(false);
            WaterTopActivity_ top = openBills(type);
            top.findViewById(R.id.history_btn).performClick();
            waitForToast("请先登录");
            WaterDetailActivity_ detail = lookUp(top, bills[type][0]);
            detail.findViewById(R.id.yl_pay_btn).performClick();
            waitForToast("请先登录");

            SwApp.setUserOnline(true);
            SwApp.setUserid("1");
            // Once logged in, a null mobile number hits the next check, which asks for a bound
            // mobile.
            SwApp.setMobileNum(null);
            detail.findViewById(R.id.yl_pay_btn).performClick();
            waitForToast("请先绑定手机号");

            SwApp.setMobileNum("13800138000");
            detail.findViewById(R.id.yl_pay_btn).performClick();
            ShadowActivity shadow = shadowOf(detail);
            ShadowActivity.IntentForResult[] plugin = new ShadowActivity.IntentForResult[1];
            // The class check skips any other activity started for a result, so only the plugin's
            // start is taken.
            waitFor(() -> (plugin[0] = shadow.getNextStartedActivityForResult()) != null
                    && plugin[0].intent.getComponent().getClassName().equals(PayActivity.class.getName()));
            assertEquals("00", plugin[0].intent.getStringExtra("mode"));
            // tn is kept to find this attempt among the history rows.
            String tn = plugin[0].intent.getStringExtra("tn");
            PayActivity pay = Robolectric.buildActivity(PayActivity.class, plugin[0].intent).setup().get();
            // The count of success logs is taken before the result is delivered, so the wait below
            // sees only calls made after it.
            int replies = ShadowLog.getLogsForTag("Call API Success").size();
            // Hands the plugin's result back to the detail screen, as if the plugin had finished.
            shadow.receiveResult(plugin[0].intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
            waitForToast("用户取消了支付");
            // The attempt is stored by a call of its own: the history lists it once that call is answered.
            waitFor(() -> ShadowLog.getLogsForTag("Call API Success").size() > replies);

            top.findViewById(R.id.history_btn).performClick();
            HistoryActivity_ history = Ui.next(top, HistoryActivity_.class);
            ListView rows = history.findViewById(R.id.history_list);
            // The history may already hold earlier attempts, so it is polled until this tn
            // appears.
            waitFor(() -> rows.getAdapter() != null && Ui.rowTexts(rows.getAdapter(), R.id.pay_id).contains(tn));
            // Columns are matched by row index, which is found from the pay id column.
            int row = Ui.rowTexts(rows.getAdapter(), R.id.pay_id).indexOf(tn);
            assertEquals(bills[type][0], Ui.rowTexts(rows.getAdapter(), R.id.card_id).get(row));
            assertEquals(bills[type][1], Ui.rowTexts(rows.getAdapter(), R.id.pay_sum).get(row));
            assertEquals("支付失败", Ui.rowTexts(rows.getAdapter(), R.id.pay_result).get(row));
            assertEquals("用户取消了支付", Ui.rowTexts(rows.getAdapter(), R.id.pay_result_detail).get(row));
            // Every listed row carries this bill's number, so no other bill's attempts appear in
            // this history.
            assertTrue(Ui.rowTexts(rows.getAdapter(), R.id.card_id).stream().allMatch(bills[type][0]::equals));
        }
    }
}
