/*
 * Holds a user id, a repair id, a score and comment text, all as strings with getters only.
 * writeToParcel and the Parcel constructor move the four fields in one fixed order.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 完成维修查询参数
 *
 */
public class QueryRepairFinish implements Query {

	private String user_id;
	private String repair_id;
	private String comment_score;
	private String comment_content;

	public String getUser_id() {
		return user_id;
	}

	public String getRepair_id() {
		return repair_id;
	}

	public String getComment_score() {
		return comment_score;
	}

	public String getComment_content() {
		return comment_content;
	}

	public static final Parcelable.Creator<QueryRepairFinish> CREATOR = new Creator<QueryRepairFinish>() {

		@Override
		public QueryRepairFinish[] newArray(int size) {
			return new QueryRepairFinish[size];
		}

		@Override
		public QueryRepairFinish createFromParcel(Parcel source) {
			return new QueryRepairFinish(source);
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(user_id);
		dest.writeString(repair_id);
		dest.writeString(comment_score);
		dest.writeString(comment_content);
	}

	public QueryRepairFinish() {}

	public QueryRepairFinish(Parcel in) {
		// The order must stay user_id, repair_id, comment_score, comment_content to mirror
		// writeToParcel. The score is read as a string, so no number or range is checked here.
		this.user_id = in.readString();
		this.repair_id = in.readString();
		this.comment_score = in.readString();
		this.comment_content = in.readString();
	}
}
