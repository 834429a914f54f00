/*
 * Drives the home tab: once views are injected, it wires the search box, starts a location fix
 * that writes the current coordinates into SwApp, builds the city picker popup, and fires four
 * REST requests for ads, the shortcut menu, five featured finds and favourite products. Each
 * request passes this fragment as observer, so every reply comes back through onReceiveResult.
 * That method switches on the method enum, parses the JSON and fills the ad carousel, the
 * eight-cell menu grid, the five image slots or the product list. The city button reuses the
 * location helper, and the popup click copies the located city, or the default one, into SwApp.
 * mainActivity and mPopuWindow are set in initView and read later by click and location callbacks.
 */
package com.braveto.swapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.braveto.swapp.R;
import com.braveto.swapp.SwApp;
import com.braveto.swapp.activity.FindDetailActivity_;
import com.braveto.swapp.activity.MainActivity_;
import com.braveto.swapp.activity.NewsTopActivity_;
import com.braveto.swapp.activity.ProductActivity_;
import com.braveto.swapp.activity.TopSearchActivity_;
import com.braveto.swapp.activity.WaterTopActivity_;
import com.braveto.swapp.adapter.MenuItemAdapter;
import com.braveto.swapp.adapter.ProductWithShopAdapter;
import com.braveto.swapp.constants.ConfigConstants;
import com.braveto.swapp.data.ConstantValue;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.loader.RESTLoader;
import com.braveto.swapp.loader.RESTLoaderObserver;
import com.braveto.swapp.loader.RESTLoaderResponse;
import com.braveto.swapp.model.AdvResult;
import com.braveto.swapp.model.FavoriteListResult;
import com.braveto.swapp.model.MainMenu;
import com.braveto.swapp.model.MainMenuResult;
import com.braveto.swapp.model.Product;
import com.braveto.swapp.model.TopFindDetail;
import com.braveto.swapp.model.TopFindDetailResult;
import com.braveto.swapp.query.QueryAdv;
import com.braveto.swapp.query.QueryCommon;
import com.braveto.swapp.utility.AdvUtils;
import com.braveto.swapp.utility.BDUtil;
import com.braveto.swapp.utility.CommonUtil;
import com.braveto.swapp.utility.ImageLoader;
import com.braveto.swapp.utility.JsonUtils;
import com.braveto.swapp.utility.MyPref_;
import com.braveto.swapp.utility.StringUtil;
import com.braveto.swapp.view.MyPopWindow;
import com.braveto.swapp.widget.CircleFlowIndicator;
import com.braveto.swapp.widget.ViewFlow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EFragment(R.layout.fragment_tab_1)
/**
 * 首页界面
 */
public class Tab1Fragment extends Fragment implements RESTLoaderObserver {

    /**
     * Eight-cell shortcut menu; the cell position alone decides the action in initGridMenu's click
     * switch.
     */
    @ViewById
    GridView       gridview_menu;
    /**
     * Page dots for viewFlow; the two are always passed together to AdvUtils.initAdv when ads
     * arrive.
     */
    @ViewById(R.id.viewflowindic)
    CircleFlowIndicator indic;
    @ViewById(R.id.viewflow)
    ViewFlow viewFlow;
    /**
     * City button: shows SwApp's city, serves as the popup's anchor and opens the city search
     * through clickDistrictButton.
     */
    @ViewById
    Button button;
    //popupWindow 显示位置
    private MyPopWindow mPopuWindow;

    @ViewById(R.id.search_text)
    EditText search_text;
    //获取本地区县信息
    @Pref
    MyPref_ myPre;

    /**
     * Holds at most ten favourite products; its height is set to the summed row heights by
     * setListViewHeightBasedOnChildren.
     */
    @ViewById(R.id.product_with_shop_list)
    ListView product_with_shop_list;

