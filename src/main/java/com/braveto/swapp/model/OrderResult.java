/*
 * Adds an ArrayList of Order to BaseResult and holds the caller's list reference as is; result is
 * null until set.
 */
package com.braveto.swapp.model;

import java.util.ArrayList;

public class OrderResult extends BaseResult{

	private ArrayList<Order> result;
		
    public void setResult(ArrayList<Order> result) {
        this.result = result;
    }
    
    public ArrayList<Order> getResult() {
        return result;
    }
}
