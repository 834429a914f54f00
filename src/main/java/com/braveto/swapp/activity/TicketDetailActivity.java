/*
 * Shows one ticket order's detail. Once the views are bound, it requests the detail either by
 * ticket id or by product and order id. It fills the shop and product fields from the first
 * returned record and adds one TicketDetailItemView row per ticket. Each row's refund button asks
 * for confirmation, sends a cancel request for that row's ticket and points mListener at that row.
 * onReceiveResult then writes the returned status into ticketList and calls mListener when the
 * status is "3". If no order id was passed in, it is taken from the reply so the see-order button
 * can open the order.
 */
package com.braveto.swapp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.braveto.swapp.R;
import com.braveto.swapp.SwApp;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.loader.RESTLoader;
import com.braveto.swapp.loader.RESTLoaderObserver;
import com.braveto.swapp.loader.RESTLoaderResponse;
import com.braveto.swapp.model.TicketCancelResult;
import com.braveto.swapp.model.TicketDetail;
import com.braveto.swapp.model.TicketDetailResult;
import com.braveto.swapp.query.QueryTicketDetail;
import com.braveto.swapp.utility.CommonUtil;
import com.braveto.swapp.utility.JsonUtils;
import com.braveto.swapp.utility.StringUtil;
import com.braveto.swapp.view.TicketDetailItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_ticket_detail)
public class TicketDetailActivity extends AppCompatActivity implements
		RESTLoaderObserver {

	/**
	 * Callback that updates a row once the server reports its ticket with status "3".
	 */
	interface OnCancelListener {
		void onCancel();
	}

	/**
	 * Set by the refund confirmation handler to the row confirmed last. Each confirmation replaces
	 * it, so onCancel updates only that row.
	 */
	OnCancelListener mListener;
	
	@ViewById(R.id.scroll_view)
	ScrollView scroll_view;
	/**
	 * Intent extras. ticket_id alone, or product_id together with order_id, chooses the detail
	 * request in initView. order_id may later be filled from the reply.
	 */
	@Extra("order_id")
	String order_id;
	@Extra("ticket_id")
	String ticket_id;
	@Extra("product_id")
	String product_id;

	@ViewById(R.id.mobile_num)
	TextView mobile_num;
	@ViewById(R.id.ticket_shop_name)
	TextView ticket_shop_name;
	@ViewById(R.id.ticket_shop_address)
	TextView ticket_shop_address;
	@ViewById(R.id.ticket_shop_phone)
	TextView ticket_shop_phone;

	@ViewById(R.id.product_list)
	LinearLayout product_list;
	/**
	 * A value of "order" hides the see-order controls in initView.
	 */
	@Extra("from")
	String from;
	@ViewById(R.id.see_order_area)
	LinearLayout see_order_area;
	@ViewById(R.id.ticket_product_name)
	TextView ticket_product_name;
	@ViewById(R.id.ticket_product_start_dt)
	TextView ticket_product_start_dt;
	@ViewById(R.id.ticket_product_end_dt)
	TextView ticket_product_end_dt;
	@ViewById(R.id.ticket_used_dt)
	TextView ticket_used_dt;
	@ViewById(R.id.ticket_see_order)
	Button ticket_see_order;

	/**
	 * Rows keyed by their list position as a string: "0", "1" and so on.
	 */
	final HashMap<String, TicketDetailItemView> views = new HashMap<>();
	/**
	 * Ticket items from the last detail reply. Refund handlers look items up by row position, and
	 * cancel replies write new statuses into them.
	 */
	private List<TicketDetail.TicketItem> ticketList = new ArrayList<TicketDetail.TicketItem>();

	@Click(R.id.TopBackBtn)
	void backBtnClicked() {
		finish();
	}

	@Click(R.id.ticket_see_order)
	void ticket_see_orderClicked() {
		// Passes order_id, which may have been filled in from the detail reply.
		Intent nextIntent = new Intent(TicketDetailActivity.this,
				OrderDetailActivity_.class);
		nextIntent.putExtra("order_id", order_id);
		startActivity(nextIntent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@AfterViews
	public void initView() {
		scroll_view.smoothScrollTo(0, 20);

		QueryTicketDetail query = new QueryTicketDetail();
		// ticket_id takes priority; product_id and order_id are used only when ticket_id is null.
		// With neither, no request is sent and the fields stay empty.
		if (ticket_id != null) {
			query.setTicket_id(ticket_id);
			query.setUser_id(SwApp.getUserid());
			// This activity is the observer, so the reply arrives in onReceiveResult under
			// METHOD_GET_TICKET_DETIAL_PRODUCT.
			RESTLoader.execute(this, WebserviceMethodEnums.METHOD_GET_TICKET_DETIAL_PRODUCT,
					query, this, true, true);
		} else if (product_id != null && order_id != null) {
			query.setUser_id(SwApp.getUserid());
			query.setProduct_id(product_id);
			query.setOrder_id(order_id);
			RESTLoader.execute(this, WebserviceMethodEnums.METHOD_GET_TICKET_DETIAL_PRODUCT,
					query, this, true, true);
		}
		// When the screen is opened from an order, the link back to that order is hidden.
		if (from.equals("order")) {
			ticket_see_order.setVisibility(View.GONE);
			see_order_area.setVisibility(View.GONE);
		} else {
			see_order_area.setVisibility(View.VISIBLE);
			ticket_see_order.setVisibility(View.VISIBLE);
		}
	}


	@Override
	public void onReceiveResult(RESTLoaderResponse restLoaderResponse,
			WebserviceMethodEnums webserviceEnumMethod) {
		// Code 1 means data holds the JSON reply. Code 0 is handled below, and only for the detail
		// request.
		if (restLoaderResponse.getCode() == 1) {
			String jsonResult = restLoaderResponse.getData();

			switch (webserviceEnumMethod) {

			case METHOD_GET_TICKET_DETIAL_PRODUCT:
				TicketDetailResult ticketDetailResult = JsonUtils.fromJson(
						jsonResult, TicketDetailResult.class);
				if (ticketDetailResult.getStatus().equals("ok")) {
					// Only the first record is used. An empty result list is reported as a failed
					// load.
					TicketDetail ticketDetail = ticketDetailResult.getResult().size() > 0 ? ticketDetailResult.getResult()
							.get(0) : null;
					if (ticketDetail != null) {
						initTicketInfo(ticketDetail);
						// ticketList must be set before the rows are built, because refund
						// handlers read it by row index at click time.
						ticketList = ticketDetail.getTicket_lists();
						initTicketList(ticketList);
						// A passed-in order id is kept; only a null or empty one is replaced from
						// the reply.
						if (order_id == null || StringUtil.isEmpty(order_id)) {
							order_id = ticketDetail.getOrder_id();
						}
					} else {
						CommonUtil.showMessage(getString(R.string.get_ticket_detail_failed));
					}
				} else {
					CommonUtil.showMessage(ticketDetailResult.getMessage());
				}
				break;
			case METHOD_CANCEL_TICKET:
				TicketCancelResult ticketCancelResult = JsonUtils.fromJson(
						jsonResult, TicketCancelResult.class);
				if (ticketCancelResult.getStatus().equals("ok")) {
					TicketCancelResult.TicketCancelItem cancelResultItem = ticketCancelResult.getResult().size() > 0 ? ticketCancelResult.getResult()
							.get(0) : null;
					if (cancelResultItem != null) {
						// Matches the reply's ticket id against each stored item. For example, a
						// reply for ticket "T2" with status "3" updates T2's item and then calls
						// mListener.
						for (TicketDetail.TicketItem item : ticketList) {
							if (item.ticket_id.equals(cancelResultItem
									.getTicket_id())) {
								ticketList.get(ticketList.indexOf(item))
										.setTickets_status(cancelResultItem.getTicket_status());
								// Status "3" is the same value the listener applies to its row
								// with setTicket_status(3).
								if(cancelResultItem.getTicket_status().equals("3")){
									mListener.onCancel();
								}
							}
						}
					} else {
						CommonUtil
								.showMessage(ticketCancelResult.getMessage());
					}
				} else {
					// Any non-ok cancel status shows this fixed text instead of the server's
					// message.
					CommonUtil.showMessage("该订券号已经被验证了");
				}
				break;
			}

		} else if (restLoaderResponse.getCode() == 0) {

			// Only a failed detail request shows a message; a failed cancel request shows nothing.
			switch (webserviceEnumMethod) {
			case METHOD_GET_TICKET_DETIAL_PRODUCT:
				CommonUtil.showMessage(getResources().getString(R.string.get_ticket_detail_failed));
				break;
			}

		}
	}

	/**
	 * All three dates pass through CommonUtil.getFormatDate before display.
	 */
	private void initTicketInfo(TicketDetail ticketDetail) {
		mobile_num.setText(ticketDetail.getOrder_contact_tel());
		ticket_shop_name.setText(ticketDetail.getShop_name());
		ticket_shop_address.setText(ticketDetail.getShop_address());
		ticket_shop_phone.setText(ticketDetail.getShop_tel());

		ticket_product_name.setText(ticketDetail.getProduct_name());
		ticket_product_start_dt.setText(CommonUtil
				.getFormatDate(ticketDetail.getProduct_start_dt()));
		ticket_product_end_dt.setText(CommonUtil
				.getFormatDate(ticketDetail.getProduct_end_dt()));
		ticket_used_dt.setText(CommonUtil
				.getFormatDate(ticketDetail.getUsed_dt()));
	}

	private void initTicketList(final List<TicketDetail.TicketItem> list) {
		for (int i = 0; i < list.size(); i++) {
			// num captures the loop index so the click handler can look up the same item in
			// ticketList later.
			final int num = i;
			final TicketDetailItemView view = new TicketDetailItemView(
					TicketDetailActivity.this, null);
			// The ticket password fills both the number field and the password field of the row.
			view.setTicket_num(list.get(i).ticket_pwd);
			view.setTicket_id(list.get(i).getTicket_id());
			// tickets_status arrives as a string and is parsed to the int the row view takes.
			view.setTicket_status(Integer.valueOf(list.get(i)
					.tickets_status));
			view.setTicket_pwd(list.get(i).ticket_pwd);
			view.setTicket_tuikuanClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					new AlertDialog.Builder(TicketDetailActivity.this)
							.setTitle(getString(R.string.conf_ticket_tuikuan))
							.setIcon(android.R.drawable.ic_dialog_info)
							.setPositiveButton(
									getString(R.string.conf_ok),
									new DialogInterface.OnClickListener() {

										// 申请退款，成功后更改item的状态
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											// The cancel query carries the row's ticket id and the
											// current user. Its reply returns as
											// METHOD_CANCEL_TICKET.
											QueryTicketDetail query = new QueryTicketDetail();
											query.setTicket_id(ticketList.get(num)
													.getTicket_id());
											query.setUser_id(SwApp
													.getUserid());
											RESTLoader.execute(
													TicketDetailActivity.this,
													WebserviceMethodEnums.METHOD_CANCEL_TICKET,
													query,
													TicketDetailActivity.this,
													true, true);
											
											// Binds the callback to this row's view, so a later
											// status "3" reply marks this row.
											mListener = new OnCancelListener() {
												
												@Override
												public void onCancel() {
													view.setTicket_status(3);
												}
											};
										}
									})
							.setNegativeButton(
									getString(R.string.conf_cancel),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {

										}
									}).show();

				}
			});
			views.put("" + i, view);
			product_list.addView(view);
		}
	}

}
