/*
 * Adds a list of Msg items to BaseResult; result is null until setResult runs.
 */
package com.braveto.swapp.model;

import java.util.List;

public class Message extends BaseResult{

	private List<Msg> result;
	
	public void setResult(List<Msg> result) {
		this.result = result;
	}
	public List<Msg> getResult() {
		return result;
	}
}
