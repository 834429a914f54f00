/*
 * Adds to BaseResult a single GasPay object as its result. GasPay is a flat set of twenty-one
 * public String fields with no methods, so values such as txnAmt and tn stay as unparsed text.
 */
package com.braveto.swapp.model;

public class GasPayTnResult extends BaseResult{
	
	private GasPay result;

	public GasPay getResult() {
		return result;
	}

	public void setResult(GasPay result) {
		this.result = result;
	}

	public class GasPay{
		public String signature;
		public String encoding;
		public String backUrl;
		public String accessType;
		public String merId;
		public String txnTime;
		public String txnType;
		public String bizType;
		public String certId;
		public String txnSubType;
		public String signMethod;
		public String orderId;
		public String respCode;
		public String respMsg;
		public String version;
		public String currencyCode;
		public String channelType;
		public String txnAmt;
		public String origQryId;
		public String bussCode;
		public String tn;
	}

}
