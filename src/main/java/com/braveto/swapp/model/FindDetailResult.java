/*
 * Adds to BaseResult a result field holding a list of FindDetail, each one event's full details.
 */
package com.braveto.swapp.model;

import java.util.ArrayList;

public class FindDetailResult extends BaseResult {

		private ArrayList<FindDetail> result;

		public void setResult(ArrayList<FindDetail> result) {
			this.result = result;
		}

		public ArrayList<FindDetail> getResult() {
			return result;
		}

}
