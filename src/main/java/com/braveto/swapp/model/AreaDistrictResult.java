/*
 * Adds to BaseResult a result field holding a list of Area records, with plain accessors.
 */
package com.braveto.swapp.model;

import java.util.List;

public class AreaDistrictResult extends BaseResult {

		private List<Area> result;

		public void setResult(List<Area> result) {
			this.result = result;
		}

		public List<Area> getResult() {
			return result;
		}

}
