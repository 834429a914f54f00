/*
 * Shows the payment landing screen, set up by the "pay_type" extra: "1" selects the gas title and
 * gas spinner entries, and any other value, including a missing one, selects the water set. Once
 * the views are bound, initPayType fills the title and the three spinners, and getNoticeData then
 * sends a REST request whose reply arrives later in onReceiveResult. On success the notices are
 * split by position id, and the water or gas subset goes into the ViewFlow carousel with its
 * circle indicator. The search button passes the typed user number and pay_type on to the detail
 * screen, and the history button requires a logged-in user.
 */
package com.braveto.swapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.braveto.swapp.R;
import com.braveto.swapp.SwApp;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.loader.RESTLoader;
import com.braveto.swapp.loader.RESTLoaderObserver;
import com.braveto.swapp.loader.RESTLoaderResponse;
import com.braveto.swapp.model.Notice;
import com.braveto.swapp.model.NoticeResult;
import com.braveto.swapp.query.QueryCommon;
import com.braveto.swapp.utility.AdvUtils;
import com.braveto.swapp.utility.CommonUtil;
import com.braveto.swapp.utility.JsonUtils;
import com.braveto.swapp.widget.CircleFlowIndicator;
import com.braveto.swapp.widget.ViewFlow;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * The AndroidAnnotations-generated subclass WaterTopActivity_ inflates this layout and injects the
 * annotated views and the extra before initView runs.
 */
@EActivity(R.layout.activity_water_top)
public class WaterTopActivity extends AppCompatActivity implements RESTLoaderObserver {

	@ViewById(R.id.water_top_title)
	TextView water_top_title;
	@ViewById(R.id.water_pay_area)
	Spinner water_pay_area;
	@ViewById(R.id.water_pay_cxzh)
	TextView water_pay_cxzh;
	@ViewById(R.id.water_pay_type)
	Spinner water_pay_type;
	@ViewById(R.id.water_pay_czjg)
	Spinner water_pay_czjg;
	@ViewById(R.id.viewflow)
	ViewFlow viewFlow;
	@ViewById(R.id.viewflowindic)
	CircleFlowIndicator indic;

	/**
	 * Payment kind from the launching intent: "0" means water, "1" means gas, and null falls back
	 * to water in both initPayType and initNoticeData.
	 */
	@Extra("pay_type")
	String pay_type;

	/**
	 * The adapters are created fresh on each initPayType call and are only kept so that their
	 * drop-down style can be set.
	 */
	private ArrayAdapter<String> areaAdapter; // 小区适配器
	private ArrayAdapter<String> typeAdapter; // 类型适配器
	private ArrayAdapter<String> czjgAdapter; // 代收单位适配器
	// 小区数组
	private static final String[] area_0 = { "银川市" };
	private static final String[] area_1 = { "银川市" };
	// 类型数组
	private static final String[] type_0 = { "自来水费" };
	private static final String[] type_1 = { "天然气费" };
	// 代收单位
	private static final String[] czjg_0 = { "银川中铁水务集团有限公司" };
	private static final String[] czjg_1 = { "宁夏哈纳斯新能源集团有限公司" };

	private ArrayList<Notice> noticeList;

	@Click(R.id.backBtn)
	void backBtnClicked() {
		finish();
	}

	@Click(R.id.search_btn)
	void search_btnClicked() {
		// Only an empty string is rejected, so a number made only of spaces is still passed on
		// unchanged.
		String user_num = water_pay_cxzh.getText().toString();
		if(!user_num.isEmpty()) {
			Intent intent = new Intent(this, WaterDetailActivity_.class);
			// pay_type is forwarded so that the detail screen queries the same payment kind shown
			// here.
			intent.putExtra("pay_type",pay_type);
			intent.putExtra("user_num",user_num);
			startActivity(intent);
		} else {
			CommonUtil.showMessage("请输入用户编号");
		}
	}

