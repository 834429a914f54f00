/*
 * Holds a user's login name, user id and mobile number, all as text.
 */
package com.braveto.swapp.model;

public class UserProfile {

	private String login_name;
	private String user_id;
	private String mobile_num;

	public String getLogin_name() {
		return login_name;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getMobile_num() {
		return mobile_num;
	}
}
