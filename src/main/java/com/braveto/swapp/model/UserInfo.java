/*
 * Holds a single mobile number value, read through its getter.
 */
package com.braveto.swapp.model;

public class UserInfo {

	private String mobile_num;

	public String getMobile_num() {
		return mobile_num;
	}
}
