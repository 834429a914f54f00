/*
 * Shows a water or gas bill for a user number and pays it through the UnionPay plugin. initView
 * sends a detail query chosen by pay_type. onReceiveResult parses the reply, renders the bill text
 * and builds the pay request; the pay button then sends that request. The returned tn starts the
 * plugin, whose result arrives in onActivityResult and is recorded through insertHistory. pay_sum,
 * bill_code, tn and pay_result_detail are shared fields, filled at different steps and read
 * together only when the history record is built.
 */
package com.braveto.swapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;

import com.braveto.swapp.R;
import com.braveto.swapp.SwApp;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.loader.RESTLoader;
import com.braveto.swapp.loader.RESTLoaderObserver;
import com.braveto.swapp.loader.RESTLoaderResponse;
import com.braveto.swapp.model.GasDetailResult;
import com.braveto.swapp.model.GasPayTnResult;
import com.braveto.swapp.model.WaterDetailResult;
import com.braveto.swapp.model.WaterPayTnResult;
import com.braveto.swapp.query.QueryCommon;
import com.braveto.swapp.query.QueryGasPay;
import com.braveto.swapp.query.QueryWaterPay;
import com.braveto.swapp.query.QueryWaterPayHistory;
import com.braveto.swapp.utility.CommonUtil;
import com.braveto.swapp.utility.JsonUtils;
import com.braveto.swapp.utility.StringUtil;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_water_detail)
public class WaterDetailActivity extends AppCompatActivity implements RESTLoaderObserver {

    /**
     * Injected by AndroidAnnotations; sent as the query text for the bill lookup and stored as the
     * card id in the history record.
     */
    @Extra("user_num")
    String user_num;

    /**
     * "0" selects the water flow and "1" the gas flow throughout this activity; any other value
     * sends no query and makes the pay button do nothing after its login checks.
     */
    @Extra("pay_type")
    String pay_type;

    /**
     * Filled by initBillDetail from the entry labelled 账期; stays empty when no such label appears,
     * and is only read by insertHistory.
     */
    String bill_code = "";
    /**
     * Set from the amount label found while rendering the bill (a different label for water and
     * gas); the last matching entry wins.
     */
    String pay_sum = "";
    String card_id = user_num;
    /**
     * Holds the transaction number from the latest pay reply so that the history record can
     * include it.
     */
    String tn = "";
    /**
     * Set in onActivityResult just before insertHistory, which copies it into the record.
     */
    String pay_result_detail = "";


    /**
     * Both stay null until a successful detail reply builds them, so pressing pay before that
     * shows the generic error message.
     */
    QueryWaterPay queryWaterPay;
    QueryGasPay queryGasPay;

    // 与服务器交互结果
    @ViewById(R.id.search_result)
    TextView search_result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs after the views are bound and the extras injected, so pay_type and user_num are
     * available here; the two checks are independent and at most one of them matches.
     */
    @AfterViews
    public void initView() {

        QueryCommon req = new QueryCommon();
        req.setText(user_num);
        if(pay_type.equals("0")) {
            RESTLoader.execute(this, WebserviceMethodEnums.METHOD_GET_WATER_DETAIL, req, this, true, true);
        }
        if(pay_type.equals("1")) {
            RESTLoader.execute(this, WebserviceMethodEnums.METHOD_GET_GAS_DETAIL, req, this, true, true);
        }
    }

    @Click(R.id.vBack)
    void backBtnClicked() {
        finish();

    }

