package com.braveto.swapp.model;

/**
 * Pairs a problem_type code with its display name. The two are set separately and nothing here
 * keeps them consistent.
 */
public class RepairType {
	private String problem_type;
	private String problem_type_name;

	/**
	 * @return the problem_type
	 */
	public String getProblem_type() {
		return problem_type;
	}

	/**
	 * @param problem_type
	 *            the problem_type to set
	 */
	public void setProblem_type(String problem_type) {
		this.problem_type = problem_type;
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

}
