/*
 * Shows one product row with image, name, price and a purchase count, without action buttons. Only
 * the two-argument constructor, which the layout inflater uses, inflates the layout, binds the
 * child views and creates the ImageLoader; the other constructors leave those fields null. Setters
 * and getters forward to the bound views, and the product id is kept only as a field.
 */
package com.braveto.swapp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braveto.swapp.R;
import com.braveto.swapp.utility.ImageLoader;

public class ProductWithNoBtnView extends FrameLayout {

    private ImageLoader mImageLoader;

    private LinearLayout product_info_area;
    private ImageView product_img;
    private TextView product_name;
    private TextView product_price;
    private TextView buy_count;
    private String product_id;

    public ProductWithNoBtnView(Context context) {
        super(context);
    }

    public ProductWithNoBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaches the row layout directly to this frame, then binds each child once, so the
        // setters do no lookups.
        LayoutInflater.from(context).inflate(R.layout.product_list_item_with_no_btn, this);
        mImageLoader = new ImageLoader(context);
        product_img = (ImageView)findViewById(R.id.product_img);
        product_name = (TextView)findViewById(R.id.product_name);
        product_price = (TextView)findViewById(R.id.product_price);
        product_info_area = (LinearLayout)findViewById(R.id.product_info_area);
        buy_count = (TextView)findViewById(R.id.buy_count);
    }

    public ProductWithNoBtnView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setProduct_imgBitmap(Bitmap bm) {
        product_img.setImageBitmap(bm);
    }

    public void setProduct_imgDrawable(Drawable drawable) {
        product_img.setImageDrawable(drawable);
    }

    public void setProduct_img(String imgUrl) {
        // Image loading by URL goes through this view's ImageLoader, whereas the bitmap, drawable
        // and resource setters set the image at once.
        mImageLoader.DisplayImage(imgUrl, product_img, false, 100);
    }

    public void setProduct_imgResource(int resId) {
        product_img.setImageResource(resId);
    }

    public ImageView getProduct_imgView() {
        return product_img;
    }

    public void setProduct_info_areaClickListener(OnClickListener l){
        // Taps on the info area go to l; passing null removes an earlier listener.
        product_info_area.setOnClickListener(l);
    }


    public void setProduct_name(String s){
        product_name.setText(s);
    }

    public String getProduct_name(){
        return product_name.getText().toString();
    }

    public void setProduct_price(String s){
        product_price.setText(s);
    }

    public String getProduct_price(){
        return product_price.getText().toString();
    }


    public void setBuy_count(String s){
        buy_count.setText(s);
    }

    public String getBuy_count(){
        // Reads the text as shown, so it returns the last value set or the layout's default text.
        return buy_count.getText().toString();
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        // Held only for callers; nothing on screen shows it.
        this.product_id = product_id;
    }

}
