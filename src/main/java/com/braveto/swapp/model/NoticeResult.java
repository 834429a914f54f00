/*
 * Adds an ArrayList of Notice to BaseResult; the setter stores the caller's list directly, without
 * a copy.
 */
package com.braveto.swapp.model;

import java.util.ArrayList;

public class NoticeResult extends BaseResult{

	private ArrayList<Notice> result;
	
    public void setResult(ArrayList<Notice> result) {
        this.result = result;
    }
    
    public ArrayList<Notice> getResult() {
        return result;
    }
}
