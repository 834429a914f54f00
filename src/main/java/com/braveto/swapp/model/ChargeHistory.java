/*
 * Adds to BaseResult a result field holding a list of Charge records, with plain accessors.
 */
package com.braveto.swapp.model;

import java.util.List;

public class ChargeHistory extends BaseResult {

		private List<Charge> result;

		public void setResult(List<Charge> result) {
			this.result = result;
		}

		public List<Charge> getResult() {
			return result;
		}

}
