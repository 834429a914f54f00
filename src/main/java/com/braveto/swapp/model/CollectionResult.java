/*
 * Adds to BaseResult a list of ColloctionResultResponse entries, each carrying only a
 * collection_flag string.
 */
package com.braveto.swapp.model;

import java.util.ArrayList;

public class CollectionResult extends BaseResult {
	private ArrayList<ColloctionResultResponse> result;

	public ArrayList<ColloctionResultResponse> getResult() {
		return result;
	}

	public void setResult(ArrayList<ColloctionResultResponse> result) {
		this.result = result;
	}
	
	/**
	 * Non-static inner class, so creating one directly needs an enclosing CollectionResult
	 * instance.
	 */
	public class ColloctionResultResponse{
		public String collection_flag;
	}

}
