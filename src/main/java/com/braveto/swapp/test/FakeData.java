/*
 * Builds placeholder list data for screens. Flag 0 gives an empty list, flag 1 gives five maps,
 * and any other flag returns null.
 */
package com.braveto.swapp.test;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.braveto.swapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @category 假数据
 * 
 */
public class FakeData {
	public static ArrayList<?> makeFakeData(int flag, Context context) {
		ArrayList<Map<String, Object>> list = null;
		if (flag == 0) {
			list = new ArrayList<Map<String, Object>>();
		} else if (flag == 1) {
			ArrayList<Map<String, Object>> ilist = new ArrayList<Map<String, Object>>();
			// The drawable is loaded once and shared by all five maps, which get the names 咨询0
			// through 咨询4.
			Drawable drawable = context.getResources().getDrawable(
					R.mipmap.gridviewpopitem);
			for (int i = 0; i < 5; i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("image", drawable);
				map.put("name", "咨询" + i);
				ilist.add(map);
			}
			list = ilist;
		}
		return list;
	}
}
