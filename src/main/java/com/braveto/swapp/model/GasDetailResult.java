/*
 * Adds to BaseResult a single GasDetail object as its result, rather than a list. GasDetail is a
 * flat set of public String fields, with billDetailInfo kept as a string. BillDetailInfo, Form,
 * Options and Detail form a separate nested shape: a bill's form fields, each field's options with
 * an amount, and each option's label and value details.
 */
package com.braveto.swapp.model;

import java.util.ArrayList;

/**
 * 拼装的gasDetail对象信息
 *
 */
public class GasDetailResult extends BaseResult{

	private GasDetail result;
	
	public GasDetail getResult() {
		return result;
	}

	public void setResult(GasDetail result) {
		this.result = result;
	}

	public class GasDetail{
		public String signature;
		public String encoding;
		public String accessType;
		public String merId;
		public String txnTime;
		public String txnType;
		public String bizType;
		public String certId;
		public String txnSubType;
		public String signMethod;
		public String orderId;
		public String billDetailInfo;
		public String queryId;
		public String respCode;
		public String respMsg;
		public String version;
	}
	
	public class BillDetailInfo{
		public String title;
		public String code;
		public String action;
		public ArrayList<Form> form;
	}
	
	public class Form{
		public String name;
		public String value;
		public String type;
		public String label;
		public ArrayList<Options> options;
	}
	
	public class Options{
		public String label;
		public String amount;
		public ArrayList<Detail> detail;
		
	} 
	
	public class Detail{
		public String label;
		public String value;
	}

}