    @Click(R.id.yl_pay_btn)
    void yl_pay_btnClicked() {

        // Checks run in this order: login first, then a non-empty bound mobile number, then the
        // request object for the current pay_type.
        if(SwApp.isUserLoggedIn()){
            if(SwApp.getMobileNum()!=null&&!StringUtil.isEmpty(SwApp.getMobileNum())){
                Log.i("pay_type:", pay_type);
                //云闪付进行支付
                if(pay_type.equals("0")){
                    if(queryWaterPay!=null){
                        // Only the first missing field is reported; the request is sent only when
                        // the order id, query id and amount are all present.
                        if(queryWaterPay.getOrder_id()==null){
                            CommonUtil.showMessage("没有订单号码");
                        }else if(queryWaterPay.getOrig_qry_id()==null){
                            CommonUtil.showMessage("查询号码不正确，无法支付");
                        }else if(queryWaterPay.getTxn_amt()==null){
                            CommonUtil.showMessage("金额不正确，无法支付");
                        }else{
                            // The reply comes back to onReceiveResult under METHOD_GET_WATER_PAY,
                            // which starts the plugin with the returned tn.
                            RESTLoader.execute(this, WebserviceMethodEnums.METHOD_GET_WATER_PAY, queryWaterPay, this, true, true);
                        }


                    }else{
                        CommonUtil.showMessage("程序错误");
                    }

                }
                //生活缴费进行
                if(pay_type.equals("1")){
                    if(queryGasPay!=null){
                        if(queryGasPay.getOrder_id()==null){
                            CommonUtil.showMessage("没有订单号码");
                        }else if(queryGasPay.getOrig_qry_id()==null){
                            CommonUtil.showMessage("查询号码不正确，无法支付");
                        }else if(queryGasPay.getTxn_amt()==null){
                            CommonUtil.showMessage("金额不正确，无法支付");
                        }else{
                            RESTLoader.execute(this, WebserviceMethodEnums.METHOD_GET_GAS_PAY, queryGasPay, this, true, true);
                        }


                    }else{
                        CommonUtil.showMessage("程序错误");
                    }

                }
            }else{//绑定手机号，纳费的时候需要
                CommonUtil.showMessage("请先绑定手机号");
            }

        }else{
            CommonUtil.showMessage(getString(R.string.login_hint));
        }


    }

    @Override
    public void onReceiveResult(RESTLoaderResponse result, WebserviceMethodEnums method) {

        // Code 1 is handled per method; code 0 reaches a switch with only a default branch, and
        // any other code is ignored.
        if (result.getCode() == 1) {
            String jsonResult = result.getData();
            Log.d("Call API Success", jsonResult);
            switch (method) {
                case METHOD_GET_WATER_DETAIL:{//查询水费
                    WaterDetailResult waterDetailResult = JsonUtils.fromJson(jsonResult, WaterDetailResult.class);
                    if (waterDetailResult.getStatus().equals("ok")) {
                        if(waterDetailResult.getResult()!=null&&waterDetailResult.getResult().billDetailInfo!=null) {
                            // billDetailInfo is itself a JSON string carrying escape backslashes;
                            // removing every backslash turns, for example, {\"form\":[]} into
                            // {"form":[]} so it can be parsed as a nested object.
                            String bill_detail_info = waterDetailResult.getResult().billDetailInfo.replace("\\", "");
                            WaterDetailResult.BillDetailInfo bill_detail_info_m = JsonUtils.fromJson(bill_detail_info, WaterDetailResult.BillDetailInfo.class);
                            // Rendering runs first and sets pay_sum and bill_code; building the
                            // request afterwards replaces any earlier queryWaterPay with one for
                            // this bill.
                            initBillDetail(bill_detail_info_m);
                            initReqParam(bill_detail_info_m,waterDetailResult);
                        }else{
                            search_result.setText("亲，没有查到水费信息，请检查用户编号是否正确！");
                        }
                    }else{
                        CommonUtil.showMessage(getString(R.string.get_water_detail_failed));
                    }

                    break;
                }case METHOD_GET_WATER_PAY:{//缴纳水费
                    WaterPayTnResult waterPayTnResult = JsonUtils.fromJson(jsonResult, WaterPayTnResult.class);
                    Log.i("WATER_PAY", waterPayTnResult.toString());
                    if (waterPayTnResult.getStatus().equals("ok")) {
                        // The field is overwritten here and again inside doStartUnionPayPlugin;
                        // this branch passes tn on without the empty check the gas branch makes.
                        tn = waterPayTnResult.getResult().tn;
                        doStartUnionPayPlugin(this, tn, "00");
                    }else{
                        CommonUtil.showMessage(getString(R.string.get_water_pay_tn_failed));
                    }

                    break;
                }case METHOD_GET_GAS_PAY:{//缴纳生活缴费
                    GasPayTnResult gasPayTnResult = JsonUtils.fromJson(jsonResult, GasPayTnResult.class);
                    if (gasPayTnResult.getStatus().equals("ok")) {
                        Log.i("merId======", gasPayTnResult.getResult().merId);
                        // This local shadows the field; the field is updated only when
                        // doStartUnionPayPlugin runs.
                        String tn = gasPayTnResult.getResult().tn;

                        // A null or empty tn means the plugin cannot start, so the user is asked
                        // to go back and retry.
                        if(tn!=null&&!"".equals(tn)){
                            doStartUnionPayPlugin(this, tn, "00");
                        }else{
                            CommonUtil.showMessage("获取流水号失败，请先返回再缴费");
                        }
                    }else{
                        CommonUtil.showMessage(getString(R.string.get_water_pay_tn_failed));
                    }

                    break;
                }case METHOD_GET_GAS_DETAIL:{//查询生活缴费
                    GasDetailResult gasDetailResult = JsonUtils.fromJson(jsonResult, GasDetailResult.class);
                    if (gasDetailResult.getStatus().equals("ok")) {
                        if(gasDetailResult.getResult()!=null&&gasDetailResult.getResult().billDetailInfo!=null) {
                            String bill_detail_info = gasDetailResult.getResult().billDetailInfo.replace("\\", "");
                            GasDetailResult.BillDetailInfo bill_detail_info_m = JsonUtils.fromJson(bill_detail_info, GasDetailResult.BillDetailInfo.class);
                            initGasBillDetail(bill_detail_info_m);
                            initGasReqParam(bill_detail_info_m,gasDetailResult);

                        }else{
                            search_result.setText("亲，暂时不用缴纳天然气费哦！");
                        }
                    }else{
                        CommonUtil.showMessage("天然气费查询失败");
                    }

                    break;
                }
                default:
                    break;
            }
        } else if (result.getCode() == 0) {//失败
            switch (method) {
                default:
                    break;
            }

        }


    }


