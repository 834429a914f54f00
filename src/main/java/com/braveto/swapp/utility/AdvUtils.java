/*
 * Fills a ViewFlow carousel from a list of adverts, notices or plain image URLs. Each method first
 * stops the auto-flow timer. Only for a non-null, non-empty list does it then set the side buffer
 * to the item count, attach the indicator, set a time span of 3000, select position 0 and restart
 * the timer. After that it turns each item into a string map and sets the matching adapter. For
 * null or empty input the timer stays stopped and the current adapter is kept.
 */
package com.braveto.swapp.utility;

import android.content.Context;

import com.braveto.swapp.adapter.AdvertisementAdapter;
import com.braveto.swapp.adapter.ImageAdapter;
import com.braveto.swapp.adapter.NoticeAdapter;
import com.braveto.swapp.model.Adv;
import com.braveto.swapp.model.Notice;
import com.braveto.swapp.widget.CircleFlowIndicator;
import com.braveto.swapp.widget.ViewFlow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AdvUtils {
	public static void initAdv(ArrayList<Adv> advs, ViewFlow viewFlow, CircleFlowIndicator indic, Context ctx, boolean hasLink) {
		// The timer is stopped before the size check, so a repeated call does not leave an earlier
		// timer running, and an empty list leaves it stopped.
		viewFlow.stopAutoFlowTimer();
		if(advs != null && advs.size() > 0) {
			int advCount = advs.size();
			// The side buffer is set to the number of items; for example, four adverts give a
			// buffer of 4.
			viewFlow.setmSideBuffer(advCount);
			viewFlow.setFlowIndicator(indic);
			viewFlow.setTimeSpan(3000);
			viewFlow.setSelection(0);
			viewFlow.startAutoFlowTimer();
			ArrayList<Map<String, String>> mData = new ArrayList<Map<String, String>>();
			for(int i = 0; i < advCount; i ++) {
				Map<String, String> item = new HashMap<String, String>();
				item.put("adv_img", advs.get(i).getAdv_img_url());
				item.put("adv_url", advs.get(i).getAdv_url());
				// adv_id is filled from the advert URL, so it holds the same value as adv_url.
				item.put("adv_id", advs.get(i).getAdv_url());
				// When hasLink is false, every item's adv_type is set to "4" in place of the
				// advert's own URL type.
				if(!hasLink) {
					item.put("adv_type", "4");
				} else {
					item.put("adv_type", advs.get(i).getAdv_url_type());
				}
				mData.add(item);
			}
			AdvertisementAdapter adapter = new AdvertisementAdapter(ctx, mData);
			viewFlow.setAdapter(adapter);
		}
	}
	
	public static void initNotice(ArrayList<Notice> notice, ViewFlow viewFlow, CircleFlowIndicator indic, Context ctx) {
		viewFlow.stopAutoFlowTimer();
		if(notice != null && notice.size() > 0) {
			int advCount = notice.size();
			viewFlow.setmSideBuffer(advCount);
			viewFlow.setFlowIndicator(indic);
			viewFlow.setTimeSpan(3000);
			viewFlow.setSelection(0);
			viewFlow.startAutoFlowTimer();
			ArrayList<Map<String, String>> mData = new ArrayList<Map<String, String>>();
			for(int i = 0; i < advCount; i ++) {
				Map<String, String> item = new HashMap<String, String>();
				// Copies six notice properties, each under a key named after its getter, for
				// NoticeAdapter to read.
				item.put("adv_notice_img_url", notice.get(i).getAdv_notice_img_url());
				item.put("adv_notice_id", notice.get(i).getAdv_notice_id());
				item.put("adv_notice_position_id", notice.get(i).getAdv_notice_position_id());
				item.put("adv_notice_title", notice.get(i).getAdv_notice_title());
				item.put("adv_notice_detail", notice.get(i).getAdv_notice_detail());
				item.put("open_dt", notice.get(i).getOpen_dt());
				mData.add(item);
			}
			NoticeAdapter adapter = new NoticeAdapter(ctx, mData);
			viewFlow.setAdapter(adapter);
		}
	}
	
	public static void initCommonImage(ArrayList<String> imgs, ViewFlow viewFlow, CircleFlowIndicator indic, Context ctx) {
		viewFlow.stopAutoFlowTimer();
		if(imgs != null && imgs.size() > 0) {
			int advCount = imgs.size();
			viewFlow.setmSideBuffer(advCount);
			viewFlow.setFlowIndicator(indic);
			viewFlow.setTimeSpan(3000);
			viewFlow.setSelection(0);
			viewFlow.startAutoFlowTimer();
			ArrayList<Map<String, String>> mData = new ArrayList<Map<String, String>>();
			for(int i = 0; i < advCount; i ++) {
				Map<String, String> item = new HashMap<String, String>();
				// Each URL becomes a one-entry map under the key image_url.
				item.put("image_url", imgs.get(i).toString());
				mData.add(item);
			}			
			ImageAdapter adapter = new ImageAdapter(ctx, mData);
			viewFlow.setAdapter(adapter);
		}
	}
}
