/*
 * Adds a list of RepairReturnId to BaseResult; result stays null until setResult is called.
 */
package com.braveto.swapp.model;

import java.util.List;

public class ProblemRepairReturnId extends BaseResult{

	private List<RepairReturnId> result;
	
	public void setResult(List<RepairReturnId> result) {
		this.result = result;
	}
	public List<RepairReturnId> getResult() {
		return result;
	}
}