    /**
     * Both callers pass mode "00"; storing tn here keeps the field in step with the transaction
     * actually handed to PayActivity, whose outcome is read in onActivityResult.
     */
    public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
        this.tn=tn;
        UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, tn, mode);
    }


    /**
     * Builds a fresh gas pay request from each successful detail reply; ids are copied only when
     * present, so a missing one stays null and is reported by the pay button checks.
     */
    private void initGasReqParam(GasDetailResult.BillDetailInfo bill_detail_info_m, GasDetailResult gasDetailResult) {

        //支付参数
        queryGasPay = new QueryGasPay();

        if(gasDetailResult.getResult().orderId!=null)
            queryGasPay.setOrder_id(gasDetailResult.getResult().orderId);

        if(gasDetailResult.getResult().queryId!=null)
            queryGasPay.setOrig_qry_id(gasDetailResult.getResult().queryId);

        // The amount is taken from the form entry named amountstr, with the dot removed to turn
        // yuan into the cent string the pay request carries: "19.00" becomes "1900"; if several
        // entries match, the last one wins.
        for(int i=0;i<bill_detail_info_m.form.size();i++){
            if(bill_detail_info_m.form.get(i).name!=null&&bill_detail_info_m.form.get(i).name.equals("amountstr")){
                String txn_amt =  bill_detail_info_m.form.get(i).value;
                if(txn_amt!=null)
                    queryGasPay.setTxn_amt(txn_amt.replace(".",""));
            }
        }

    }


    /**
     * Same construction as initGasReqParam but for the water pay request, filled from the water
     * detail reply.
     */
    private void initReqParam(WaterDetailResult.BillDetailInfo bill_detail_info_m,WaterDetailResult waterDetailResult) {

        queryWaterPay = new QueryWaterPay();

        if(waterDetailResult.getResult().queryId!=null)
            queryWaterPay.setOrig_qry_id(waterDetailResult.getResult().queryId);

        if(waterDetailResult.getResult().orderId!=null)
            queryWaterPay.setOrder_id(waterDetailResult.getResult().orderId);

        // Removing the dot gives a cent string only when the value has two decimals: "35.50"
        // becomes "3550".
        for(int i=0;i<bill_detail_info_m.form.size();i++){
            if(bill_detail_info_m.form.get(i).name!=null&&bill_detail_info_m.form.get(i).name.equals("amountstr")){
                String txn_amt =  bill_detail_info_m.form.get(i).value;
                if(txn_amt!=null)
                    queryWaterPay.setTxn_amt(txn_amt.replace(".",""));
            }
        }

    }


    /*
* 获得银联通道返回的数据
* */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Stays empty for any pay_result other than the three handled values, in which case an
        // empty message is shown and no history is recorded.
        String str = "";
        // A missing result intent shows nothing and records no history.
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        String result = bundle.getString("pay_result");

        // Success is recorded with result "1"; failure and cancellation are both recorded with "0"
        // and differ only in the detail text.
        if (result.equalsIgnoreCase("success")) {
            str = "支付成功！";
            pay_result_detail = str;
            //进行异步通知端口
            insertHistory("1",pay_type);

        } else if (result.equalsIgnoreCase("fail")) {
            str = "支付失败！";
            pay_result_detail = str;
            insertHistory("0",pay_type);
        } else if (result.equalsIgnoreCase("cancel")) {
            str = "用户取消了支付";
            pay_result_detail = str;
            insertHistory("0",pay_type);
        }

        CommonUtil.showMessage(str);

    }


    //水费查询键入显示的详细信息
    private void initBillDetail(WaterDetailResult.BillDetailInfo bill_detail_info_m) {

        //待显示内容
        StringBuilder sb = new StringBuilder();

        //先把用户信息显示出来
        for(int i=0;i<bill_detail_info_m.form.size();i++){
            if(!bill_detail_info_m.form.get(i).type .equals("multibillstring")){
                sb.append(bill_detail_info_m.form.get(i).label);
                sb.append(": ");
                sb.append(bill_detail_info_m.form.get(i).value);
                sb.append("\n");

                //复制完成后进行分类筛选，找到欠缴金额
                if(bill_detail_info_m.form.get(i).label.equals("欠费总金额(元)")){
                    pay_sum = bill_detail_info_m.form.get(i).value;
                }

                //复制完成后赋值账期
                if(bill_detail_info_m.form.get(i).label.equals("账期")){
                    bill_code = bill_detail_info_m.form.get(i).value;
                }

            }else{//复制完成后显示账单信息
                sb.append("\n");
                sb.append(bill_detail_info_m.form.get(i).label);
                sb.append("\n");
                // Only the first option of a multibill entry is read; any further options are not
                // shown.
                for(int j=0;j<bill_detail_info_m.form.get(i).options.get(0).detail.size();j++){
                    sb.append(bill_detail_info_m.form.get(i).options.get(0).detail.get(j).label);
                    sb.append(": ");
                    sb.append(bill_detail_info_m.form.get(i).options.get(0).detail.get(j).value);
                    sb.append("\n");

                    //复制完成后进行分类筛选，找到欠缴金额
                    if (bill_detail_info_m.form.get(i).options.get(0).detail.get(j).label.equals("欠费总金额(元)")) {
                        pay_sum = bill_detail_info_m.form.get(i).options.get(0).detail.get(j).value;
                    }

                    //复制完成后赋值账期
                    if (bill_detail_info_m.form.get(i).options.get(0).detail.get(j).label.equals("账期")) {
                        bill_code = bill_detail_info_m.form.get(i).options.get(0).detail.get(j).value;
                    }
                }

                sb.append("\n");
                sb.append(bill_detail_info_m.form.get(i).options.get(0).label);
                sb.append("\n");

            }
            // Logs the text accumulated so far on every pass, so the last log line holds the whole
            // rendering before the footer.
            Log.i("sb=", sb.toString());
        }


        // A fixed notice is appended after all entries, so it appears even when the form list is
        // empty.
        sb.append("注：示例供排水公司受本市人民政府委托代收垃圾处理费");


        String result_str = sb.toString();

        search_result.setText(result_str);

	}

    /**
     * 插入缴费成功或失败的记录
     */
    private void insertHistory(String pay_result ,String pay_type) {

        // Copies the shared fields as they stand at this call, so the record carries whichever
        // bill and tn were loaded last; the card id comes from user_num.
        QueryWaterPayHistory history = new QueryWaterPayHistory();
        history.setPay_type(pay_type);
        history.setUser_id(SwApp.getUserid());
        history.setUser_mobile_num(SwApp.getMobileNum());
        history.setBill_code(bill_code);
        history.setPay_sum(pay_sum);
        history.setCard_id(user_num);
        history.setTn(tn);
        history.setPay_result_detail(pay_result_detail);
        history.setPay_result(pay_result);

        // The reply returns to onReceiveResult under METHOD_ADD_WATER_HISTORY, which reaches the
        // default branch and is not acted on.
        RESTLoader.execute(this, WebserviceMethodEnums.METHOD_ADD_WATER_HISTORY, history, this, true, true);

    }


    /**
     * 生活缴费查询出来
     * @param bill_detail_info_m
     */
    private void initGasBillDetail(GasDetailResult.BillDetailInfo bill_detail_info_m) {
        // Gas version of the rendering: entries with a null label are left out of the text, and
        // pay_sum is taken from the 应缴金额(元) label rather than the water label.
        StringBuffer sb = new StringBuffer();

        //先把用户信息显示出来
        for(int i=0;i<bill_detail_info_m.form.size();i++){
            if(!bill_detail_info_m.form.get(i).type .equals("multibillstring")){
                if(bill_detail_info_m.form.get(i).label!=null) {
                    sb.append(bill_detail_info_m.form.get(i).label);
                    sb.append(": ");
                    sb.append(bill_detail_info_m.form.get(i).value);
                    sb.append("\n");
                }

                //复制完成后进行分类筛选，找到欠缴金额
                if(bill_detail_info_m.form.get(i).label!=null&&bill_detail_info_m.form.get(i).label.equals("应缴金额(元)")){
                    pay_sum = bill_detail_info_m.form.get(i).value;
                }

            }else{//多账单，不是单账单
                sb.append("\n");
                sb.append(bill_detail_info_m.form.get(i).label);
                sb.append("\n");
                for(int j=0;j<bill_detail_info_m.form.get(i).options.get(0).detail.size();j++){
                    sb.append(bill_detail_info_m.form.get(i).options.get(0).detail.get(j).label);
                    sb.append(": ");
                    //金额去掉小数部分，再在末两位前插入小数点
                    if(bill_detail_info_m.form.get(i).options.get(0).detail.get(j).label.equals("欠费金额(元)")) {
                        String pay_sum_char = bill_detail_info_m.form.get(i).options.get(0).detail.get(j).value;
                        pay_sum_char = pay_sum_char.substring(0,pay_sum_char.lastIndexOf("."));
                        String pay_num = pay_sum_char.substring(0,pay_sum_char.length()-2);
                        String last_num = pay_sum_char.substring(pay_sum_char.length()-2);
                        pay_sum_char = pay_num +"."+ last_num;
                        sb.append(pay_sum_char);
                    }else{
                        sb.append(bill_detail_info_m.form.get(i).options.get(0).detail.get(j).value);
                    }
                    
                    sb.append("\n");

                    //复制完成后进行分类筛选，找到欠缴金额
                    if (bill_detail_info_m.form.get(i).options.get(0).detail.get(j).label.equals("应缴金额(元)")) {
                        pay_sum = bill_detail_info_m.form.get(i).options.get(0).detail.get(j).value;
                    }



                }
                sb.append("\n");

                //解析范例：1900.00元 变为 19.00元

                String pay_all_sum = bill_detail_info_m.form.get(i).options.get(0).label;
                // Reformatting applies only when the label ends in 元: "1900.00元" is cut at its
                // last dot to "1900" (which also drops 元), split into "19" and "00", and rebuilt
                // as "19.00元".
                if(pay_all_sum!=null&&pay_all_sum.substring(pay_all_sum.length()-1).equals("元")){
                    pay_all_sum = pay_all_sum.substring(0,pay_all_sum.lastIndexOf("."));
                    String pay_num = pay_all_sum.substring(0,pay_all_sum.length()-2);
                    String last_num = pay_all_sum.substring(pay_all_sum.length()-2);
                    pay_all_sum = pay_num +"."+ last_num+"元";
                    sb.append(pay_all_sum);
                }else {
                    // Labels without the trailing 元, including a null label, are appended as they
                    // are.
                    sb.append(bill_detail_info_m.form.get(i).options.get(0).label);
                }

                sb.append("\n");

            }
        }

        String result_str = sb.toString();

        // The whole text replaces whatever search_result showed before, such as an earlier bill or
        // the no-bill message.
        search_result.setText(result_str);
    }
    
}
