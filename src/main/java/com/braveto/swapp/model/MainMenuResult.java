/*
 * Adds a list of MainMenu entries to BaseResult; setResult keeps the caller's list itself,
 * uncopied.
 */
package com.braveto.swapp.model;

import java.util.List;

public class MainMenuResult extends BaseResult{

	private List<MainMenu> result;
	
	public void setResult(List<MainMenu> result) {
		this.result = result;
	}
	
	public List<MainMenu> getResult() {
		return result;
	}
}
