/*
 * Parcelable carrier for four string parameters: a user id, a collection type, a content id and an
 * operation. `writeToParcel` and the Parcel constructor use the order user_id, collection_type,
 * collection_content_id, operation. That order differs from the field declaration order, so it
 * must be kept in step in both places. `CREATOR` rebuilds instances through the Parcel
 * constructor.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收藏
 */
public class QueryCollect implements Query {

	private String operation;
	private String collection_type;
	private String collection_content_id;
	private String user_id;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getCollection_type() {
		return collection_type;
	}

	public void setCollection_type(String collection_type) {
		this.collection_type = collection_type;
	}

	public String getCollection_content_id() {
		return collection_content_id;
	}

	public void setCollection_content_id(String collection_content_id) {
		this.collection_content_id = collection_content_id;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	/**
	 * Android looks up this static field to recreate instances; `createFromParcel` delegates to
	 * the Parcel constructor.
	 */
	public static final Parcelable.Creator<QueryCollect> CREATOR = new Creator<QueryCollect>() {

		@Override
		public QueryCollect[] newArray(int size) {
			return new QueryCollect[size];
		}

		@Override
		public QueryCollect createFromParcel(Parcel source) {
			return new QueryCollect(source);
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Serialisation order is user_id, collection_type, collection_content_id, operation, not
		// the declaration order above.
		dest.writeString(user_id);
		dest.writeString(collection_type);
		dest.writeString(collection_content_id);
		dest.writeString(operation);

	}

	public QueryCollect() {}

	/**
	 * Reads in the same order `writeToParcel` writes. Swapping any two lines would silently
	 * exchange those fields' values.
	 */
	public QueryCollect(Parcel in) {
		this.user_id = in.readString();
		this.collection_type = in.readString();
		this.collection_content_id = in.readString();
		this.operation = in.readString();

	}
}
