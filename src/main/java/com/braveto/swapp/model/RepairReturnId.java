package com.braveto.swapp.model;

/**
 * Carries only repair_id, which is null until setRepair_id is called.
 */
public class RepairReturnId {
	private String repair_id;

	/**
	 * @return the repair_id
	 */
	public String getRepair_id() {
		return repair_id;
	}

	/**
	 * @param repair_id
	 *            the repair_id to set
	 */
	public void setRepair_id(String repair_id) {
		this.repair_id = repair_id;
	}
}
