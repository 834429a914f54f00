/*
 * Lists the logged-in user's paid orders and opens an order's details on tap. initView calls
 * getOrdersData, which stops with a login hint when there is no logged-in user id. Otherwise it
 * requests METHOD_GET_PAID_ORDER_LIST through RESTLoader with this fragment as observer.
 * onReceiveResult parses the reply into OrderResult and passes the orders to initOrderList.
 * initOrderList turns each Order into a string map for OrderAdapter and starts
 * OrderDetailActivity_ with the clicked row's order id.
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

@EFragment(R.layout.fragment_page_paid_orders)
public class PaidOrdersFragment extends Fragment implements RESTLoaderObserver {
    @ViewById(R.id.normal_list)
    ListView normal_list;

    @AfterViews
    void initView() {
        getOrdersData();
    }

    /**
     * Returning null lets the AndroidAnnotations-generated subclass inflate
     * fragment_page_paid_orders.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }
    
    private void getOrdersData(){
    	// Both the logged-in flag and a non-empty user id are required; without them no request is
    	// made and the list is never given an adapter.
    	if(!SwApp.isUserLoggedIn() || StringUtil.isEmpty(SwApp.getUserid())){
    		CommonUtil.showMessage(getResources().getString(R.string.login_hint));
    		return;
    	}
    	QueryCommon query = new QueryCommon();
    	// Only the user id is sent, unlike the shop lists, which also send location.
    	query.setUser_id(SwApp.getUserid());
    	RESTLoader.execute(getActivity(), WebserviceMethodEnums.METHOD_GET_PAID_ORDER_LIST, query, this, true, true);
    }

    /**
     * Each row is a map of display strings; the product image and name keys are filled from the
     * order's shop image URL and shop name. A null or empty list gives an adapter with no rows.
     */
    private void initOrderList(ArrayList<Order> orders) {
        final ArrayList<Map<String, String>> mData = new ArrayList<Map<String, String>>();
        if (orders != null && orders.size() > 0) {
            for (int i = 0; i < orders.size(); i++) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("order_id", orders.get(i).getOrder_id());
                map.put("product_img", orders.get(i).getShop_list_img_url());
                map.put("product_name", orders.get(i).getShop_name());
                map.put("order_count", orders.get(i).getBuy_count());
                map.put("order_sum", orders.get(i).getOrder_pay_sum());
                // pay_status codes become display labels: "0" unpaid, "1" cancelled by the user,
                // "2" cancelled by timeout, "3" paid, "4" paying, and anything else unknown. For
                // example, an order with pay_status "3" shows 已付款.
                if (orders.get(i).getPay_status().equals("0")) {
                    map.put("order_status", "未付款");
                } else if (orders.get(i).getPay_status().equals("1")) {
                    map.put("order_status", "已取消(用户取消)");
                } else if (orders.get(i).getPay_status().equals("2")) {
                    map.put("order_status", "已取消(超时)");
                } else if (orders.get(i).getPay_status().equals("3")) {
                    map.put("order_status", "已付款");
                } else if (orders.get(i).getPay_status().equals("4")) {
                    map.put("order_status", "付款中");
                } else {
                    map.put("order_status", "不明");
                }
                mData.add(map);
            }
        }
        // No empty view is attached, so an empty result shows a blank list rather than a message.
        OrderAdapter adapter = new OrderAdapter(getActivity(), mData);
        normal_list.setAdapter(adapter);
        normal_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        normal_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Tapping a row without an order id does nothing.
                if (mData.get(position).get("order_id") != null && !StringUtil.isEmpty(mData.get(position).get("order_id"))) {
                    Intent nextIntent = new Intent(getActivity(), OrderDetailActivity_.class);
                    nextIntent.putExtra("order_id", mData.get(position).get("order_id"));
                    startActivity(nextIntent);
                }
            }
        });
    }

    @Override
    public void onReceiveResult(RESTLoaderResponse restLoaderResponse, WebserviceMethodEnums webserviceEnumMethod) {
        // Code 1 carries JSON to parse and 0 is a failed call; other codes are ignored.
        if (restLoaderResponse.getCode() == 1) {
            String jsonResult = restLoaderResponse.getData();
            Log.d("Call API Success", jsonResult);
            switch (webserviceEnumMethod) {
                case METHOD_GET_PAID_ORDER_LIST:
                    OrderResult orderResult = JsonUtils.fromJson(jsonResult, OrderResult.class);
                    // Only status "ok" fills the list; otherwise the server's message is shown and
                    // the list is left as it was.
                    if (orderResult.getStatus().equals("ok")) {
                        ArrayList<Order> orders = orderResult.getResult();
                        initOrderList(orders);
                    } else {
                    	CommonUtil.showMessage(orderResult.getMessage());
                    }
                    break;
                default:
                    break;
            }
        } else if (restLoaderResponse.getCode() == 0) {
            // A failed call shows R.string.get_order_failed and leaves the list unchanged.
            Log.d("Call API Error", restLoaderResponse.toString());
            switch (webserviceEnumMethod) {
                case METHOD_GET_PAID_ORDER_LIST:
                	CommonUtil.showMessage(getResources().getString(R.string.get_order_failed));
                    break;
                default:
                    break;
            }
        }
    }
}
