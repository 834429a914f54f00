/*
 * Adds a list of Repairing items to BaseResult and keeps the caller's list reference as given.
 */
package com.braveto.swapp.model;

import java.util.List;

public class ProblemRepairing extends BaseResult{

	private List<Repairing> result;

	public void setResult(List<Repairing> result) {
		this.result = result;
	}

	public List<Repairing> getResult() {
		return result;
	}

}
