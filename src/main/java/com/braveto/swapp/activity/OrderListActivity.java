/*
 * Switches between two order fragments with a radio group, starting on the unpaid orders tab.
 * FragmentFactory swaps in the fragment for the checked button's id. currentTab records the active
 * tab as "Tab1" or "Tab2".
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

@EActivity(R.layout.activity_order_list)
public class OrderListActivity extends AppCompatActivity implements RESTLoaderObserver {

    @ViewById(R.id.rg_tab)
    RadioGroup radioGroup;

    /**
     * "Tab1" for the unpaid tab and for any unknown id, "Tab2" for the paid tab.
     */
    private String currentTab;
    private void initCurrentTab(){
        currentTab = "Tab1";
        radioGroup.check(R.id.tab_unpay_orders);
        FragmentFactory.replaceFragment(getSupportFragmentManager(), R.id.tab_unpay_orders
                , false);
    }

    private void initRadioGroup(){
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Pops every back-stack entry first, so the newly chosen tab starts from its own
                // root fragment instead of a page pushed inside the old tab.
                int id = group.getCheckedRadioButtonId();
                int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
                for(int i = 0; i < backStackCount; i++) {
                    getSupportFragmentManager().popBackStackImmediate();
                }
                switch (id) {
                    case R.id.tab_unpay_orders:
                        currentTab = "Tab1";
                        break;
                    case R.id.tab_paid_orders:
                        currentTab = "Tab2";
                        break;
                    default:
                        currentTab = "Tab1";
                }
                FragmentFactory.replaceFragment(getSupportFragmentManager(), id
                        , false);
            }
        });
    }
    @Click(R.id.btn_back)
    void backBtnClicked() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }
    @AfterViews
    public void initView() {
        // initRadioGroup runs first so the listener is already attached when initCurrentTab checks
        // the unpaid tab.
        initRadioGroup();
        initCurrentTab();
    }

    /**
     * RESTLoader执行完毕后的通知方法
     */
    @Override
    public void onReceiveResult(RESTLoaderResponse restLoaderResponse, WebserviceMethodEnums webserviceEnumMethod) {

        // Both branches hold only a default case, so every response leaves the screen unchanged.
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
}
