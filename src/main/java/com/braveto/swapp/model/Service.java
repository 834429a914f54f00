/*
 * Holds one text content value, read through its getter.
 */
package com.braveto.swapp.model;

public class Service {

	private String content;

	public String getContent() {
		return content;
	}
}
