/*
 * Shows a list of shops fetched from the web service for the current user. The "type" fragment
 * argument chooses liked shops, viewed-history shops or search results. Once views are injected,
 * initView calls getData, which builds a QueryCommon with the user's location and id, sets the
 * empty-list text and starts a RESTLoader request with this fragment as observer. The loader
 * answers through onReceiveResult, which parses the JSON into ShopListResult and hands the shop
 * list to initList. initList converts each ShopDetail into an OfflineBuildingInfo row for
 * ShopAdapter, and tapping a row opens ShopActivity_ with that row's shop id.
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
import android.widget.TextView;

import com.braveto.swapp.R;
import com.braveto.swapp.SwApp;
import com.braveto.swapp.activity.ShopActivity_;
import com.braveto.swapp.adapter.ShopAdapter;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.loader.RESTLoader;
import com.braveto.swapp.loader.RESTLoaderObserver;
import com.braveto.swapp.loader.RESTLoaderResponse;
import com.braveto.swapp.model.OfflineBuildingInfo;
import com.braveto.swapp.model.ShopDetail;
import com.braveto.swapp.model.ShopListResult;
import com.braveto.swapp.query.QueryCommon;
import com.braveto.swapp.utility.CommonUtil;
import com.braveto.swapp.utility.JsonUtils;
import com.braveto.swapp.utility.StringUtil;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_page_collection_shops)
public class CollectionShopsFragment extends Fragment implements RESTLoaderObserver {
    /**
     * Fixed to "shop", so of the nine requests in getData only the three shop ones are sent,
     * matching the three cases onReceiveResult handles.
     */
    public final String page = "shop";
    @ViewById
    TextView tvEmpty;
    @ViewById(R.id.normal_list)
    ListView normal_list;

    /**
     * Read from the fragment's arguments Bundle under key "type". The values "likes", "history"
     * and "search" each pick a request, and any other value sends none. It must not be null,
     * because getData calls type.equals on it.
     */
    @FragmentArg("type")
    String type;
    /**
     * Only read in the "search" branch of getData, where it becomes the query text.
     */
    @FragmentArg("search_text")
    String search_text;

    /**
     * Runs after the layout's views are bound, so tvEmpty and normal_list are non-null when
     * getData and later initList use them.
     */
    @AfterViews
    void initView() {
        getData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * The empty-view text is set right after the request starts, before any answer arrives, and
     * only becomes visible once initList makes tvEmpty the list's empty view. For example, type
     * "history" sends METHOD_GET_SHOP_HISTORY_LIST and sets R.string.no_history.
     */
    private void getData() {
        QueryCommon query = new QueryCommon();
        query.setUser_lat(SwApp.getLatitude());
        query.setUser_lon(SwApp.getLongitude());
        query.setUser_id(SwApp.getUserid());
        if (type.equals("likes")) {
            if (page.equals("product")) {
                RESTLoader.execute(getActivity(), WebserviceMethodEnums.METHOD_GET_PRODUCT_COLLECTION_LIST, query, this, true, true);
                tvEmpty.setText(R.string.no_collection);
            } else if (page.equals("shop")) {
                // Passes this fragment as the observer, so the answer comes back to
                // onReceiveResult tagged with the same enum value.
                RESTLoader.execute(getActivity(), WebserviceMethodEnums.METHOD_GET_SHOP_COLLECTION_LIST, query, this, true, true);
                tvEmpty.setText(R.string.no_collection);
            } else if (page.equals("news")) {
                RESTLoader.execute(getActivity(), WebserviceMethodEnums.METHOD_GET_NEWS_COLLECTION_LIST, query, this, true, true);
                tvEmpty.setText(R.string.no_collection);
            }
        } else if (type.equals("history")) {
            if (page.equals("product")) {
                RESTLoader.execute(getActivity(), WebserviceMethodEnums.METHOD_GET_PRODUCT_HISTORY_LIST, query, this, true, true);
                tvEmpty.setText(R.string.no_history);
            } else if (page.equals("shop")) {
                RESTLoader.execute(getActivity(), WebserviceMethodEnums.METHOD_GET_SHOP_HISTORY_LIST, query, this, true, true);
                tvEmpty.setText(R.string.no_history);
            } else if (page.equals("news")) {
                RESTLoader.execute(getActivity(), WebserviceMethodEnums.METHOD_GET_NEWS_HISTORY_LIST, query, this, true, true);
                tvEmpty.setText(R.string.no_history);
            }
        } else if (type.equals("search")) {
            // The search text is added to the query only for searches; likes and history send just
            // location and user id.
            query.setText(search_text);
            if (page.equals("product")) {
                RESTLoader.execute(getActivity(), WebserviceMethodEnums.METHOD_GET_PRODUCT_SEARCH_LIST, query, this, true, true);
                tvEmpty.setText(R.string.no_search);
            } else if (page.equals("shop")) {
                RESTLoader.execute(getActivity(), WebserviceMethodEnums.METHOD_GET_SHOP_SEARCH_LIST, query, this, true, true);
                tvEmpty.setText(R.string.no_search);
            } else if (page.equals("news")) {
                RESTLoader.execute(getActivity(), WebserviceMethodEnums.METHOD_GET_NEWS_SEARCH_LIST, query, this, true, true);
                tvEmpty.setText(R.string.no_search);
            }
        }
    }

    /**
     * A null or empty list still builds an empty adapter, which makes the list show tvEmpty. Each
     * call replaces the adapter and the click listener, so the newest response decides the rows.
     */
    private void initList(ArrayList<ShopDetail> shops) {
        // Final so the click listener can index it by the clicked row position, which follows the
        // adapter's order.
        final ArrayList<OfflineBuildingInfo> mData = new ArrayList<OfflineBuildingInfo>();
        if (shops != null && shops.size() > 0) {
            for (int i = 0; i < shops.size(); i++) {
                OfflineBuildingInfo map = new OfflineBuildingInfo();
                map.setId(shops.get(i).getShop_id());
                map.setName(shops.get(i).getShop_name());
                map.setDistenced(shops.get(i).getDistance());
                map.setDisp(shops.get(i).getShop_introduction());
                map.setAva_cost(shops.get(i).getCost_avg());
                map.setImage(shops.get(i).getShop_list_img_url());
                map.setLatitude(shops.get(i).getShop_lat());
                map.setLongitude(shops.get(i).getShop_lon());
                mData.add(map);
            }
        }
        ShopAdapter adapter = new ShopAdapter(getActivity(), mData);
        normal_list.setAdapter(adapter);
        normal_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        normal_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Rows whose shop id is null or empty do nothing when tapped.
                if (mData.get(position).getId() != null && !StringUtil.isEmpty(mData.get(position).getId())) {
                    Intent nextIntent = new Intent(getActivity(), ShopActivity_.class);
                    nextIntent.putExtra("shop_id", mData.get(position).getId());
                    startActivity(nextIntent);
                }
            }
        });
        // From here on the ListView hides itself and shows tvEmpty whenever the adapter has no
        // rows.
        normal_list.setEmptyView(tvEmpty);
    }

    @Override
    public void onReceiveResult(RESTLoaderResponse restLoaderResponse, WebserviceMethodEnums webserviceEnumMethod) {
        // Code 1 means the call returned data and 0 means it failed; any other code is ignored
        // without a message.
        if (restLoaderResponse.getCode() == 1) {
            String jsonResult = restLoaderResponse.getData();
            Log.d("Call API Success", jsonResult);
            ShopListResult shopListResult, shopHistoryListResult, shopSearchListResult;
            // The three shop cases parse the same ShopListResult and take the same path; they
            // differ only in which request they answer.
            switch (webserviceEnumMethod) {
                case METHOD_GET_SHOP_COLLECTION_LIST:
                    shopListResult = JsonUtils.fromJson(jsonResult, ShopListResult.class);
                    // Only status "ok" loads the list; any other status shows the server's message
                    // and leaves the current list as it is.
                    if (shopListResult.getStatus().equals("ok")) {
                        ArrayList<ShopDetail> shops = shopListResult.getResult();
                        initList(shops);
                    } else {
                        CommonUtil.showMessage(shopListResult.getMessage());
                    }
                    break;
                case METHOD_GET_SHOP_HISTORY_LIST:
                    shopHistoryListResult = JsonUtils.fromJson(jsonResult, ShopListResult.class);
                    if (shopHistoryListResult.getStatus().equals("ok")) {
                        ArrayList<ShopDetail> shops = shopHistoryListResult.getResult();
                        initList(shops);
                    } else {
                        CommonUtil.showMessage(shopHistoryListResult.getMessage());
                    }
                    break;
                case METHOD_GET_SHOP_SEARCH_LIST:
                    shopSearchListResult = JsonUtils.fromJson(jsonResult, ShopListResult.class);
                    if (shopSearchListResult.getStatus().equals("ok")) {
                        ArrayList<ShopDetail> shops = shopSearchListResult.getResult();
                        initList(shops);
                    } else {
                        CommonUtil.showMessage(shopSearchListResult.getMessage());
                    }
                    break;
                default:
                    break;
            }
        } else if (restLoaderResponse.getCode() == 0) {
            // On failure the search request gets its own message string, while collection and
            // history share the general data-failure text.
            Log.d("Call API Error", restLoaderResponse.toString());
            switch (webserviceEnumMethod) {
                case METHOD_GET_SHOP_COLLECTION_LIST:
                    CommonUtil.showMessage(getResources().getString(R.string.get_data_failed));
                    break;
                case METHOD_GET_SHOP_HISTORY_LIST:
                    CommonUtil.showMessage(getResources().getString(R.string.get_data_failed));
                    break;
                case METHOD_GET_SHOP_SEARCH_LIST:
                    CommonUtil.showMessage(getResources().getString(R.string.get_search_data_failed));
                    break;
                default:
                    break;
            }
        }
    }
}
