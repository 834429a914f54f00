/*
 * Hosts a two-tab ticket list in which a radio group chooses between unused and used tickets. Each
 * selection clears the fragment back stack and asks FragmentFactory to show the fragment for the
 * checked button id. On start, the listener is attached first, then the unused tab is checked and
 * shown. The REST observer callback takes no action for any method.
 */
package com.braveto.swapp.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioGroup;

import com.braveto.swapp.R;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.fragment.FragmentFactory;
import com.braveto.swapp.loader.RESTLoaderObserver;
import com.braveto.swapp.loader.RESTLoaderResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_ticket_list)
public class TicketListActivity extends AppCompatActivity implements RESTLoaderObserver{

	private String currentTab;

	@ViewById(R.id.rg_tab)
	RadioGroup radioGroup;
	
	@Click(R.id.TopBackBtn)
	void backBtnClicked() {
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
	
	@AfterViews
	public void initView() {
		// The listener must be attached before initCurrentTab checks the first tab, so that any
		// selection change caused by that check reaches it.
		initRadioGroup();
		initCurrentTab();
	}
	
	private void initRadioGroup() {
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int pagerId = group.getCheckedRadioButtonId();
				switch (pagerId) {
				case R.id.tab_unused_tickets:
					currentTab = "Tab1";
					break;
				case R.id.tab_used_tickets:
					currentTab = "Tab2";
					break;
				default:
					// Any id other than the two tab ids is treated as the first tab.
					currentTab = "Tab1";
					break;
				}
				// count is read once, then each entry is popped at once, so the replacement lands
				// on an empty back stack. With no entries the loop does nothing.
				int count = getSupportFragmentManager().getBackStackEntryCount();
				for (int i = 0; i < count; i++) {
					getSupportFragmentManager().popBackStackImmediate();
				}
				// The checked button id itself is passed as the fragment key.
				FragmentFactory.replaceFragment(getSupportFragmentManager(), pagerId, false);
			}
		});
	}

	private void initCurrentTab() {
		currentTab = "Tab1";
		radioGroup.check(R.id.tab_unused_tickets);
		FragmentFactory.replaceFragment(getSupportFragmentManager(), R.id.tab_unused_tickets, false);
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
		}else if (restLoaderResponse.getCode() == 0) {
			switch (webserviceEnumMethod) {
			default:
				break;
			}
		}
	}
}
