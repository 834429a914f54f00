/*
 * Declares the pair of calls a pop-up list view uses to show and hide its list.
 */
package com.braveto.swapp.view;

public interface ViewBaseAction {

	/** 显示列表  */
	public void showMenu();

	/** 隐藏列表  */
	public void hideMenu();
}
