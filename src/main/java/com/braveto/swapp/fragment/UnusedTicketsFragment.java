/*
 * Shows the user's tickets with status code 0, 2, 3 or 4 as a clickable list. After
 * AndroidAnnotations injects the views, initView calls getData, which asks RESTLoader for
 * METHOD_GET_UNUSED_TICKET_LIST with the current user id and registers this fragment as the
 * observer. onReceiveResult parses the JSON into TicketResult. parseData turns each ticket into a
 * string map and keeps only those four statuses, and initNormalList binds the maps to normal_list.
 * Tapping a row opens TicketDetailActivity_ for that ticket.
 */
package com.braveto.swapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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

@EFragment(R.layout.fragment_page_unused_tickets)
public class UnusedTicketsFragment extends Fragment implements
		RESTLoaderObserver {
	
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
	 * Runs after the injected views are set, so normal_list and tvEmpty exist before the request
	 * that later fills them is started.
	 */
	@AfterViews
	void initView() {
		// 获取数据
		getData();
	}
	
	
	private void getData(){

		QueryCommon q = new QueryCommon();
		q.setUser_id(SwApp.getUserid());
		// The response comes back through onReceiveResult with this same enum value, which selects
		// the branch there.
		RESTLoader.execute(getActivity(), WebserviceMethodEnums.METHOD_GET_UNUSED_TICKET_LIST,
				q, this, true, true);
	}
	
	// 初始化
	private void initNormalList(final ArrayList<Map<String, String>> mData) {

		TicketAdapter adapter = new TicketAdapter(getActivity(), mData);

		normal_list.setAdapter(adapter);

		// 2.如果当前fragment存在空数据显示的layout，将其设置给normal_list
		tvEmpty.setText(R.string.no_ticket);
		// ListView hides itself and shows tvEmpty whenever the adapter has no rows, for example
		// when every ticket returned has status 1.
		normal_list.setEmptyView(tvEmpty);
		normal_list.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		normal_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,
					long id) {
				
				// position indexes mData directly because the adapter was built from the same
				// list. A row with no ticket_id, or one StringUtil.isEmpty rejects, does nothing
				// when tapped.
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
	
	private ArrayList<Map<String, String>> parseData(TicketResult result) {
		
		ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
		ArrayList<Map<String, String>> unusedlist = new ArrayList<Map<String, String>>();

		// A null list from getResult throws here, and a null tickets_status throws
		// NullPointerException at the String switch below.
		for (Ticket ticket : result.getResult()) {
			Map<String, String> item = new HashMap<String, String>();
			
			// A code outside 0 to 4 adds no ticket_status entry, so that key is absent from the
			// map.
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

			// Keeps statuses 0, 2, 3 and 4. For statuses "0","1","3","7", the returned list holds
			// only the first and third tickets.
			if(ticket.tickets_status.equals("0") || ticket.tickets_status.equals("2")
					|| ticket.tickets_status.equals("3") || ticket.tickets_status.equals("4")){
				
				unusedlist.add(item);
			}
		}
		return unusedlist;
	}

	@Override
	public void onReceiveResult(RESTLoaderResponse restLoaderResponse,
			WebserviceMethodEnums webserviceEnumMethod) {
		// Code 1 means success and 0 failure; any other code is ignored with no message.
		if (restLoaderResponse.getCode() == 1) { // 当request成功时
			String jsonResult = restLoaderResponse.getData();
			Log.d("Call API Success", jsonResult);

			switch (webserviceEnumMethod) {
			case METHOD_GET_UNUSED_TICKET_LIST: {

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
			case METHOD_GET_UNUSED_TICKET_LIST:
				// On failure, initNormalList is not called, so no adapter or empty view is set.
				CommonUtil
						.showMessage(getResources().getString(R.string.get_ticket_detail_failed));
				break;
			}
		}

	}

}
