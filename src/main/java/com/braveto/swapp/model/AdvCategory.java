/*
 * Groups advertisements under one position: adv_position_id and adv_position_name identify it, and
 * advs holds its Adv entries.
 */
package com.braveto.swapp.model;

import java.util.ArrayList;

public class AdvCategory {
	
	private String adv_position_id;
	private String adv_position_name;
	/**
	 * setAdvs stores the given list itself, so later changes to that list show through getAdvs;
	 * the field is null until set.
	 */
	private ArrayList<Adv> advs;
	public String getAdv_position_name() {
		return adv_position_name;
	}
	public void setAdv_position_name(String adv_position_name) {
		this.adv_position_name = adv_position_name;
	}
	public String getAdv_position_id() {
		return adv_position_id;
	}
	public void setAdv_position_id(String adv_position_id) {
		this.adv_position_id = adv_position_id;
	}
	public ArrayList<Adv> getAdvs() {
		return advs;
	}
	public void setAdvs(ArrayList<Adv> advs) {
		this.advs = advs;
	}

}
