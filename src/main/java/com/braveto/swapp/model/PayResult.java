/*
 * Adds a list of per-order payment responses to BaseResult, each pairing an order id with a
 * response_result string.
 */
package com.braveto.swapp.model;

import java.util.ArrayList;

public class PayResult extends BaseResult{
	
	private ArrayList<Payment> result;

	public ArrayList<Payment> getResult() {
		return result;
	}

	public void setResult(ArrayList<Payment> result) {
		this.result = result;
	}


	/**
	 * Inside PayResult, this inner Payment hides the package's top-level Payment class. Because it
	 * is non-static, each instance needs an enclosing PayResult.
	 */
	public class Payment{
		private String order_id;
		private String response_result;
		
		public String getOrder_id() {
			return order_id;
		}
		public void setOrder_id(String order_id) {
			this.order_id = order_id;
		}
		public String getResponse_result() {
			return response_result;
		}
		public void setResponse_result(String response_result) {
			this.response_result = response_result;
		}

	}
}
