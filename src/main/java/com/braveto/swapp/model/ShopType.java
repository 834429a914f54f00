/*
 * Holds a shop type's id and name together with its list of subtypes.
 */
package com.braveto.swapp.model;

import java.util.List;

public class ShopType {

	private String id;
	private String shop_type_name;
	private List<Subtype> subtypes;

	public String getId() {
		return id;
	}

	public String getShop_type_name() {
		return shop_type_name;
	}

	public List<Subtype> getSubtypes() {
		return subtypes;
	}
}
