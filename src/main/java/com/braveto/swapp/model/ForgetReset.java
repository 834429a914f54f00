/*
 * Holds a single user id value, read through its getter.
 */
package com.braveto.swapp.model;

public class ForgetReset {

	private String user_id;

	public String getUser_id() {
		return user_id;
	}
}
