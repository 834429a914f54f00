/*
 * Holds an API key taken from ConfigConstants plus settable message text and mobile number. The
 * three strings travel through a Parcel in the order apikey, text, mobile, and the Parcel
 * constructor reads them back in that order.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

import com.braveto.swapp.constants.ConfigConstants;

/**
 * 短信发送查询参数
 *
 */
public class QuerySMS implements Query {

	private String apikey = ConfigConstants.YP_API_KEY;
	private String text;
	private String mobile;

	public String getApikey() {
		return apikey;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public static final Parcelable.Creator<QuerySMS> CREATOR = new Creator<QuerySMS>() {

		@Override
		public QuerySMS[] newArray(int size) {
			return new QuerySMS[size];
		}

		@Override
		public QuerySMS createFromParcel(Parcel source) {
			return new QuerySMS(source);
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(apikey);
		dest.writeString(text);
		dest.writeString(mobile);
	}

	public QuerySMS() {}

	public QuerySMS(Parcel in) {
		// This overwrites the key set by the field initializer with the parceled one, so a rebuilt
		// copy carries whatever key the sender's instance held.
		this.apikey = in.readString();
		this.text = in.readString();
		this.mobile = in.readString();
	}
}
