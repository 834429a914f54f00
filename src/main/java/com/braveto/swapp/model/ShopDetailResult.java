package com.braveto.swapp.model;

import java.util.ArrayList;

/**
 * Wraps a list of shop details; it is null until setResult is called.
 */
public class ShopDetailResult extends BaseResult {
	private ArrayList<ShopDetail> result;

	/**
	 * @param result
	 *            the result to set
	 */
	public void setResult(ArrayList<ShopDetail> result) {
		this.result = result;
	}

	/**
	 * @return the result
	 */
	public ArrayList<ShopDetail> getResult() {
		return result;
	}
}
