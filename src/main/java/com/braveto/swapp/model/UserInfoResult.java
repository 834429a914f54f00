/*
 * Response wrapper on `BaseResult` carrying a list of `UserInfo`; null until set.
 */
package com.braveto.swapp.model;

import java.util.List;

public class UserInfoResult extends BaseResult {

	private List<UserInfo> result;

	public void setResult(List<UserInfo> result) {
		this.result = result;
	}

	public List<UserInfo> getResult() {
		return result;
	}
}