    //热门发现五条信息
    @ViewById(R.id.find_img_1)
    ImageView find_img_1;
    @ViewById(R.id.find_img_2)
    ImageView find_img_2;
    @ViewById(R.id.find_img_3)
    ImageView find_img_3;
    @ViewById(R.id.find_img_4)
    ImageView find_img_4;
    @ViewById(R.id.find_img_5)
    ImageView find_img_5;
    /**
     * Hosting activity, cast in initView; menu cells 2 and 4 to 7 and the view-all link call its
     * initCurrentTab, so it must be set before any of those clicks.
     */
    private MainActivity_ mainActivity;

    /**
     * Replaced by a new ImageLoader for every image slot that has a URL in initFind5Area.
     */
    private ImageLoader mImageLoader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Returning null lets the generated subclass inflate the layout named in @EFragment; a
        // non-null view returned here would be used instead.
        return null;
    }

    @AfterViews
    public void initView() {
        search_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_SEARCH comes from the keyboard's search key and IME_NULL from a
                // hardware Enter key; any other action returns false so the editor's default
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_NULL) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) search_text
                            .getContext()
                            .getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard before leaving, using the window token of the view
                    // that currently holds focus.
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    Intent nextIntent = new Intent(getActivity(),
                            TopSearchActivity_.class);
                    nextIntent.putExtra("type", "search");
                    // The raw text is sent even when empty; search_btnClicked builds the same two
                    // extras.
                    nextIntent.putExtra("search_str", search_text.getText().toString());
                    startActivity(nextIntent);
                    // Returning true marks the action as consumed.
                    return true;
                }

                return false;

            }
        });
        // 显示当前城市
        button.setText(SwApp.getCity());
        // The cast requires the host to be MainActivity_; any other activity throws
        // ClassCastException here.
        mainActivity = ((MainActivity_) this.getActivity());
        // Starts the coordinate fix; SwApp's longitude and latitude change only when the handler
        // receives message 1.
        defaultLocation();
        // Shows the coordinates SwApp holds at this moment, which the location handler may not
        // have updated yet.
        CommonUtil.showMessage("当前经度:" + SwApp.getLongitude() + "纬度:" + SwApp.getLatitude());
        //获取首页广告
        getAdvData();
        //获取首页快捷菜单信息
        getMenuData();
        //初始化城市popwindow
        initDistrictPopwindow();
        //获取首页热门发现五条信息
        getFind5Data();
        //获取首页商品信息
        getFavoritesData();

    }

    /**
     * 初始化热门发现五条资讯
     */
    public void initFind5Area(ArrayList<TopFindDetail> result) {
        // Only the first element is read; it carries all five image URLs and event IDs. A null or
        // empty list leaves every slot untouched.
        if (result != null && result.size() > 0) {
            TopFindDetail topFindDetail = result.get(0);
            //第一张图片
            String find_img_1_url = topFindDetail.getActivity_img1_url();
            // Final so the click listener below can capture this slot's event ID.
            final String find_id_1 = topFindDetail.getEvent_id1();
            // A slot with a null or empty URL gets neither an image nor a click listener, so the
            // five slots work independently; a record with URLs only for slots 1 and 3 makes just
            // those two clickable.
            if (find_img_1_url != null && !StringUtil.isEmpty(find_img_1_url)) {
                // Each displayed slot gets its own ImageLoader; the field ends up holding the last
                // one created.
                mImageLoader = new ImageLoader(getActivity());
                // FIT_XY stretches the image to fill the slot's bounds, ignoring its aspect ratio.
                find_img_1.setScaleType(ImageView.ScaleType.FIT_XY);
                mImageLoader.DisplayImage(find_img_1_url, find_img_1, false, 100);
                find_img_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the detail screen with this slot's event ID under find_id.
                        Intent nextIntent = new Intent(getActivity(),
                                FindDetailActivity_.class);
                        nextIntent.putExtra("find_id", find_id_1);
                        startActivity(nextIntent);
                    }
                });
            }
            //第二张图片
            String find_img_2_url = topFindDetail.getActivity_img2_url();
            final String find_id_2 = topFindDetail.getEvent_id2();
            // Slot two repeats slot one's checks and steps with its own URL, event ID and view;
            // slots three to five do the same.
            if (find_img_2_url != null && !StringUtil.isEmpty(find_img_2_url)) {
                mImageLoader = new ImageLoader(getActivity());
                find_img_2.setScaleType(ImageView.ScaleType.FIT_XY);
                mImageLoader.DisplayImage(find_img_2_url, find_img_2, false, 100);
                find_img_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent nextIntent = new Intent(getActivity(),
                                FindDetailActivity_.class);
                        nextIntent.putExtra("find_id", find_id_2);
                        startActivity(nextIntent);
                    }
                });
            }
            //第三张图片
            String find_img_3_url = topFindDetail.getActivity_img3_url();
            final String find_id_3 = topFindDetail.getEvent_id3();
            if (find_img_3_url != null && !StringUtil.isEmpty(find_img_3_url)) {
                mImageLoader = new ImageLoader(getActivity());
                find_img_3.setScaleType(ImageView.ScaleType.FIT_XY);
                mImageLoader.DisplayImage(find_img_3_url, find_img_3, false, 100);
                find_img_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent nextIntent = new Intent(getActivity(),
                                FindDetailActivity_.class);
                        nextIntent.putExtra("find_id", find_id_3);
                        startActivity(nextIntent);
                    }
                });
            }
            //第四张图片
            String find_img_4_url = topFindDetail.getActivity_img4_url();
            final String find_id_4 = topFindDetail.getEvent_id4();
            if (find_img_4_url != null && !StringUtil.isEmpty(find_img_4_url)) {
                mImageLoader = new ImageLoader(getActivity());
                find_img_4.setScaleType(ImageView.ScaleType.FIT_XY);
                mImageLoader.DisplayImage(find_img_4_url, find_img_4, false, 100);
                find_img_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent nextIntent = new Intent(getActivity(),
                                FindDetailActivity_.class);
                        nextIntent.putExtra("find_id", find_id_4);
                        startActivity(nextIntent);
                    }
                });
            }
            //第五张图片
            String find_img_5_url = topFindDetail.getActivity_img5_url();
            final String find_id_5 = topFindDetail.getEvent_id5();
            if (find_img_5_url != null && !StringUtil.isEmpty(find_img_5_url)) {
                mImageLoader = new ImageLoader(getActivity());
                find_img_5.setScaleType(ImageView.ScaleType.FIT_XY);
                mImageLoader.DisplayImage(find_img_5_url, find_img_5, false, 100);
                find_img_5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent nextIntent = new Intent(getActivity(),
                                FindDetailActivity_.class);
                        nextIntent.putExtra("find_id", find_id_5);
                        startActivity(nextIntent);
                    }
                });
            }
        }
    }

    /**
     * Adds nothing to the default state saving; no field of this fragment is written to the
     * bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /**
     * 初始化快捷菜单
     */
    private void initGridMenu(MainMenu mainMenu) {
        // Builds exactly eight entries in menu order, each with an icon URL under menu_img and a
        // title under menu_name; list index i becomes grid position i, which the click switch
        // below relies on.
        ArrayList<HashMap<String, String>> menuListItem = new ArrayList<HashMap<String, String>>();

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("menu_img", mainMenu.getMenu_1_icon_url());
        map.put("menu_name", mainMenu.getMenu_1_title());
        menuListItem.add(map);

        map = new HashMap<String, String>();
        map.put("menu_img", mainMenu.getMenu_2_icon_url());
        map.put("menu_name", mainMenu.getMenu_2_title());
        menuListItem.add(map);

        map = new HashMap<String, String>();
        map.put("menu_img", mainMenu.getMenu_3_icon_url());
        map.put("menu_name", mainMenu.getMenu_3_title());
        menuListItem.add(map);

        map = new HashMap<String, String>();
        map.put("menu_img", mainMenu.getMenu_4_icon_url());
        map.put("menu_name", mainMenu.getMenu_4_title());
        menuListItem.add(map);

        map = new HashMap<String, String>();
        map.put("menu_img", mainMenu.getMenu_5_icon_url());
        map.put("menu_name", mainMenu.getMenu_5_title());
        menuListItem.add(map);

        map = new HashMap<String, String>();
        map.put("menu_img", mainMenu.getMenu_6_icon_url());
        map.put("menu_name", mainMenu.getMenu_6_title());
        menuListItem.add(map);

        map = new HashMap<String, String>();
        map.put("menu_img", mainMenu.getMenu_7_icon_url());
        map.put("menu_name", mainMenu.getMenu_7_title());
        menuListItem.add(map);

        map = new HashMap<String, String>();
        map.put("menu_img", mainMenu.getMenu_8_icon_url());
        map.put("menu_name", mainMenu.getMenu_8_title());
        menuListItem.add(map);

        MenuItemAdapter adapter = new MenuItemAdapter<String>(getActivity(),
                menuListItem, true);
        gridview_menu.setAdapter(adapter);

        // Setting the listener replaces any earlier one, so rebuilding the menu still leaves a
        // single handler.
        gridview_menu
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Positions 0 and 1 open WaterTopActivity_ with pay_type 0 or 1, position
                        // 3 opens NewsTopActivity_, and positions 2 and 4 to 7 switch the main
                        // activity to Tab2 with a category label; any other position does nothing.
                        switch (position) {
                            case 0: {
                                Intent nextIntent = new Intent(getActivity(),
                                        WaterTopActivity_.class);
                                nextIntent.putExtra("pay_type", "0");
                                startActivity(nextIntent);
                            }
                            break;
                            case 1: {
                                Intent nextIntent = new Intent(getActivity(),
                                        WaterTopActivity_.class);
                                nextIntent.putExtra("pay_type", "1");
                                startActivity(nextIntent);
                            }
                            break;
                            case 2: {
                                // Switches tabs inside MainActivity instead of starting an
                                // activity, passing the category label along with the Tab2 name.
                                mainActivity.initCurrentTab("Tab2", "房产·家装");

                            }
                            break;
                            case 3: {
                                Intent nextIntent = new Intent(getActivity(),
                                        NewsTopActivity_.class);
                                startActivity(nextIntent);
                            }
                            break;
                            case 4: {

                               mainActivity.initCurrentTab("Tab2", "美食");

                            }
                            break;
                            case 5: {

                              mainActivity.initCurrentTab("Tab2", "休闲娱乐");
                            }
                            break;
                            case 6: {
                            	  mainActivity.initCurrentTab("Tab2", "汽车汇");

                            }
                            break;
                            case 7: {
                               mainActivity.initCurrentTab("Tab2",  "都市生活");

                            }
                            break;
                        }
                    }


                });
    }

    /**
     * Sends an empty QueryCommon; the reply reaches onReceiveResult as METHOD_GET_MENU_DATA.
     */
    private void getMenuData() {
        QueryCommon query = new QueryCommon();
        RESTLoader.execute(getActivity(),
                WebserviceMethodEnums.METHOD_GET_MENU_DATA, query, this, true,
                true);
    }

    /**
     * Also sends no parameters; the reply is handled under METHOD_GET_TOP_5_FIND.
     */
    private void getFind5Data() {
        QueryCommon query = new QueryCommon();
        RESTLoader.execute(getActivity(),
                WebserviceMethodEnums.METHOD_GET_TOP_5_FIND, query, this, true,
                true);
    }

    /**
     * The only home request that carries the user ID; the city ID is read when initView runs, and
     * picking a city in the popup sends no new request.
     */
    private void getFavoritesData() {
        QueryCommon query = new QueryCommon();
        query.setUser_id(SwApp.getUserid());
        query.setArea_id(SwApp.getCityID());
        RESTLoader.execute(getActivity(),
                WebserviceMethodEnums.METHOD_GET_TOP_FAVORITES, query, this, true,
                true);
    }

    /**
     * json serves only as a flag. When both are non-null, the menu is a fresh server copy that is
     * stored in ConstantValue and drawn. When both are null, the request failed, so the cached
     * menu JSON from SwApp is parsed instead. One null and one non-null does nothing.
     */
    private void initMenuData(MainMenu result, String json) {
        if (result != null && json != null) {
            ConstantValue.setMain_menu(result);
            initGridMenu(result);
        } else if (result == null && json == null) {
			/*
			 * 读取缓存的菜单配置
			 */
            String mainMenu = SwApp.getMainMenu();
            MainMenuResult mainMenuResult = JsonUtils.fromJson(mainMenu,
                    MainMenuResult.class);
            // Recursing with the cached string as json sends a non-null parsed first entry through
            // the first branch, so the cached menu is also stored in ConstantValue and drawn.
            initMenuData(mainMenuResult.getResult().get(0), mainMenu);
        }
    }

    /**
     * 初始化上方城市选择popWindow
     */
    private void initDistrictPopwindow() {

        mPopuWindow = new MyPopWindow(getActivity(), button, button,
                MyPopWindow.PopWindowType.CITY);
        mPopuWindow.setWindow(this.getActivity().getWindow());

        // The popup lists area names, the map values; the keys are the city IDs, looked up again
        // on click.
        ArrayList<String> dlist = new ArrayList<String>();
        Map<String, String> areaMap = ConstantValue.getArea();
        for (Map.Entry<String, String> e : areaMap.entrySet()) {
            dlist.add(e.getValue());
        }

        mPopuWindow.initPopupWindow(dlist);

        // The click does not read a list selection; it uses the city the location handler saved in
        // myPre.
        mPopuWindow.setOnClickListener(new MyPopWindow.OnClickListener() {

            @Override
            public void onClick() {
                CommonUtil.showMessage(myPre.locationCity().get());
                boolean check = false;
                Map<String, String> areaMap = ConstantValue.getArea();
                // Scans for the area whose name equals the located city; if the map holds 101
                // mapped to name N and the located city is N, SwApp gets city N and ID 101.
                for (Map.Entry<String, String> e : areaMap.entrySet()) {
                    if (myPre.locationCity().get()
                            .equals(e.getValue())) {
                        SwApp.setCity(myPre.locationCity().get());
                        SwApp.setCityID(e.getKey());
                        button.setText(myPre.locationCity().get());
                        mPopuWindow.dismiss();
                        check = true;
                        break;
                    }
                }

                // With no match, the default city and ID from ConfigConstants are used, so either
                // branch leaves SwApp with a matching name and ID pair.
                if (!check) {
                    SwApp.setCity(ConfigConstants.DEFAULT_CITY);
                    SwApp.setCityID(ConfigConstants.DEFAULT_CITY_ID);
                    button.setText(ConfigConstants.DEFAULT_CITY);
                    mPopuWindow.dismiss();
                }
                // Only SwApp and the button text change here; ads, menu, finds and products are
                // not requested again.
                CommonUtil.showMessage(SwApp.getCityID() + "--"
                        + SwApp.getCity());

            }
        });

    }

    /**
     * 定位当前地址
     */
    private void location() {

        // new Handler() binds to the calling thread's looper, the main thread here, so
        // handleMessage may update views.
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    super.handleMessage(msg);
                    // Only message 1, whose obj is a BDLocation, is acted on; other message codes
                    // are ignored.
                    switch (msg.what) {
                        case 1: {
                            // Stops the location client as soon as one fix is handled.
                            BDUtil.getInstance(
                                    getActivity()
                                            .getApplicationContext()).stopBDClient();

                            BDLocation location = (BDLocation) msg.obj;
                            String city = location.getCity();
                            // Saving to myPre lets the popup click read the city later; as a
                            // shared preference, it also survives restarts.
                            myPre.edit().locationCity().put(city).apply();
                            // Fills the popup's city text and hides the spinner that
                            // clickDistrictButton showed.
                            mPopuWindow.setTxt_city(city);
                            mPopuWindow.getPbLoading()
                                    .setVisibility(View.GONE);

                        }
                        break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Registers under this fragment's hashCode, the same key defaultLocation uses, and then
        // starts the client.
        BDUtil.getInstance(
                getActivity().getApplicationContext())
                .registerHandler(mHandler, this.hashCode());
        BDUtil.getInstance(
                getActivity().getApplicationContext())
                .startBDClient();
    }

    /**
     * 默认定位
     *
     */
    private void defaultLocation() {

        // Same flow as location, but the fix is stored in SwApp as longitude and latitude strings
        // instead of a city.
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 1: {
                            BDUtil.getInstance(
                                    getActivity()
                                            .getApplicationContext()).stopBDClient();

                            BDLocation location = (BDLocation) msg.obj;
                            String lon = String.valueOf(location.getLongitude());
                            String lat = String.valueOf(location.getLatitude());
                            SwApp.setLongitude(lon);
                            SwApp.setLatitude(lat);

                        }
                        break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        BDUtil.getInstance(
                getActivity().getApplicationContext())
                .registerHandler(mHandler, this.hashCode());
        BDUtil.getInstance(
                getActivity().getApplicationContext())
                .startBDClient();
    }

    private void initFavoritesProducts(final ArrayList<Product> result) {

        final ArrayList<Map<String, String>> mData = new ArrayList<Map<String, String>>();
        if (result != null && result.size() > 0) {
            // Caps rows at ten: 15 products give rows 0 to 9, and 3 products give 3 rows.
            for (int i = 0; i < (result.size() >= 10 ? 10 : result.size()); i++) {
                Map<String, String> item = new HashMap<String, String>();
                item.put("shop_name", result.get(i).getShop_name());
                item.put("shop_distence", result.get(i).getDistance());
                item.put("product_id", result.get(i).getProduct_id());
                item.put("product_name", result.get(i).getProduct_name());
                item.put("product_price", result.get(i).getProduct_price());
                item.put("product_price_org",
                        result.get(i).getProduct_org_price());
                item.put("product_saled_count", result.get(i).getSale_count());
                item.put("product_img", result.get(i).getProduct_list_img_url());
                mData.add(item);

            }
        }


        // The adapter is set even with no rows, so a null or empty result clears the list.
        ProductWithShopAdapter adapter = new ProductWithShopAdapter(getActivity(),
                mData);
        product_with_shop_list.setAdapter(adapter);
        // Must follow setAdapter, because the height is measured from the adapter the list
        // currently holds.
        setListViewHeightBasedOnChildren(product_with_shop_list);
        product_with_shop_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        product_with_shop_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes mData directly because the adapter was built from the same
                // list; a row with a null or empty product_id ignores the tap.
                if (mData.get(position).get("product_id") != null && !StringUtil.isEmpty(mData.get(position).get("product_id"))) {
                    Intent nextIntent = new Intent(getActivity(),
                            ProductActivity_.class);
                    nextIntent.putExtra("product_id", mData.get(position).get("product_id"));
                    startActivity(nextIntent);
                }
            }
        });
    }

    /**
     * 浏览全部
     */
    @Click(R.id.view_all_shop)
    void view_all_shopClicked() {
      // An empty label switches to Tab2 without a category, unlike the menu cells.
      mainActivity.initCurrentTab("Tab2", "");

    }


    /**
     * 搜索事件
     */
    @Click(R.id.search_btn)
    void search_btnClicked() {

        // Builds the same intent as the keyboard search action, but does not hide the keyboard
        // first.
        Intent nextIntent = new Intent(getActivity(), TopSearchActivity_.class);
        nextIntent.putExtra("type", "search");
        nextIntent.putExtra("search_str", search_text.getText().toString());
        startActivity(nextIntent);
    }

    /**
     * 选择城市事件
     */
    @Click(R.id.button)
    void clickDistrictButton() {

        // Marks the popup as clicked, clears the old city text and shows the spinner; location()
        // fills the text and hides the spinner when a fix arrives.
        mPopuWindow.isClicked(true);

        mPopuWindow.setTxt_city("");

        mPopuWindow.getPbLoading().setVisibility(View.VISIBLE);
        location();
    }


    /**
     * 获取首页广告
     */
    private void getAdvData() {
        // Ads are requested for the city ID SwApp holds when initView runs.
        QueryAdv query = new QueryAdv();
        query.setAreaId(SwApp.getCityID());
        RESTLoader.execute(getActivity(),
                WebserviceMethodEnums.METHOD_GET_ADV, query, this, true,
                true);
    }

    @Override
    public void onReceiveResult(RESTLoaderResponse restLoaderResponse,
                                WebserviceMethodEnums webserviceEnumMethod) {
        // Code 1 means success and 0 means failure; any other code is ignored without a message.
        if (restLoaderResponse.getCode() == 1) {
            String jsonResult = restLoaderResponse.getData();
            Log.d("Call API Success", jsonResult);
            switch (webserviceEnumMethod) {
                case METHOD_GET_TOP_5_FIND:
                    // A non-ok status leaves the five find slots as they were.
                    TopFindDetailResult topFindDetailResult = JsonUtils.fromJson(jsonResult, TopFindDetailResult.class);
                    if (topFindDetailResult.getStatus().equals("ok")) {
                        initFind5Area(topFindDetailResult.getResult());
                    }
                    break;
                case METHOD_GET_TOP_FAVORITES:
                    FavoriteListResult favoriteListResult = JsonUtils.fromJson(jsonResult,
                            FavoriteListResult.class);
                    // A non-ok status leaves the product list as it was.
                    if (favoriteListResult.getStatus().equals("ok")) {
                        initFavoritesProducts(favoriteListResult
                                .getResult());
                    }
                    break;
                case METHOD_GET_ADV: {
                    AdvResult advResult = JsonUtils.fromJson(jsonResult,
                            AdvResult.class);
                    // All ads are stored in ConstantValue, but only the getAdvs_1 group fills the
                    // carousel; a non-ok status shows the failure string.
                    if (advResult.getStatus().equals("ok")) {

                        // 设置首页广告
                        ConstantValue.setAdvs(advResult.getResult());
                        //显示一级广告
                        AdvUtils.initAdv(ConstantValue.getAdvs_1(), viewFlow,
                                indic, getActivity(), true);
                    } else {
                        CommonUtil.showMessage(getString(R.string.get_adv_failed));
                    }
                }
                break;

                case METHOD_GET_MENU_DATA: {

                    MainMenuResult mainMenuResult = JsonUtils.fromJson(
                            jsonResult, MainMenuResult.class);
                    // A null parse or a non-ok status falls back to the cached menu through
                    // initMenuData(null, null).
                    if (mainMenuResult != null
                            && mainMenuResult.getStatus().equals("ok")) {

                        initMenuData(mainMenuResult.getResult()
                                .get(0), jsonResult);
                    } else {
                        initMenuData(null, null);
                    }
                }
                break;


                default:
                    break;
            }
        } else if (restLoaderResponse.getCode() == 0) {
            Log.d("Call API Error", restLoaderResponse.toString());

            // On failure, only ads and menu react: ads show a message and the menu loads from
            // cache, while finds and favourites stay as they were.
            switch (webserviceEnumMethod) {

                case METHOD_GET_ADV:
                    CommonUtil.showMessage(getString(R.string.get_adv_failed));
                    break;
                case METHOD_GET_MENU_DATA:
                    initMenuData(null, null);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Static helper that sizes a ListView to the total height of its rows, returning early when no
     * adapter is set.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView){
        ListAdapter listAdapter = listView.getAdapter(); if (listAdapter == null) {
return;}
        int totalHeight = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) {
            // A fresh row view is requested for each position with no view to reuse, so the
            // measured height matches the row's own content.
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
            // natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams  params = listView.getLayoutParams();
        // Adds the row heights plus one divider between each pair of rows. For example, 4 rows of
        // 120 px with a 2 px divider give 480 + 2 × 3 = 486 px, and no rows give 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(listAdapter.getCount() -1, 0);
        // Setting the layout params again makes the new height apply on the next layout pass.
        listView.setLayoutParams(params);
    }

}
