/*
 * Adds a list of RepairType entries to BaseResult, stored and returned without copying.
 */
package com.braveto.swapp.model;

import java.util.List;

public class ProblemRepairType extends BaseResult{

	private List<RepairType> result;
	
	public void setResult(List<RepairType> result) {
		this.result = result;
	}
	
	public List<RepairType> getResult() {
		return result;
	}
	
}
