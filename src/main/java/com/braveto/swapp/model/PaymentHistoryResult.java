/*
 * Adds an ArrayList of PaymentHistory entries to BaseResult; the setter keeps the given list
 * rather than a copy, and result starts null.
 */
package com.braveto.swapp.model;

import java.util.ArrayList;

public class PaymentHistoryResult extends BaseResult{

	private ArrayList<PaymentHistory> result;
	
    public void setResult(ArrayList<PaymentHistory> result) {
        this.result = result;
    }
    
    public ArrayList<PaymentHistory> getResult() {
        return result;
    }
}
