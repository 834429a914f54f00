/*
 * Builds and shows a dropdown popup in one of two forms, chosen by the PopWindowType given at
 * construction: a grid of district radio buttons, or a grid of image-and-label menu items. Callers
 * construct it, register the listener for the chosen form and call setWindow. They then call
 * initPopupWindow with the item list to inflate the content, and isClicked(true) to dim the host
 * window and show the popup below customView. Both forms lay items out three per row and pad the
 * last row with invisible cells so the columns keep equal width. Picking a district can update
 * SwApp and relabel the trigger button, and picking a menu item reports its index to the grid
 * listener.
 */
package com.braveto.swapp.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.braveto.swapp.R;
import com.braveto.swapp.SwApp;
import com.braveto.swapp.model.NewsTopResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义PopupWinow
 *
 */
public class MyPopWindow extends PopupWindow {

    /**
     * Used for every inflation in initPopupWindow and for creating the row layouts.
     */
    private Context context;

    private PopWindowType popWindowType;

    /**
     * Bound only when a CITY popup is initialized; for GRIDVIEW it stays null, which getPbLoading
     * then returns.
     */
    ProgressBar pbLoading;

    /**
     * Attributes of the host window captured by setWindow. The same object is changed to dim the
     * window on show and to restore it on dismiss.
     */
    private WindowManager.LayoutParams lp;

    TextView txt_city;

    /**
     * Indices, as strings, of grid items that received an image, in the order they were added. A
     * tapped item's position in this list is what the grid listener receives.
     */
    private List<String> drawableResources = new ArrayList<>();

    private Window window;

    /**
     * Must be set before the change-cities area is tapped, because its handler calls this listener
     * without a null check.
     */
    private OnClickListener onClickListener;

    /**
     * Must be set before a grid image is tapped, because the image handler calls it directly.
     */
    private OnGridViewItemClickListener onGridViewItemClickListener;

    /**自定义PopupWinow布局*/
    private View customView;
    /**触发自定义PopupWindow的View*/
    private View txt_main;

    /**
     * @param context
     * @param txt_main 需要自定义popupwindow显示的位置view
     * @param customView 弹出的布局文件
     * @param popWindowType popWindow的类型
     */
    public MyPopWindow(final Context context, View txt_main, View customView, PopWindowType popWindowType){
        // Only stores references; no popup content exists until initPopupWindow runs.
        super(context);
        this.context = context;
        this.txt_main = txt_main;
        this.customView = customView;
        this.popWindowType = popWindowType;
    }

    /**
     * Changes the anchor that isClicked shows the popup below; it does not alter the popup
     * content.
     */
    public void setCustomView(View view){
        this.customView = view;
    }

    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    public void setOnGridviewItemClickListener(OnGridViewItemClickListener onGridViewItemClickListener){
        this.onGridViewItemClickListener = onGridViewItemClickListener;
    }

    /**
     * Works only after initPopupWindow has built a CITY layout, since txt_city is bound only in
     * that branch.
     */
    public void setTxt_city(String text){
        txt_city.setText(text);
    }

