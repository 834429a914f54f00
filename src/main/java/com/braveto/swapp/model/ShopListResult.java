package com.braveto.swapp.model;

import java.util.ArrayList;

/**
 * Holds the same element type as ShopDetailResult, so both fill the same ShopDetail fields.
 */
public class ShopListResult extends BaseResult {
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
