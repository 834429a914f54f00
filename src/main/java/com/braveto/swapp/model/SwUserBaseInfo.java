package com.braveto.swapp.model;

/**
 * Basic user record. Values are strings, so numbers such as user_id_num and user_tel keep any
 * leading zeros.
 */
public class SwUserBaseInfo {
	/**
	 * search_result is stored in each record, next to the user data.
	 */
	private String search_result;
	private String user_name;
	private String user_address;
	private String user_id_num;
	private String user_tel;
	private String pay_type;
	private String check_date;
	/**
	 * cur_degree here is separate from the one in SwCurrentPaymentInfo; nothing links the two
	 * objects.
	 */
	private String cur_degree;

	/**
	 * @return the cur_degree
	 */
	public String getCur_degree() {
		return cur_degree;
	}

	/**
	 * @param cur_degree
	 *            the cur_degree to set
	 */
	public void setCur_degree(String cur_degree) {
		this.cur_degree = cur_degree;
	}

	/**
	 * @return the search_result
	 */
	public String getSearch_result() {
		return search_result;
	}

	/**
	 * @param search_result
	 *            the search_result to set
	 */
	public void setSearch_result(String search_result) {
		this.search_result = search_result;
	}

	/**
	 * @return the user_name
	 */
	public String getUser_name() {
		return user_name;
	}

	/**
	 * @param user_name
	 *            the user_name to set
	 */
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	/**
	 * @return the user_address
	 */
	public String getUser_address() {
		return user_address;
	}

	/**
	 * @param user_address
	 *            the user_address to set
	 */
	public void setUser_address(String user_address) {
		this.user_address = user_address;
	}

	/**
	 * @return the user_id_num
	 */
	public String getUser_id_num() {
		return user_id_num;
	}

	/**
	 * @param user_id_num
	 *            the user_id_num to set
	 */
	public void setUser_id_num(String user_id_num) {
		this.user_id_num = user_id_num;
	}

	/**
	 * @return the user_tel
	 */
	public String getUser_tel() {
		return user_tel;
	}

	/**
	 * @param user_tel
	 *            the user_tel to set
	 */
	public void setUser_tel(String user_tel) {
		this.user_tel = user_tel;
	}

	/**
	 * @return the pay_type
	 */
	public String getPay_type() {
		return pay_type;
	}

	/**
	 * @param pay_type
	 *            the pay_type to set
	 */
	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	/**
	 * @return the check_date
	 */
	public String getCheck_date() {
		return check_date;
	}

	/**
	 * @param check_date
	 *            the check_date to set
	 */
	public void setCheck_date(String check_date) {
		this.check_date = check_date;
	}

}
