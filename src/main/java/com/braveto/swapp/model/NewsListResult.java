/*
 * Adds an ArrayList of NewsDetail items to BaseResult, stored and returned as the same reference;
 * result is null until setResult runs.
 */
package com.braveto.swapp.model;

import java.util.ArrayList;

public class NewsListResult extends BaseResult{

	private ArrayList<NewsDetail> result;
	
    public void setResult(ArrayList<NewsDetail> result) {
        this.result = result;
    }
    
    public ArrayList<NewsDetail> getResult() {
        return result;
    }
}
