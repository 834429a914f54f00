/*
 * Adds a list of RepairDetail to BaseResult, passing the same list reference in and out.
 */
package com.braveto.swapp.model;

import java.util.List;

public class ProblemRepairDetail extends BaseResult {

	private List<RepairDetail> result;

	public void setResult(List<RepairDetail> result) {
		this.result = result;
	}

	public List<RepairDetail> getResult() {
		return result;
	}
	
}
