/*
 * Response wrapper holding one `WaterDetail` object rather than a list. All nested classes are
 * non-static inner classes, so each needs an enclosing `WaterDetailResult`.
 */
package com.braveto.swapp.model;

import java.util.ArrayList;

public class WaterDetailResult extends BaseResult {

	private WaterDetail result;
	public WaterDetail getResult() {
		return result;
	}

	public void setResult(WaterDetail result) {
		this.result = result;
	}

	/**
	 * 水费明细
	 */
	public class WaterDetail{
		public String  version ,encoding, txnTime, txnType,
				txnSubType, bizType, accessType, merId, signature,
				signMethod, certId, orderId, respCode, respMsg, queryId;

		/**
		 * Held as a plain string. Nothing here converts it into the nested `BillDetailInfo` →
		 * `Form` → `Options` → `Detail` structure declared below.
		 */
		public String billDetailInfo;
	}

	public class BillDetailInfo {
		public String action,title,code;
		public ArrayList<Form> form;
	}

	public class Form {
		public String  type, name ,label, value;
		public ArrayList<Options> options;
	}

	public class Options {
		public String label ,amount;
		public ArrayList<Detail> detail;
	}

	public class Detail{
		public String label ,value;
	}
}
