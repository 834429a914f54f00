/*
 * Holds one subtype's id and name; ShopType keeps a list of these.
 */
package com.braveto.swapp.model;

public class Subtype {

	private String subtype_id;
	private String subtype_name;

	public String getSubtype_id() {
		return subtype_id;
	}

	public String getSubtype_name() {
		return subtype_name;
	}
}
