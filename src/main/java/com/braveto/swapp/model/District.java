/*
 * Holds one district's id, name and type as text, read through getters only.
 */
package com.braveto.swapp.model;

public class District {

	private String district_id;
	private String district_name;
	private String district_type;

	public String getDistrict_id() {
		return district_id;
	}

	public String getDistrict_name() {
		return district_name;
	}

	public String getDistrict_type() {
		return district_type;
	}
}
