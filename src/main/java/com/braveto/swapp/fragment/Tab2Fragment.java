/*
 * Runs inside MainActivity_ and reads shared state from SwApp (city, chosen category, location)
 * and cached ads and districts from ConstantValue. initView loads the ads only if the cache is
 * empty, then initCategory shows the category and its ads and requests the shop list. The category
 * popup writes the choice back to SwApp and re-runs initCategory, while the district dialog sets
 * districtId and reloads only the list. Answers arrive in onReceiveResult: a shop list becomes
 * ShopAdapter rows in initList, and an ad answer is cached and redrawn through initAdv.
 */
package com.braveto.swapp.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braveto.swapp.R;
import com.braveto.swapp.SwApp;
import com.braveto.swapp.activity.MainActivity_;
import com.braveto.swapp.activity.ShopActivity_;
import com.braveto.swapp.adapter.ShopAdapter;
import com.braveto.swapp.constants.ConfigConstants;
import com.braveto.swapp.data.ConstantValue;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.loader.RESTLoader;
import com.braveto.swapp.loader.RESTLoaderObserver;
import com.braveto.swapp.loader.RESTLoaderResponse;
import com.braveto.swapp.model.AdvResult;
import com.braveto.swapp.model.OfflineBuildingInfo;
import com.braveto.swapp.model.ShopDetail;
import com.braveto.swapp.model.ShopListResult;
import com.braveto.swapp.query.QueryAdv;
import com.braveto.swapp.query.QueryShopList;
import com.braveto.swapp.utility.AdvUtils;
import com.braveto.swapp.utility.CommonUtil;
import com.braveto.swapp.utility.JsonUtils;
import com.braveto.swapp.utility.StringUtil;
import com.braveto.swapp.view.ViewLeft2;
import com.braveto.swapp.widget.CircleFlowIndicator;
import com.braveto.swapp.widget.ViewFlow;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 商家列表界面: the shops of the category kept in SwApp.getShopCategory() ("" = all), in the
 * current city and the chosen district, with the shop-area ads of that category.
 */
@EFragment(R.layout.fragment_tab_2)
public class Tab2Fragment extends Fragment implements RESTLoaderObserver {

    @ViewById(R.id.category_btn)
    Button category_btn;
    @ViewById(R.id.district_btn)
    Button district_btn;
    @ViewById(R.id.viewflowindic)
    CircleFlowIndicator indic;
    @ViewById(R.id.viewflow)
    ViewFlow viewFlow;
    @ViewById(R.id.normal_list)
    ListView normal_list;
    /**
     * With no id given, AndroidAnnotations binds the view whose id matches the field name,
     * R.id.tvEmpty.
     */
    @ViewById
    TextView tvEmpty;

    /**
     * The cast requires the host to be MainActivity_.
     */
    private MainActivity_ mainActivity;

    //分类选择
    private PopupWindow categoryPopup;

    //选中的区域id，空为全部
    private String districtId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @AfterViews
    public void initView() {
        mainActivity = (MainActivity_) getActivity();
        // The ads come from the cache the home tab filled; they are requested only when it is empty.
        if (ConstantValue.getAdvs_2("all") == null) {
            getAdvData();
        }
        // Runs each time the views are injected, reloading the shop list for the stored category.
        initCategory();
    }

    @Click(R.id.back_btn)
    void go_backClicked() {
        // Back switches the host to its Tab1 tab instead of leaving the activity.
        mainActivity.initCurrentTab("Tab1", "");
    }

    @Click(R.id.category_btn)
    void category_btnClicked() {
        // The popup is rebuilt on each click from the current sub-category cache.
        initCategoryPopup();
        categoryPopup.showAsDropDown(category_btn);
    }

    /**
     * 选择区域: the shop districts of the city, then its other districts.
     */
    @Click(R.id.district_btn)
    void district_btnClicked() {
        final ArrayList<String> names = new ArrayList<String>();
        names.add("全部区域");
        // Index 0 is "全部区域", then the shop districts, then the others; both maps must hold an
        // entry for the current city.
        names.addAll(ConstantValue.getDistrict_shop().get(SwApp.getCityID()).values());
        names.addAll(ConstantValue.getDistrict_normal().get(SwApp.getCityID()).values());
        new AlertDialog.Builder(getActivity())
                .setItems(names.toArray(new String[names.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // "全部区域" matches no district, so its id is "" (all).
                        districtId = ConstantValue.getDistrictIdByDistrictName(SwApp.getCityID(), names.get(which));
                        district_btn.setText(names.get(which));
                        // Only the list reloads; the category and its ads stay as they are.
                        getShopListData();
                    }
                }).show();
    }

