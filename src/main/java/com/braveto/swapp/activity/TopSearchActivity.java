/*
 * Runs a search across three tabs: shops, products and news. The search text from the intent is
 * shown in the field. The button, the keyboard search action and each tab change all replace the
 * current fragment through FragmentFactory. Each passes a bundle holding type "search" and the
 * search text, keyed by the checked tab id kept in currentID. Touching outside a focused text
 * field hides the soft keyboard. The REST observer callback takes no action.
 */
package com.braveto.swapp.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.braveto.swapp.R;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.fragment.FragmentFactory;
import com.braveto.swapp.loader.RESTLoaderObserver;
import com.braveto.swapp.loader.RESTLoaderResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_top_search)
public class TopSearchActivity extends AppCompatActivity implements
		RESTLoaderObserver {
	
	/**
	 * Id of the checked tab, starting at the shops tab. The search button and the keyboard action
	 * use it to choose which fragment gets the new query.
	 */
	private int currentID;

	@ViewById(R.id.rg_tab)
	RadioGroup radioGroup;
	@ViewById(R.id.search_text)
	EditText search_text;
	@Extra("search_str")
	String search_str;
	
	private final String type = "search";
	private String currentTab;

	@Click(R.id.TopBackBtn)
	void backBtnClicked() {
		finish();
	}

	@Click(R.id.search_btn)
	void search_btnClicked() {
		Bundle bundle = new Bundle();
		bundle.putString("type", type);
		bundle.putString("search_text", search_text.getText().toString());
		// Sends the field's current text to the fragment for the tab in currentID.
		FragmentFactory.replaceFragment(getSupportFragmentManager(), currentID, false, bundle);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@AfterViews
	public void initView() {
		// currentID is set before the tab setup, so a search made before any tab change targets
		// the shops tab.
		search_text.setText(search_str);
		currentID = R.id.tab_collection_shops;
		initRadioGroup();
		initCurrentTab();

		search_text
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// IME_NULL is accepted as well as the search action; it covers the Enter
						// key on hardware keyboards.
						if (actionId == EditorInfo.IME_ACTION_SEARCH
								|| actionId == EditorInfo.IME_NULL) {
							InputMethodManager imm = (InputMethodManager) search_text
									.getContext().getSystemService(
											Context.INPUT_METHOD_SERVICE);
							// Hides the keyboard before replacing the results, using the window
							// token of the focused view.
							imm.hideSoftInputFromWindow(getCurrentFocus()
									.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
							Bundle bundle = new Bundle();
							bundle.putString("type", type);
							bundle.putString("search_text", search_text.getText().toString());
							FragmentFactory.replaceFragment(getSupportFragmentManager(), currentID, false, bundle);
							// Returning true consumes the action. Any other action returns false,
							// so default handling runs.
							return true;
						}
						return false;
					}
				});
	}

	private void initRadioGroup() {
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int pagerId = group.getCheckedRadioButtonId();
				// Stored so that later searches from the button or the keyboard go to the tab now
				// selected.
				currentID = pagerId;
				switch (pagerId) {
				case R.id.tab_collection_shops:
					currentTab = "Tab1";
					break;
				case R.id.tab_collection_products:
					currentTab = "Tab2";
					break;
				case R.id.tab_collection_news:
					currentTab = "Tab3";
					break;
				default:
					currentTab = "Tab1";
					break;
				}
				// Clears the back stack entry by entry before replacing, so the new tab starts
				// from an empty stack.
				int count = getSupportFragmentManager().getBackStackEntryCount();
				for (int i = 0; i < count; i++) {
					getSupportFragmentManager().popBackStackImmediate();
				}
				Bundle bundle = new Bundle();
				bundle.putString("type", type);
				// The field's current text is sent, not the original extra, so a switched tab
				// searches for what is typed now.
				bundle.putString("search_text", search_text.getText().toString());
				FragmentFactory.replaceFragment(getSupportFragmentManager(), pagerId, false, bundle);
			}
		});
	}

	private void initCurrentTab() {
		currentTab = "Tab1";
		radioGroup.check(R.id.tab_collection_shops);
		Bundle bundle = new Bundle();
		bundle.putString("type", type);
		// The first tab gets the intent's search_str, the same value initView put into the field.
		bundle.putString("search_text", search_str);
		FragmentFactory.replaceFragment(getSupportFragmentManager(), R.id.tab_collection_shops, false, bundle);
	}

	@Override
	public void onReceiveResult(RESTLoaderResponse restLoaderResponse,
			WebserviceMethodEnums webserviceEnumMethod) {
		if (restLoaderResponse.getCode() == 1) {
			restLoaderResponse.getData();
			switch (webserviceEnumMethod) {
			default:
				break;
			}
		} else if (restLoaderResponse.getCode() == 0) {
			switch (webserviceEnumMethod) {
			default:
				break;
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// On a press, the keyboard is hidden if the press falls outside the focused EditText, and
		// then normal dispatch follows.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}

		// Other actions go to the window first and fall back to onTouchEvent when no view consumed
		// them.
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	/**
	 * Returns true only when the focused view is an EditText and the touch lies outside its bounds
	 * in window coordinates; the edges count as outside. Example: a field at left 10, top 100, 200
	 * wide and 50 high spans 10 to 210 by 100 to 150. A touch at (50, 120) returns false and one
	 * at (50, 300) returns true. Null or non-EditText focus returns false.
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			v.getLocationInWindow(leftTop);
			int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left
					+ v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}
}
