/*
 * Adds to BaseResult a result field holding a list of FindList summaries, with plain accessors.
 */
package com.braveto.swapp.model;

import java.util.List;

public class FindListResult extends BaseResult {
	private List<FindList> result;

	public void setResult(List<FindList> result) {
		this.result = result;
	}

	public List<FindList> getResult() {
		return result;
	}

}
