/*
 * Shows the user's tickets with status code 1 as a clickable list. initView, run by
 * AndroidAnnotations after view injection, calls getData, which requests
 * METHOD_GET_USED_TICKET_LIST for the current user with this fragment as the observer.
 * onReceiveResult parses the JSON into TicketResult. parseData maps each ticket to strings and
 * keeps only status 1, and initNormalList binds the result to normal_list. Tapping a row opens
 * TicketDetailActivity_ with that ticket's id.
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
import android.widget.TextView;

import com.braveto.swapp.R;
import com.braveto.swapp.SwApp;
import com.braveto.swapp.activity.TicketDetailActivity_;
import com.braveto.swapp.adapter.TicketAdapter;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.loader.RESTLoader;
import com.braveto.swapp.loader.RESTLoaderObserver;
import com.braveto.swapp.loader.RESTLoaderResponse;
import com.braveto.swapp.model.Ticket;
import com.braveto.swapp.model.TicketResult;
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

@EFragment(R.layout.fragment_page_used_tickets)
public class UsedTicketsFragment extends Fragment implements
		RESTLoaderObserver {
	
	/**
	 * Returning null lets the generated AndroidAnnotations subclass inflate
	 * fragment_page_used_tickets in its place.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return null;
	}
	
	@ViewById(R.id.normal_list)
	ListView normal_list;
	@ViewById
	TextView tvEmpty;
	

	/**
	 * Starts the request only after normal_list and tvEmpty are injected, since the result handler
	 * binds data to them.
	 */
	@AfterViews
	void initView() {
		// 获取数据
		getData();
	}
	
	
	private void getData(){

		QueryCommon q = new QueryCommon();
		q.setUser_id(SwApp.getUserid());
		// onReceiveResult receives this enum back and switches on it to find the matching branch.
		RESTLoader.execute(getActivity(), WebserviceMethodEnums.METHOD_GET_USED_TICKET_LIST,
				q, this, true, true);
	}
	
	// 初始化
		private void initNormalList(final ArrayList<Map<String, String>> mData) {

			TicketAdapter adapter = new TicketAdapter(getActivity(), mData);

			normal_list.setAdapter(adapter);

			// 2.如果当前fragment存在空数据显示的layout，将其设置给normal_list
			tvEmpty.setText(R.string.no_ticket);
			// tvEmpty replaces the list whenever the adapter holds no rows, for example when the
			// user has no status-1 tickets.
			normal_list.setEmptyView(tvEmpty);
			normal_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			normal_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> adapterView, View view,
						int position, long id) {
					
					// The tapped position maps straight into mData because the adapter shares that
					// list. Rows without a usable ticket_id open nothing.
					if(mData.get(position).get("ticket_id") != null && !StringUtil.isEmpty(mData.get(position).get("ticket_id")))
					{
						Intent nextIntent = new Intent(getActivity(), TicketDetailActivity_.class);
						nextIntent.putExtra("ticket_id", mData.get(position).get("ticket_id"));
						nextIntent.putExtra("from", "ticketlist");
						startActivity(nextIntent);
					}
					
				}

			});

		}

	@Override
	public void onReceiveResult(RESTLoaderResponse restLoaderResponse,
			WebserviceMethodEnums webserviceEnumMethod) {
		// Only code 1 is parsed; code 0 logs and shows a message, and other codes do nothing.
		if (restLoaderResponse.getCode() == 1) { // 当request成功时
			String jsonResult = restLoaderResponse.getData();
			Log.d("Call API Success", jsonResult);

			switch (webserviceEnumMethod) {
			case METHOD_GET_USED_TICKET_LIST: {

				TicketResult result = JsonUtils.fromJson(jsonResult,
						TicketResult.class);
				ArrayList<Map<String, String>> mData = parseData(result);

				initNormalList(mData);
				break;
			}
			
			}

		} else if (restLoaderResponse.getCode() == 0) {

			Log.d("Call API Error", restLoaderResponse.toString());
			switch (webserviceEnumMethod) {
			case METHOD_GET_USED_TICKET_LIST:
				// Failure leaves the list without an adapter or empty view, because initNormalList
				// is skipped.
				CommonUtil
						.showMessage(getResources().getString(R.string.get_ticket_detail_failed));
				break;
			}
		}

	}

	private ArrayList<Map<String, String>> parseData(TicketResult result) {
		
		ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
		ArrayList<Map<String, String>> usedlist = new ArrayList<Map<String, String>>();

		for (Ticket ticket : result.getResult()) {
			Map<String, String> item = new HashMap<String, String>();

			// A null tickets_status throws NullPointerException here, and codes outside 0 to 4
			// leave ticket_status unset.
			switch (ticket.tickets_status) {
			case "0":
				item.put("ticket_status", "未使用");
				break;

			case "1":
				item.put("ticket_status", "已使用");
				break;
				
			case "2":
				item.put("ticket_status", "已过期");
				break;
				
			case "3":
				item.put("ticket_status", "退款中");
				break;
				
			case "4":
				item.put("ticket_status", "已退款");
				break;
			}
			item.put("ticket_id", ticket.ticket_id);
			item.put("exp_date", ticket.product_end_dt);
			item.put("product_name", ticket.product_title);
			list.add(item);

			// Only status 1 is kept. Statuses "0","1","1","4" yield the second and third tickets.
			if(ticket.tickets_status.equals("1")){
				
				usedlist.add(item);
			}
		}

		return usedlist;
	}

}
