/*
 * Lists the current user's orders from METHOD_GET_UNPAY_ORDER_LIST and opens the order detail
 * screen for a tapped row. initView starts the request only when a user is logged in with a
 * non-empty id; the reply reaches onReceiveResult, which passes the parsed orders to
 * initOrderList. That method turns each order into a map of display strings, translates its
 * payment status code into a label, and attaches the adapter and click handler.
 */
package com.braveto.swapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.braveto.swapp.R;
import com.braveto.swapp.SwApp;
import com.braveto.swapp.activity.OrderDetailActivity_;
import com.braveto.swapp.adapter.OrderAdapter;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.loader.RESTLoader;
import com.braveto.swapp.loader.RESTLoaderObserver;
import com.braveto.swapp.loader.RESTLoaderResponse;
import com.braveto.swapp.model.Order;
import com.braveto.swapp.model.OrderResult;
import com.braveto.swapp.query.QueryCommon;
import com.braveto.swapp.utility.CommonUtil;
import com.braveto.swapp.utility.JsonUtils;
import com.braveto.swapp.utility.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_page_unpay_orders)
public class UnpayOrdersFragment extends Fragment implements RESTLoaderObserver
{
    @ViewById(R.id.normal_list)
    ListView normal_list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Null lets the AndroidAnnotations-generated subclass inflate fragment_page_unpay_orders
        // before initView runs.
        return null;
    }

    @AfterViews
    void initView() {
        getOrdersData();
    }
    
    private void getOrdersData() {
        // Without a logged-in user and a non-empty user id, no request is sent, the login hint
        // appears and normal_list never gets an adapter.
        if (SwApp.isUserLoggedIn() && !StringUtil.isEmpty(SwApp.getUserid())) {
            QueryCommon query = new QueryCommon();
            query.setUser_id(SwApp.getUserid());
            
            RESTLoader.execute(getActivity(), WebserviceMethodEnums.METHOD_GET_UNPAY_ORDER_LIST, query, this, true, true);
        } else {
            CommonUtil.showMessage(getResources().getString(R.string.login_hint));
        }
    }
    
    /**
     * A null or empty list still installs an adapter with zero rows, which clears any rows shown
     * before.
     */
    private void initOrderList(ArrayList<Order> orders) {
        final ArrayList<Map<String, String>> mData = new ArrayList<>();
        if ((orders != null) && (orders.size() > 0)) {
            for (int i = 0; i < orders.size(); i++) {
                Map<String, String> item = new HashMap<>();
                item.put("order_id", orders.get(i).getOrder_id());
                item.put("product_img", orders.get(i).getShop_list_img_url());
                item.put("product_name", orders.get(i).getShop_name());
                item.put("order_count", orders.get(i).getBuy_count());
                item.put("order_sum", orders.get(i).getOrder_pay_sum());
                // Status codes map to labels: "0" unpaid, "1" cancelled by the user, "2" cancelled
                // on timeout, "3" paid, "4" payment in progress, and anything else unknown. For
                // example, an order with pay_status "3" shows as paid.
                if (orders.get(i).getPay_status().equals("0")) {
                    item.put("order_status", "未付款");
                } else if (orders.get(i).getPay_status().equals("1")) {
                    item.put("order_status", "已取消(用户取消)");
                } else if (orders.get(i).getPay_status().equals("2")) {
                    item.put("order_status", "已取消(超时)");
                } else if (orders.get(i).getPay_status().equals("3")) {
                    item.put("order_status", "已付款");
                } else if (orders.get(i).getPay_status().equals("4")) {
                    item.put("order_status", "付款中");
                } else {
                    item.put("order_status", "不明");
                }
                
                mData.add(item);
            }
        }

        OrderAdapter adapter = new OrderAdapter(getActivity(), mData);
        normal_list.setAdapter(adapter);
        normal_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        normal_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Rows with a null or empty order id do nothing when tapped; otherwise that id is
                // passed to OrderDetailActivity_ under "order_id".
                if ((mData.get(position).get("order_id")!=null) && (!StringUtil.isEmpty(mData.get(position).get("order_id")))) {
                    Intent nextIntent = new Intent(getActivity(), OrderDetailActivity_.class);
                    nextIntent.putExtra("order_id", mData.get(position).get("order_id"));
                    startActivity(nextIntent);
                }
            }
        });
    }
    
    @Override
    public void onReceiveResult(RESTLoaderResponse restLoaderResponse, WebserviceMethodEnums webserviceEnumMethod) {
        if (restLoaderResponse.getCode() == 1) {
            String jsonResult = restLoaderResponse.getData();
            Log.d("Call API Success", jsonResult);
            
            switch (webserviceEnumMethod) {
                case METHOD_GET_UNPAY_ORDER_LIST: {
                    OrderResult orderResult = JsonUtils.fromJson(jsonResult, OrderResult.class);
                    // On a status other than "ok", the server's own message is shown and the list
                    // keeps whatever it displayed before.
                    if (orderResult.getStatus().equals("ok")) {
                        ArrayList<Order> orders = orderResult.getResult();
                        initOrderList(orders);
                    } else {
                        CommonUtil.showMessage(orderResult.getMessage());
                    }
                    break;
                }
            }
        } else if (restLoaderResponse.getCode() == 0) {
            // Code 0 shows a generic failure text instead of a server message; codes other than 0
            // and 1 are ignored.
            Log.d("Call API Error", restLoaderResponse.toString());
            switch (webserviceEnumMethod) {
                case METHOD_GET_UNPAY_ORDER_LIST:
                    CommonUtil.showMessage(getResources().getString(R.string.get_order_failed));
                    break;
            }
        }
    }
}
