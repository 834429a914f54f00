/*
 * Holds one area's id and name with its list of districts, all read through getters only.
 */
package com.braveto.swapp.model;

import java.util.List;

public class Area {

	private String area_id;
	private String area_name;
	private List<District> districts;

	public String getArea_id() {
		return area_id;
	}

	public String getArea_name() {
		return area_name;
	}

	public List<District> getDistricts() {
		return districts;
	}
}
