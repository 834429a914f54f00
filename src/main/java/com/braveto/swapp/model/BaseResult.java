/*
 * Carries the status, code and message text common to a server reply.
 */
package com.braveto.swapp.model;

public class BaseResult {

	private String status;
	private String code;
	private String message;

	public String getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}
}
