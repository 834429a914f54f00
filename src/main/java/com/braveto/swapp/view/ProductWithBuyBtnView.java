/*
 * Shows one product row: image, name, current price, struck-through original price with its unit,
 * and a quantity area with minus and plus buttons. All three constructors chain into the
 * three-argument one, which inflates the layout, binds the child views and creates its own
 * ImageLoader, so the methods work however the view is created. Text setters and getters go
 * straight through the bound TextViews, and clicks are wired by handing listeners to the two
 * buttons and the info area. The product id and the display flag are held only as fields, and the
 * flag decides whether the quantity area is shown.
 */
package com.braveto.swapp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braveto.swapp.R;
import com.braveto.swapp.utility.ImageLoader;

public class ProductWithBuyBtnView extends FrameLayout {

    /**
     * Created per view; setProduct_img hands URL loading to it instead of setting the image
     * directly.
     */
    private ImageLoader mImageLoader;

    private LinearLayout product_info_area;
    private ImageView product_img;
    private TextView product_name;
    private TextView product_price;
    private TextView product_price_org;
    /**
     * Last value given to setBuy_count_area_display, or null until that method is called.
     */
    private String buy_count_area_display;

    private LinearLayout buy_count_area;
    private ImageButton miu_btn;
    private ImageButton plus_btn;
    private TextView buy_count;
    /**
     * Held only for callers; no child view displays it.
     */
    private String product_id;
    private TextView product_price_org_unit;

    /**
     * Every constructor inflates the layout, here with no attributes and no default style.
     */
    public ProductWithBuyBtnView(Context context) {
        this(context, null);
    }

    /**
     * Inflating with this frame as root attaches the layout's children directly, so the lookups
     * below find them inside this view.
     */
    public ProductWithBuyBtnView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.product_list_item_with_buy_btn, this);
        mImageLoader = new ImageLoader(context);
        product_img = (ImageView)findViewById(R.id.product_img);
        product_name = (TextView)findViewById(R.id.product_name);
        product_price = (TextView)findViewById(R.id.product_price);
        product_price_org = (TextView)findViewById(R.id.product_price_org);
        product_info_area = (LinearLayout)findViewById(R.id.product_info_area);
        buy_count_area = (LinearLayout)findViewById(R.id.buy_count_area);
        miu_btn = (ImageButton)findViewById(R.id.miu_btn);
        plus_btn = (ImageButton)findViewById(R.id.plus_btn);
        buy_count = (TextView)findViewById(R.id.buy_count);
        product_price_org_unit = (TextView)findViewById(R.id.product_price_org_unit);
        // The strike-through flag is added to the paint's existing flags.
        product_price_org.getPaint().setStrikeThruText(true); //设置TextView中间横杠(中划线)
        product_price_org_unit.getPaint().setStrikeThruText(true); //设置TextView中间横杠(中划线)
    }

    public ProductWithBuyBtnView(Context context, AttributeSet attrs) {
        // The layout inflater calls this constructor for XML use; passing 0 means no default style
        // attribute.
        this(context, attrs, 0);
    }

    public void setProduct_imgBitmap(Bitmap bm) {
        product_img.setImageBitmap(bm);
    }

    public void setProduct_imgDrawable(Drawable drawable) {
        product_img.setImageDrawable(drawable);
    }

    public void setProduct_img(String imgUrl) {
        // Loading and display of the URL image are delegated to the ImageLoader, with the view and
        // fixed arguments passed as shown.
        mImageLoader.DisplayImage(imgUrl, product_img, false, 100);
    }

    public void setProduct_imgResource(int resId) {
        product_img.setImageResource(resId);
    }

    public ImageView getProduct_imgView() {
        return product_img;
    }

    public void setPlus_btnClickListener(OnClickListener l){
        plus_btn.setOnClickListener(l);
    }

    public void setProduct_info_areaClickListener(OnClickListener l){
        product_info_area.setOnClickListener(l);
    }

    public void setMiu_btnClickListener(OnClickListener l){
        miu_btn.setOnClickListener(l);
    }

    public void setProduct_name(String s){
        product_name.setText(s);
    }

    public String getProduct_name(){
        // Each getter reads the text currently shown, so it returns the last value set or the
        // layout's initial text.
        return product_name.getText().toString();
    }

    public void setProduct_price(String s){
        product_price.setText(s);
    }

    public String getProduct_price(){
        return product_price.getText().toString();
    }

    public void setProduct_price_org(String s){
        product_price_org.setText(s);
    }

    public String getProduct_price_org(){
        return product_price_org.getText().toString();
    }

    public void setBuy_count(String s){
        // Stores the count only as display text; no number or range check happens here.
        buy_count.setText(s);
    }

    public String getBuy_count(){
        return buy_count.getText().toString();
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getBuy_count_area_display() {
        return buy_count_area_display;
    }

    public void setBuy_count_area_display(String buy_count_area_display) {
        this.buy_count_area_display = buy_count_area_display;
        // Only the exact string "0" hides the area, and GONE means it takes no space. Any other
        // value, such as "1" or "", shows it. A null argument throws NullPointerException at
        // equals.
        if(this.buy_count_area_display.equals("0")){
            buy_count_area.setVisibility(View.GONE);
        }else {
            buy_count_area.setVisibility(View.VISIBLE);
        }
    }
}
