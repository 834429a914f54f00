/*
 * Carries a two-level category tree: a list of NewsTopCategory, each holding its id, its name and
 * a list of SubNewsTopCategory children.
 */
package com.braveto.swapp.model;

import java.util.ArrayList;

public class NewsTopResult extends BaseResult {
	
	private ArrayList<NewsTopCategory> result;

	public ArrayList<NewsTopCategory> getResult() {
		return result;
	}

	public void setResult(ArrayList<NewsTopCategory> result) {
		this.result = result;
	}



	/**
	 * This is a non-static inner class, so each instance belongs to an enclosing NewsTopResult and
	 * is built with outer.new NewsTopCategory(). Its fields are public and have no accessors.
	 */
	public class NewsTopCategory{
		public String category_id;			//분류id
		public String category_name;		//분류이름
		public ArrayList<SubNewsTopCategory> sub_categorys;
	}
	
	public class SubNewsTopCategory{
		public String category_id;			//분류id
		public String category_name;		//분류이름
	}
}
