package com.braveto.swapp.model;

import java.util.ArrayList;

/**
 * Wraps a list of product details; the list is null until setResult is called.
 */
public class ProductDetailResult extends BaseResult {
	private ArrayList<ProductDetail> result;

	/**
	 * @param result
	 *            the result to set
	 */
	public void setResult(ArrayList<ProductDetail> result) {
		this.result = result;
	}

	/**
	 * @return the result
	 */
	public ArrayList<ProductDetail> getResult() {
		return result;
	}
}
