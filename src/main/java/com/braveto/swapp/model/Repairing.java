package com.braveto.swapp.model;

/**
 * Holds one repair record with the same fields and accessors as Repaired. The two classes are
 * independent, so changes to one do not carry over to the other.
 */
public class Repairing {
	private String repair_id;
	private String problem_type_name;
	private String contact_name;
	private String repair_name;
	/**
	 * Both times are stored exactly as given; this class checks no format and no ordering between
	 * booking and repair.
	 */
	private String book_time;
	private String repair_time;
	/**
	 * Setting the status code leaves the status name unchanged, so callers must update both
	 * together.
	 */
	private String repair_status_code;
	private String repair_status_code_name;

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

	/**
	 * @return the problem_type_name
	 */
	public String getProblem_type_name() {
		return problem_type_name;
	}

	/**
	 * @param problem_type_name
	 *            the problem_type_name to set
	 */
	public void setProblem_type_name(String problem_type_name) {
		this.problem_type_name = problem_type_name;
	}

	/**
	 * @return the contact_name
	 */
	public String getContact_name() {
		return contact_name;
	}

	/**
	 * @param contact_name
	 *            the contact_name to set
	 */
	public void setContact_name(String contact_name) {
		this.contact_name = contact_name;
	}

	/**
	 * @return the repair_name
	 */
	public String getRepair_name() {
		return repair_name;
	}

	/**
	 * @param repair_name
	 *            the repair_name to set
	 */
	public void setRepair_name(String repair_name) {
		this.repair_name = repair_name;
	}

	/**
	 * @return the book_time
	 */
	public String getBook_time() {
		return book_time;
	}

	/**
	 * @param book_time
	 *            the book_time to set
	 */
	public void setBook_time(String book_time) {
		this.book_time = book_time;
	}

	/**
	 * @return the repair_time
	 */
	public String getRepair_time() {
		return repair_time;
	}

	/**
	 * @param repair_time
	 *            the repair_time to set
	 */
	public void setRepair_time(String repair_time) {
		this.repair_time = repair_time;
	}

	/**
	 * @return the repair_status_code
	 */
	public String getRepair_status_code() {
		return repair_status_code;
	}

	/**
	 * @param repair_status_code
	 *            the repair_status_code to set
	 */
	public void setRepair_status_code(String repair_status_code) {
		this.repair_status_code = repair_status_code;
	}

	/**
	 * @return the repair_status_code_name
	 */
	public String getRepair_status_code_name() {
		return repair_status_code_name;
	}

	/**
	 * @param repair_status_code_name
	 *            the repair_status_code_name to set
	 */
	public void setRepair_status_code_name(String repair_status_code_name) {
		this.repair_status_code_name = repair_status_code_name;
	}
}
