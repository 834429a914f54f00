/*
 * Shows a list of "find" entries fetched from the server and opens a detail screen for the tapped
 * one. Once the views are injected, initView requests METHOD_GET_FIND_LIST_DATA, and RESTLoader
 * reports back through onReceiveResult, which hands the parsed list and raw JSON to initFindList.
 * Each successful JSON response is cached in SwApp, so a failed or rejected request falls back to
 * the last cached list. The back button returns the host MainActivity_ to its first tab.
 */
package com.braveto.swapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.braveto.swapp.R;
import com.braveto.swapp.SwApp;
import com.braveto.swapp.activity.FindDetailActivity_;
import com.braveto.swapp.activity.MainActivity_;
import com.braveto.swapp.adapter.FindAdapter;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.loader.RESTLoader;
import com.braveto.swapp.loader.RESTLoaderObserver;
import com.braveto.swapp.loader.RESTLoaderResponse;
import com.braveto.swapp.model.FindList;
import com.braveto.swapp.model.FindListResult;
import com.braveto.swapp.query.QueryCommon;
import com.braveto.swapp.utility.CommonUtil;
import com.braveto.swapp.utility.JsonUtils;
import com.braveto.swapp.utility.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * The Class Tab3Fragment.
 */
@EFragment(R.layout.fragment_tab_3)
public class Tab3Fragment extends Fragment implements RESTLoaderObserver
{
    /** The find_list. */
    @ViewById(R.id.find_list)
    ListView find_list;
    
    /** The main activity. */
    private MainActivity_ mainActivity;

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Returning null lets the AndroidAnnotations-generated subclass inflate the layout named
        // in @EFragment; inflating here would bypass that injection.
        return null;
    }

    /**
     * Inits the view.
     */
    @AfterViews
    public void initView() {
        // Assumes the host activity is MainActivity_; any other host throws ClassCastException
        // here, and go_backClicked relies on this field being set.
        mainActivity = (MainActivity_) getActivity();
        
        // Runs only after the @ViewById fields are bound, so find_list is non-null by the time a
        // response reaches initFindList.
        getFindListData();
    }
    
    /**
     * Go_back clicked.
     */
    @Click(R.id.back_btn)
    void go_backClicked() {
        mainActivity.initCurrentTab("Tab1", "");
    }
    
    /**
     * Gets the find list data.
     */
    private void getFindListData() {
        QueryCommon query = new QueryCommon();
        
        // The response comes back through onReceiveResult with METHOD_GET_FIND_LIST_DATA as its
        // method tag.
        RESTLoader.execute(getActivity(), WebserviceMethodEnums.METHOD_GET_FIND_LIST_DATA, query, this, true, true);
    }
    
    /**
     * Inits the find list.
     *
     * @param result the result
     * @param json the json
     */
    private void initFindList(List<FindList> result, String json) {
        // Three cases: both arguments set means fresh data, both null means use the cache, and
        // exactly one null is treated as a failure with no cache fallback.
        if ((result != null) && (json != null)) { 
            // Stores the raw JSON that produced this list, which the null/null branch later reads
            // back.
            SwApp.setFindList(json);
            // Final so the click listener below can index the same rows the adapter displays.
            final ArrayList<Map<String, String>> mData = new ArrayList<>();
            for (int i = 0; i < result.size(); i++) {
                FindList findList = result.get(i);
                Map<String, String> item = new HashMap<>();
                item.put("find_id", findList.getEvent_id());
                item.put("find_img", findList.getEvent_list_img_url());
                mData.add(item);
            }
            
            FindAdapter adapter = new FindAdapter(getActivity(), mData);
            find_list.setAdapter(adapter);
            find_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            find_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Rows whose event id is null or empty are ignored on tap, so no detail screen
                    // opens for them.
                    if ((mData.get(position).get("find_id")!=null) && (!StringUtil.isEmpty(mData.get(position).get("find_id")))) {
                        Intent nextIntent = new Intent(getActivity(), FindDetailActivity_.class);
                        nextIntent.putExtra("find_id", mData.get(position).get("find_id"));
                        startActivity(nextIntent);
                    }
                }
            });
        } else if ((result == null) && (json == null)) {
            // Fall back to the last cached list
            String findList = SwApp.getFindList();
            
            // The cached text is parsed with the same FindListResult model used for live
            // responses.
            FindListResult findListResult = JsonUtils.fromJson(findList, FindListResult.class);
            
            if (findListResult != null) {
                // The cached string goes back in as json, so a parsed result with a non-null list
                // renders through the first branch and caches the same text again.
                initFindList(findListResult.getResult(), findList);
            } else {
                CommonUtil.showMessage(getResources().getString(R.string.init_data_failed_by_area));
            }
        } else {
            // For example, a response parsed with status "ok" but a null result list arrives here
            // as (null, json) and only shows the failure message, leaving any earlier list in
            // place.
            CommonUtil.showMessage(getResources().getString(R.string.init_data_failed_by_area));
        }
    }
    
    /* (non-Javadoc)
     * @see com.braveto.swapp.loader.RESTLoaderObserver#onReceiveResult(com.braveto.swapp.loader.RESTLoaderResponse, com.braveto.swapp.enums.WebserviceMethodEnums)
     */
    @Override
    public void onReceiveResult(RESTLoaderResponse restLoaderResponse, WebserviceMethodEnums webserviceEnumMethod) {
        // Code 1 carries response data and code 0 an error; any other code is ignored, so nothing
        // is shown and the list stays as it was.
        if (restLoaderResponse.getCode() == 1) {
            String jsonResult = restLoaderResponse.getData();
            Log.d("Call API Success", jsonResult);
            
            switch (webserviceEnumMethod) {
                case METHOD_GET_FIND_LIST_DATA: {
                    FindListResult findListResult = JsonUtils.fromJson(jsonResult, FindListResult.class);
                    
                    // Unparseable JSON or a status other than "ok" is routed to the cache fallback
                    // rather than to an error message.
                    if (findListResult == null || !findListResult.getStatus().equals("ok")) {
                        initFindList(null, null);
                    } else {
                        initFindList(findListResult.getResult(), jsonResult);
                    }
                    break;
                }
            }
        } else if (restLoaderResponse.getCode() == 0) {
            Log.d("Call API Error", restLoaderResponse.toString());
            switch (webserviceEnumMethod) {
                case METHOD_GET_FIND_LIST_DATA:
                    // A transport-level error also falls back to the cached list.
                    initFindList(null, null);
                    break;
            }
        }
    }
}