	@Click(R.id.history_btn)
	void history_btnClicked() {
		// History is per user, so it needs a login; otherwise only the login hint is shown.
		if(SwApp.isUserLoggedIn()) {
			Intent intent = new Intent(this, HistoryActivity_.class);
			intent.putExtra("pay_type",pay_type);
			startActivity(intent);
		} else {
			CommonUtil.showMessage(getString(R.string.login_hint));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@AfterViews
	public void initView(){
		// initPayType runs first because it only needs the bound views, while the notice request
		// completes asynchronously and its result arrives in onReceiveResult.
		initPayType();
		getNoticeData();
	}

	/**
	 * 取得通知信息
	 */
	private void getNoticeData(){
		QueryCommon query = new QueryCommon();
		// This activity is both the context and the observer, so the reply is delivered to
		// onReceiveResult with METHOD_GET_MSG as its method.
		RESTLoader.execute(this,
				WebserviceMethodEnums.METHOD_GET_MSG, query,
				WaterTopActivity.this,true,true);
	}

	/**
	 * 初始化通知信息
	 */
	private void initNoticeData(ArrayList<Notice> noticeList){
		// Notices with position id "1" go to the water list and "2" to the gas list, and all
		// others are dropped; for example ids "1","2","3","1" give two water notices and one gas
		// notice. Each notice needs a non-null position id, since equals is called on it.
		ArrayList<Notice> noticeWaterList = new ArrayList<Notice>();
		ArrayList<Notice> noticeGasList = new ArrayList<Notice>();
		for(int i=0; i<noticeList.size(); i++){
			if (noticeList.get(i).getAdv_notice_position_id().equals("1")) {
				noticeWaterList.add(noticeList.get(i));
			} else if(noticeList.get(i).getAdv_notice_position_id().equals("2")) {
				noticeGasList.add(noticeList.get(i));
			}
		}
		// 未指定缴费类型时按自来水处理
		if(pay_type == null || pay_type.equals("0")) {
			AdvUtils.initNotice(noticeWaterList,viewFlow,indic,this);
		} else {
			AdvUtils.initNotice(noticeGasList,viewFlow,indic,this);
		}
	}

	/**
	 * The three branches differ only in the title and the arrays given to the adapters.
	 */
	private void initPayType() {
		if (pay_type!=null && pay_type.equals("0")) {
			water_top_title.setText("自来水费缴纳");
			areaAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, area_0);
			// 设置下拉列表的风格
			areaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			water_pay_area.setAdapter(areaAdapter);
			typeAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, type_0);
			// 设置下拉列表的风格
			typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			water_pay_type.setAdapter(typeAdapter);
			czjgAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, czjg_0);
			// 设置下拉列表的风格
			czjgAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			water_pay_czjg.setAdapter(czjgAdapter);
		} else if(pay_type!=null && pay_type.equals("1")) {
			water_top_title.setText("天然气费缴纳");
			areaAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, area_1);
			// 设置下拉列表的风格
			areaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			water_pay_area.setAdapter(areaAdapter);
			typeAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, type_1);
			// 设置下拉列表的风格
			typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			water_pay_type.setAdapter(typeAdapter);
			czjgAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, czjg_1);
			// 设置下拉列表的风格
			czjgAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			water_pay_czjg.setAdapter(czjgAdapter);
		} else {
			water_top_title.setText("自来水费缴纳");
			areaAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, area_0);
			// 设置下拉列表的风格
			areaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			water_pay_area.setAdapter(areaAdapter);
			typeAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, type_0);
			// 设置下拉列表的风格
			typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			water_pay_type.setAdapter(typeAdapter);
			czjgAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, czjg_0);
			// 设置下拉列表的风格
			czjgAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			water_pay_czjg.setAdapter(czjgAdapter);
		}
	}

	/* ******************************************************
	 *
	 * HTTP请求接口，用于网络访问
	 *
	 * ******************************************************/

	/**
	 * 接收后端API返回消息处理委托
	 */
	@Override
	public void onReceiveResult(RESTLoaderResponse restLoaderResponse, WebserviceMethodEnums webserviceEnumMethod) {
		// Code 1 means the request succeeded and code 0 that it failed; any other code produces no
		// message.
		if (restLoaderResponse.getCode() == 1) {

			String jsonResult = restLoaderResponse.getData();
			switch (webserviceEnumMethod) {
				case METHOD_GET_MSG:
					// The reply body is JSON parsed into NoticeResult, and only a status of "ok"
					// counts as success.
					NoticeResult noticeResult = JsonUtils.fromJson(jsonResult,NoticeResult.class);
					if(noticeResult.getStatus().equals("ok")) {
						initNoticeData(noticeResult.getResult());
					} else {
						CommonUtil.showMessage(getString(R.string.get_adv_failed));
					}
					break;
				default:
					break;
			}
		} else if (restLoaderResponse.getCode() == 0) {
			switch (webserviceEnumMethod) {
				case METHOD_GET_MSG:
					CommonUtil.showMessage(getString(R.string.get_msg_failed));
					break;
				default:
					break;
			}
		}
	}
}
