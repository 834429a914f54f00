/*
 * Parcelable carrier for an order id, a transaction amount and an original query id, all strings.
 * `writeToParcel` and the Parcel constructor both use the order order_id, txn_amt, orig_qry_id.
 * That order differs from `QueryGasPay`, which puts orig_qry_id first, so the two parcel layouts
 * cannot be read as one another. `CREATOR` is declared last but is set during class
 * initialisation, so `getCREATOR` returns it once the class is loaded.
 */
package com.braveto.swapp.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 水费支付查询参数
 */
public class QueryWaterPay implements Query {

    public QueryWaterPay() {
    }

    /**
     * Static accessor for `CREATOR`; returns the same instance Android uses to recreate this
     * class.
     */
    public static Parcelable.Creator<QueryWaterPay> getCREATOR() {
        return CREATOR;
    }

    private String order_id ;
    private String txn_amt ;
    private String orig_qry_id ;

    /**
     * Reads order_id, txn_amt, orig_qry_id, matching `writeToParcel` below.
     */
    public QueryWaterPay(Parcel in) {
        order_id = in.readString();
        txn_amt = in.readString();
        orig_qry_id = in.readString();
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getTxn_amt() {
        return txn_amt;
    }

    public void setTxn_amt(String txn_amt) {
        this.txn_amt = txn_amt;
    }

    public String getOrig_qry_id() {
        return orig_qry_id;
    }

    public void setOrig_qry_id(String orig_qry_id) {
        this.orig_qry_id = orig_qry_id;
    }

    @Override
    public int describeContents() {
        // Zero because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor above; swapping lines would mix up the
        // amount and the ids.
        dest.writeString(order_id);
        dest.writeString(txn_amt);
        dest.writeString(orig_qry_id);
    }

    /**
     * `createFromParcel` delegates to the Parcel constructor; `newArray` allocates a typed array
     * of the given size.
     */
    public static final Parcelable.Creator<QueryWaterPay> CREATOR = new Parcelable
            .Creator<QueryWaterPay>() {

        @Override
        public QueryWaterPay[] newArray(int size) {
            return new QueryWaterPay[size];
        }

        @Override
        public QueryWaterPay createFromParcel(Parcel source) {
            return new QueryWaterPay(source);
        }
    };
}
