/*
 * Holds eight numbered menu entries, each a title string and an icon URL string, as plain fields
 * with one getter and one setter apiece. Each setter stores its argument as given, and each getter
 * returns whatever was last stored, or null for a slot never set.
 */
package com.braveto.swapp.model;

/**
 * There are exactly eight slots, reached only by name, so code that walks the menu must call
 * getMenu_1_… through getMenu_8_… itself. Adding a ninth entry means a new field pair and four
 * more accessors.
 */
public class MainMenu {
	
	/**
	 * Each slot's title and icon URL live in separate fields. A title can be set without its icon,
	 * and nothing links the two beyond the shared number in their names.
	 */
	private String menu_1_title;
	private String menu_1_icon_url;
	private String menu_2_title;
	private String menu_2_icon_url;
	private String menu_3_title;
	private String menu_3_icon_url;
	private String menu_4_title;
	private String menu_4_icon_url;
	private String menu_5_title;
	private String menu_5_icon_url;
	private String menu_6_title;
	private String menu_6_icon_url;
	private String menu_7_title;
	private String menu_7_icon_url;
	private String menu_8_title;
	private String menu_8_icon_url;

	/**
	 * Accessor names keep the underscores and number of the field they wrap, so menu_1_title gives
	 * getMenu_1_title, and every slot follows that pattern.
	 */
	public String getMenu_1_title() {
		return menu_1_title;
	}
	public void setMenu_1_title(String menu_1_title) {
		this.menu_1_title = menu_1_title;
	}
	public String getMenu_1_icon_url() {
		return menu_1_icon_url;
	}
	public void setMenu_1_icon_url(String menu_1_icon_url) {
		this.menu_1_icon_url = menu_1_icon_url;
	}
	public String getMenu_2_title() {
		return menu_2_title;
	}
	public void setMenu_2_title(String menu_2_title) {
		this.menu_2_title = menu_2_title;
	}
	public String getMenu_2_icon_url() {
		return menu_2_icon_url;
	}
	public void setMenu_2_icon_url(String menu_2_icon_url) {
		this.menu_2_icon_url = menu_2_icon_url;
	}
	public String getMenu_3_title() {
		return menu_3_title;
	}
	public void setMenu_3_title(String menu_3_title) {
		this.menu_3_title = menu_3_title;
	}
	public String getMenu_3_icon_url() {
		return menu_3_icon_url;
	}
	public void setMenu_3_icon_url(String menu_3_icon_url) {
		this.menu_3_icon_url = menu_3_icon_url;
	}
	public String getMenu_4_title() {
		return menu_4_title;
	}
	public void setMenu_4_title(String menu_4_title) {
		this.menu_4_title = menu_4_title;
	}
	public String getMenu_4_icon_url() {
		return menu_4_icon_url;
	}
	public void setMenu_4_icon_url(String menu_4_icon_url) {
		this.menu_4_icon_url = menu_4_icon_url;
	}
	public String getMenu_5_title() {
		return menu_5_title;
	}
	public void setMenu_5_title(String menu_5_title) {
		this.menu_5_title = menu_5_title;
	}
	public String getMenu_5_icon_url() {
		return menu_5_icon_url;
	}
	public void setMenu_5_icon_url(String menu_5_icon_url) {
		this.menu_5_icon_url = menu_5_icon_url;
	}
	public String getMenu_6_title() {
		return menu_6_title;
	}
	public void setMenu_6_title(String menu_6_title) {
		this.menu_6_title = menu_6_title;
	}
	public String getMenu_6_icon_url() {
		return menu_6_icon_url;
	}
	public void setMenu_6_icon_url(String menu_6_icon_url) {
		this.menu_6_icon_url = menu_6_icon_url;
	}
	public String getMenu_7_title() {
		return menu_7_title;
	}
	public void setMenu_7_title(String menu_7_title) {
		this.menu_7_title = menu_7_title;
	}
	public String getMenu_7_icon_url() {
		return menu_7_icon_url;
	}
	public void setMenu_7_icon_url(String menu_7_icon_url) {
		this.menu_7_icon_url = menu_7_icon_url;
	}
	public String getMenu_8_title() {
		return menu_8_title;
	}
	public void setMenu_8_title(String menu_8_title) {
		this.menu_8_title = menu_8_title;
	}
	public String getMenu_8_icon_url() {
		return menu_8_icon_url;
	}
	public void setMenu_8_icon_url(String menu_8_icon_url) {
		this.menu_8_icon_url = menu_8_icon_url;
	}
}
