package com.braveto.swapp.model;

import java.util.List;

/**
 * Wraps a list of ShopType; it is null until setResult is called.
 */
public class ShopTypeSubtypeResult extends BaseResult {
	private List<ShopType> result;

	/**
	 * @param result
	 *            the result to set
	 */
	public void setResult(List<ShopType> result) {
		this.result = result;
	}

	/**
	 * @return the result
	 */
	public List<ShopType> getResult() {
		return result;
	}
}