    /**
     * The picker's groups are fixed; each lists "全部" + its name, then its sub-categories.
     * ViewLeft2 strips "全部", so that row reports the group name itself.
     */
    private void initCategoryPopup() {
        ViewLeft2 viewLeft2 = new ViewLeft2(getActivity(), null, subCategoryNames("美食"),
                subCategoryNames("休闲娱乐"), subCategoryNames("汽车汇"), subCategoryNames("都市生活"),
                subCategoryNames("房产·家装"));
        categoryPopup = new PopupWindow(viewLeft2, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        viewLeft2.setOnSelectListener(new ViewLeft2.OnItemSelectListener() {
            @Override
            public void getValue(String showText) {
                categoryPopup.dismiss();
                // The choice is stored in SwApp before initCategory, which reads it back, so it
                // also stays for later visits to this tab.
                SwApp.setShopCategory(showText);
                initCategory();
            }
        });
    }

    /**
     * The main category's name is looked up as a sub-category name to find the key of its
     * sub-category map: "美食" gives "全部美食" followed by its sub-category names.
     */
    private ArrayList<String> subCategoryNames(String mainCategory) {
        ArrayList<String> names = new ArrayList<String>();
        names.add("全部" + mainCategory);
        names.addAll(ConstantValue.getSub_category()
                .get(ConstantValue.getSubCategoryIDBySubCategoryName(mainCategory)).values());
        return names;
    }

    /**
     * Shows the current category with its ads and loads its shops.
     */
    private void initCategory() {
        String category = SwApp.getShopCategory();
        // An empty category shows "全部分类".
        category_btn.setText(StringUtil.isEmpty(category) ? "全部分类" : category);
        initAdv();
        getShopListData();
    }

    /**
     * Ads of the category's main type; "all" when no category is chosen. The last category's ads
     * and dots go first, as AdvUtils keeps them when the new category has none.
     */
    private void initAdv() {
        viewFlow.setmSideBuffer(0);
        viewFlow.setFlowIndicator(indic);
        viewFlow.setAdapter(null);
        String type = ConstantValue.getMainCategoryIDBySubCategoryName(SwApp.getShopCategory());
        // The all-category main id is swapped for the key "all"; any other main id is used as the
        // cache key itself.
        AdvUtils.initAdv(ConstantValue.getAdvs_2(type.equals(ConfigConstants.DEFAULT_SHOP_MAIN_CATEGORY_ALL_ID) ? "all" : type), viewFlow, indic,
                getActivity(), true);
    }

    private void getAdvData() {
        QueryAdv query = new QueryAdv();
        // Ads are requested per city, not per category; initAdv then picks the category's list
        // from the cache.
        query.setAreaId(SwApp.getCityID());
        RESTLoader.execute(getActivity(), WebserviceMethodEnums.METHOD_GET_ADV, query, this, true, true);
    }

    private void getShopListData() {
        QueryShopList query = new QueryShopList();
        query.setArea_id(SwApp.getCityID());
        // "" asks for every district.
        query.setDistrict_id(districtId);
        query.setShop_type(ConstantValue.getSubCategoryIDBySubCategoryName(SwApp.getShopCategory()));
        // The user's position goes with the query, and each returned shop carries a distance that
        // initList passes on as distenced.
        query.setUser_lat(SwApp.getLatitude());
        query.setUser_lon(SwApp.getLongitude());
        RESTLoader.execute(getActivity(), WebserviceMethodEnums.METHOD_GET_SHOP_LIST, query, this, true, true);
    }

    /**
     * Builds a new adapter for each answer, replacing the previous rows; a null or empty list
     * yields no rows.
     */
    private void initList(ArrayList<ShopDetail> shops) {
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
                // Rows without a shop id do not open the shop screen.
                if (mData.get(position).getId() != null && !StringUtil.isEmpty(mData.get(position).getId())) {
                    Intent nextIntent = new Intent(getActivity(), ShopActivity_.class);
                    nextIntent.putExtra("shop_id", mData.get(position).getId());
                    startActivity(nextIntent);
                }
            }
        });
        // The ListView shows tvEmpty in its place whenever the adapter has no rows.
        normal_list.setEmptyView(tvEmpty);
    }

    @Override
    public void onReceiveResult(RESTLoaderResponse restLoaderResponse, WebserviceMethodEnums webserviceEnumMethod) {
        // Code 1 carries a body to parse; code 0 shows a failure message per method; any other
        // code is ignored.
        if (restLoaderResponse.getCode() == 1) {
            String jsonResult = restLoaderResponse.getData();
            Log.d("Call API Success", jsonResult);
            switch (webserviceEnumMethod) {
                case METHOD_GET_SHOP_LIST:
                    ShopListResult shopListResult = JsonUtils.fromJson(jsonResult, ShopListResult.class);
                    if (shopListResult.getStatus().equals("ok")) {
                        initList(shopListResult.getResult());
                    } else {
                        CommonUtil.showMessage(shopListResult.getMessage());
                    }
                    break;
                case METHOD_GET_ADV:
                    AdvResult advResult = JsonUtils.fromJson(jsonResult, AdvResult.class);
                    if (advResult.getStatus().equals("ok")) {
                        // The answer replaces the ad cache, then initAdv draws the current
                        // category's ads from it.
                        ConstantValue.setAdvs(advResult.getResult());
                        initAdv();
                    } else {
                        CommonUtil.showMessage(getString(R.string.get_adv_failed));
                    }
                    break;
                default:
                    break;
            }
        } else if (restLoaderResponse.getCode() == 0) {
            Log.d("Call API Error", restLoaderResponse.toString());
            switch (webserviceEnumMethod) {
                case METHOD_GET_SHOP_LIST:
                    CommonUtil.showMessage(getResources().getString(R.string.get_data_failed));
                    break;
                case METHOD_GET_ADV:
                    CommonUtil.showMessage(getString(R.string.get_adv_failed));
                    break;
                default:
                    break;
            }
        }
    }
}
