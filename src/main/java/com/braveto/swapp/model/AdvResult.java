/*
 * Adds to BaseResult a result field holding a list of AdvCategory, each grouping ads by position.
 */
package com.braveto.swapp.model;

import java.util.ArrayList;

public class AdvResult extends BaseResult {

		private ArrayList<AdvCategory> result;

		public void setResult(ArrayList<AdvCategory> result) {
			this.result = result;
		}

		public ArrayList<AdvCategory> getResult() {
			return result;
		}

}
