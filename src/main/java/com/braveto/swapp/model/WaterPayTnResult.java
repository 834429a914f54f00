/*
 * Response wrapper holding a single `WaterPay` object, whose public string fields carry the
 * payment transaction's response values. `WaterPay` is a non-static inner class, so it needs an
 * enclosing `WaterPayTnResult`.
 */
package com.braveto.swapp.model;

public class WaterPayTnResult extends BaseResult {

	private WaterPay result;
	
	public WaterPay getResult() {
		return result;
	}

	public void setResult(WaterPay result) {
		this.result = result;
	}

	/**
	 * 水费交易
	 */
	public class WaterPay{
		public String tn , version,  encoding,  signMethod,  txnType,
						 txnSubType,  bizType,  channelType, accessType,  merId,orderId,
						 currencyCode, origQryId, backUrl, txnTime,bussCode,  txnAmt, signature,
						 respCode, respMsg, certId;
	}
}