    @SuppressWarnings("deprecation")
    public void initPopupWindow(ArrayList<?> list){
        // Size, animation and touch behaviour are set before the content is built. Focusable lets
        // the popup take key events such as back, and outside-touchable lets touches outside it
        // reach it.
        setWidth(LayoutParams.MATCH_PARENT);//设置PopupWindowsze尺寸
        setHeight(LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.popwin_anim_style);//设置Animation
        setOutsideTouchable(true);
        setFocusable(true);
        update();
        // The current row. A new one starts at every third item, and later items and the filler
        // cells are added to it.
        LinearLayout ll=null;

        //重新初始化资源列表
        drawableResources.clear();

        //定义layout
        if (popWindowType == PopWindowType.CITY){
            // Inflated without a parent and installed with setContentView at the end, so each call
            // replaces the previous content with a fresh layout.
            LinearLayout root = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.popup_district,null);
            LinearLayout ll_change_cities = (LinearLayout)root.findViewById(R.id.ll_change_cities);
            pbLoading = (ProgressBar)root.findViewById(R.id.pbLoading);
            /**
             * 城市列表点击事件
             */
            ll_change_cities.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onClick();
                 }
            });
            final LinearLayout districtList = (LinearLayout)root.findViewById(R.id.ll_district);
            txt_city = (TextView)root.findViewById(R.id.txt_city);
            /**==========================
             * 底部城市按钮布局
             * buttom city layout
             */
            for (int i = 0 ; i < list.size(); i++){
                // Rows start at indices 0, 3, 6 and so on. For 7 names that gives three rows
                // holding 3, 3 and 1 items. An empty list creates no rows, and the filler loop
                // below is skipped because 0 % 3 is 0.
                if(i%3==0) {
                    ll = new LinearLayout(context);
                    ll.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                    ll.setOrientation(LinearLayout.HORIZONTAL);
                    districtList.addView(ll);
                }
                // Checks only the first element's type. When that element is not a String, every
                // item is skipped, but rows are still created.
                if (!(list.get(0) instanceof String)) continue;
                final String de = (String)list.get(i);
                View v = LayoutInflater.from(context).inflate(R.layout.item_radio_district,null);
                final RadioButton rb_district = (RadioButton)v.findViewById(R.id.rb_district);
                rb_district.setText(de);
                rb_district.setTag(de);
                // Equal weights with MATCH_PARENT share the row width evenly among its three
                // cells.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
                lp.weight = 1;
                // The first district starts out checked.
                if (i == 0){
                    rb_district.setChecked(true);
                }
                rb_district.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Radio buttons in separate rows share no RadioGroup, so exclusivity is
                        // done by hand. Every button in every row, invisible fillers included, is
                        // unchecked, and then the tapped one is checked again.
                        RadioButton rb = (RadioButton)v;
                        if(rb.isChecked()){
                            for(int i = 0; i < districtList.getChildCount(); i++){
                                LinearLayout l = (LinearLayout)districtList.getChildAt(i);
                                for(int j = 0; j < l.getChildCount(); j++){
                                    // The cast chain assumes each cell inflated from
                                    // item_radio_district is a LinearLayout whose first child is a
                                    // LinearLayout whose first child is the RadioButton.
                                    RadioButton b = (RadioButton)((LinearLayout)((LinearLayout)l.getChildAt(j)).getChildAt(0)).getChildAt(0);
                                    b.setChecked(false);
                                }
                            }
                        }
                        rb.setChecked(true);
                        // The tag holds the district name set when the button was built.
                        final String d = (String)rb.getTag();
                        // City state and button text change only when the trigger view is a
                        // Button. Each of the four recognized names stores a fixed city id in
                        // SwApp, while any other name only relabels the button.
                        if (txt_main instanceof Button){
                            if(d.equals("银川市")) {
                                SwApp.setCity("银川市");
                                SwApp.setCityID("10000");
                            }
                            else if(d.equals("贺兰"))  {
                                SwApp.setCity("贺兰");
                                SwApp.setCityID("20000");
                            }
                            else if(d.equals("永宁"))  {
                                SwApp.setCity("永宁");
                                SwApp.setCityID("30000");
                            }
                            else if(d.equals("灵武市"))  {
                                SwApp.setCity("灵武市");
                                SwApp.setCityID("40000");
                            }
                            ((Button)txt_main).setText(d);
                        }
                        // The popup closes on every district tap, which also runs the dismiss
                        // listener registered by setWindow.
                        dismiss();
                    }
                });
                ll.addView(v,lp);
            }
            /*===========================
            /*填补城市list填充布局
            /*filling items
            /*===========================*/
            for(int j = list.size()%3; j<3&&j!=0; j++){
                View v = LayoutInflater.from(context).inflate(R.layout.item_radio_district,null);
                final RadioButton rb_district = (RadioButton)v.findViewById(R.id.rb_district);
                if(list.size()>=3) {
                    String dd = (String) list.get(j);
                    rb_district.setText(dd);
                }
                rb_district.setVisibility(View.INVISIBLE);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
                lp.weight = 1;
                ll.addView(v,lp);
            }
            setContentView(root);
        }
        //设置GridView
        else if(popWindowType == PopWindowType.GRIDVIEW){
            LinearLayout rootGridView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.popup_gridview, null);
            LinearLayout gridViewList = (LinearLayout) rootGridView.findViewById(R.id.ll_gridview);

            /**
             * 筛选可点击的gridview图片，注意每行3-rules
             */
            for (int i = 0; i < list.size(); i++) {

                // Same three-per-row rule as the district grid: a new horizontal row at indices 0,
                // 3, 6 and so on.
                if (i % 3 == 0) {
                    ll = new LinearLayout(context);
                    ll.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                    ll.setOrientation(LinearLayout.HORIZONTAL);
                    gridViewList.addView(ll);
                }

                //遍历NewsTopResult.SubNewsTopCategory对象并得到List中每个对象的name
                NewsTopResult.SubNewsTopCategory gridViewItem = (NewsTopResult.SubNewsTopCategory) list.get(i);
                // Every element was cast to SubNewsTopCategory just above, so a GRIDVIEW list must
                // hold only those; any other type throws ClassCastException.
                String tvName = gridViewItem.category_name;
                // getImageResourse returns the same resource for every position, so every item
                // gets an image and is recorded below.
                final int imageResource = getImageResourse(i);


                View v = LayoutInflater.from(context).inflate(R.layout.item_image_gridview, null);
                final ImageView ivGridView = (ImageView) v.findViewById(R.id.ivGridView);
                final TextView tvGridView = (TextView) v.findViewById(R.id.tvGridView);

                //可设置图片的话添加，并且记录图片列表，根据当前点击view获得点击下标
                if (imageResource != -1) {
                    // Storing i both in drawableResources and as the view's tag lets the click
                    // handler map the tapped view back to its place in the list.
                    ivGridView.setImageResource(imageResource);
                    drawableResources.add(String.valueOf(i));
                    ivGridView.setTag(i);
                }
                tvGridView.setText(tvName);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                lp.weight = 1;
                //添加给ImageView添加监听器
                ivGridView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int d = (int) ivGridView.getTag();

                        //得到点击view的下标，执行相应接口，在使用时做响应处理
                        int clickItemIndex = drawableResources.indexOf(String.valueOf(d));
                        // Because every item is recorded in list order, the looked-up position
                        // equals the item's list index. The listener runs first, then the popup
                        // closes.
                        onGridViewItemClickListener.onGridViewItemClick(clickItemIndex);
                        dismiss();
                    }
                });
                ll.addView(v, lp);

            }
            // Pads the last grid row with invisible copies of the popup_gridview layout, using the
            // same weight as real items, so the columns stay aligned.
            for (int j = list.size() % 3; j < 3 && j != 0; j++) {
                View v = LayoutInflater.from(context).inflate(R.layout.popup_gridview, null);
                LinearLayout ll_gridview = (LinearLayout) v.findViewById(R.id.ll_gridview);
                ll_gridview.setVisibility(View.INVISIBLE);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                lp.weight = 1;
                ll.addView(v, lp);
            }
            setContentView(rootGridView);
        }
        // A final update applies the new settings and content to a popup that may already be
        // showing.
        update();
    }

    private int getImageResourse(int position) {
        // The position is ignored: every menu item gets the same mipmap.
        return R.mipmap.gridmenu7;
    }

    public ProgressBar getPbLoading(){
        // Returns the CITY layout's progress bar, or null when none has been bound.
        if (pbLoading!=null){
            return pbLoading;
        }
        return null;
    }

    @Override
    public void dismiss() {
        // Adds nothing to the base dismiss. Restoring the dim runs through the dismiss listener
        // from setWindow.
        super.dismiss();
    }

    /**
     * 设置添加屏幕的背景透明度
     * @param window
     */
    public void setWindow(final Window window){
        // Must run before isClicked, which writes through window and lp. Because the listener is
        // registered here, alpha returns to 1 however the popup closes: a district or grid tap, a
        // direct dismiss() or an outside touch.
        this.window = window;
        lp = window.getAttributes();
        //当PopupWindow消失时，屏幕变亮
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1f;
                window.setAttributes(lp);
            }
        });
    }

    /**
     * 显示对话框并设置触发位置
     * @param b
     */
    public void isClicked(boolean b){
        // Does nothing when b is false. Otherwise it sets a fully transparent background, dims the
        // host window to 0.4 alpha and shows the popup below customView rather than below
        // txt_main.
        if(b){
            ColorDrawable cd = new ColorDrawable(0x0000);
            setBackgroundDrawable(cd);
            lp.alpha = 0.4f;
            window.setAttributes(lp);
            showAsDropDown(customView);
        }
    }

    //弹出框类型
    public enum PopWindowType {
        CITY, GRIDVIEW
    }

    /**
     * 自定义点击事件
     */
    public interface OnClickListener{
        /**
         * A no-argument callback separate from View.OnClickListener, fired when the change-cities
         * area is tapped.
         */
        void onClick();
    }

    /**
     * 菜单列表点击事件
     */
    public interface OnGridViewItemClickListener {
        /**
         * Receives the tapped item's position in drawableResources.
         */
        void onGridViewItemClick(int position);
    }
}
