/*
 * Response wrapper on `BaseResult` whose `result` is a list of `TopFindDetail`; null until set.
 */
package com.braveto.swapp.model;

import java.util.ArrayList;

public class TopFindDetailResult extends BaseResult {
	private ArrayList<TopFindDetail> result;

	public void setResult(ArrayList<TopFindDetail> result) {
		this.result = result;
	}

	public ArrayList<TopFindDetail> getResult() {
		return result;
	}
}
