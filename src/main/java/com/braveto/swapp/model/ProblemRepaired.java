/*
 * Adds a list of Repaired items to BaseResult; result is null until set.
 */
package com.braveto.swapp.model;

import java.util.List;

public class ProblemRepaired extends BaseResult{

	private List<Repaired> result;

	public void setResult(List<Repaired> result) {
		this.result = result;
	}
	public List<Repaired> getResult() {
		return result;
	}
}
