/*
 * Adds to BaseResult a result field holding a list of Product records, with plain accessors.
 */
package com.braveto.swapp.model;

import java.util.ArrayList;

public class FavoriteListResult extends BaseResult {
	private ArrayList<Product> result;

	public void setResult(ArrayList<Product> result) {
		this.result = result;
	}

	public ArrayList<Product> getResult() {
		return result;
	}

}
