/*
 * Parcelable carrier for eleven string parameters: user id, problem type, contact name and phone,
 * a place, a booking time split into year, month, day, hour and minute, and the problem text.
 * Every value is stored exactly as given, with no parsing or range checks. `writeToParcel` writes
 * all eleven fields and the Parcel constructor reads them back in the same fixed order. `CREATOR`
 * uses that constructor to rebuild instances. A new field must be added at the same position in
 * both places.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 创建报修查询参数
 *
 */
public class QueryCreateRepair implements Query {
	private String user_id;
	private String problem_type;
	private String contact_name;
	private String contact_phone;
	private String book_place;
	/**
	 * The booking time is kept as five separate strings rather than one date value, and none are
	 * checked. For example, month "13" with day "40" is stored and parcelled unchanged, so any
	 * validation falls to callers or the receiving side.
	 */
	private String book_time_year;
    private String book_time_month;
    private String book_time_day;
    private String book_time_hour;
	private String book_time_min;
	private String problem_content;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getProblem_type() {
		return problem_type;
	}

	public void setProblem_type(String problem_type) {
		this.problem_type = problem_type;
	}

	public String getContact_name() {
		return contact_name;
	}

	public void setContact_name(String contact_name) {
		this.contact_name = contact_name;
	}

	public String getContact_phone() {
		return contact_phone;
	}

	public void setContact_phone(String contact_phone) {
		this.contact_phone = contact_phone;
	}

	public String getBook_place() {
		return book_place;
	}

	public void setBook_place(String book_place) {
		this.book_place = book_place;
	}

	public String getBook_time_year() {
		return book_time_year;
	}

	public void setBook_time_year(String book_time_year) {
		this.book_time_year = book_time_year;
	}

	public String getBook_time_month() {
		return book_time_month;
	}

	public void setBook_time_month(String book_time_month) {
		this.book_time_month = book_time_month;
	}

	public String getBook_time_day() {
		return book_time_day;
	}

	public void setBook_time_day(String book_time_day) {
		this.book_time_day = book_time_day;
	}

	public String getBook_time_hour() {
		return book_time_hour;
	}

	public void setBook_time_hour(String book_time_hour) {
		this.book_time_hour = book_time_hour;
	}

	public String getBook_time_min() {
		return book_time_min;
	}

	public void setBook_time_min(String book_time_min) {
		this.book_time_min = book_time_min;
	}

	public String getProblem_content() {
		return problem_content;
	}

	public void setProblem_content(String problem_content) {
		this.problem_content = problem_content;
	}



	/**
	 * `createFromParcel` delegates to the Parcel constructor; `newArray` just allocates a typed
	 * array of the requested size.
	 */
	public static final Parcelable.Creator<QueryCreateRepair> CREATOR = new Creator<QueryCreateRepair>() {

		@Override
		public QueryCreateRepair[] newArray(int size) {
			return new QueryCreateRepair[size];
		}

		@Override
		public QueryCreateRepair createFromParcel(Parcel source) {
			return new QueryCreateRepair(source);
		}
	};
	
	
	/**
	 * Returns 0 because the parcel holds only strings and no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes eleven strings in declaration order. Null fields are written as null strings and
		// read back as null.
		dest.writeString(user_id);
        dest.writeString(problem_type);
        dest.writeString(contact_name);
        dest.writeString(contact_phone);
        dest.writeString(book_place);
        dest.writeString(book_time_year);
        dest.writeString(book_time_month);
        dest.writeString(book_time_day);
        dest.writeString(book_time_hour);
        dest.writeString(book_time_min);
        dest.writeString(problem_content);
	}
	
	
	/**
	 * Leaves all eleven fields null until their setters are called.
	 */
	public QueryCreateRepair() {}

	/**
	 * Reads the eleven strings in the exact order `writeToParcel` wrote them. A mismatch here
	 * would shift every later value into the wrong field.
	 */
	public QueryCreateRepair(Parcel in) {
        this.user_id = in.readString();
        this.problem_type = in.readString();
        this.contact_name = in.readString();
        this.contact_phone = in.readString();
        this.book_place = in.readString();
        this.book_time_year = in.readString();
        this.book_time_month = in.readString();
        this.book_time_day = in.readString();
        this.book_time_hour = in.readString();
        this.book_time_min = in.readString();
		this.problem_content = in.readString();
	}
}
