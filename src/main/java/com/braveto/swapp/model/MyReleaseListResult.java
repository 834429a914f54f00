/*
 * Adds an ArrayList of MyReleaseDetail to BaseResult; the getter and setter pass the same list
 * reference through without copying.
 */
package com.braveto.swapp.model;

import java.util.ArrayList;

public class MyReleaseListResult extends BaseResult{
	
	private ArrayList<MyReleaseDetail> result;
	
	public ArrayList<MyReleaseDetail> getResult() {
		return result;
	}
	public void setResult(ArrayList<MyReleaseDetail> result) {
		this.result = result;
	}
}
