/*
 * Response wrapper on `BaseResult` carrying a list of `UserCard`; null until set.
 */
package com.braveto.swapp.model;

import java.util.List;

public class UserCardResult extends BaseResult {

	private List<UserCard> result;

	public void setResult(List<UserCard> result) {
		this.result = result;
	}

	public List<UserCard> getResult() {
		return result;
	}
}
