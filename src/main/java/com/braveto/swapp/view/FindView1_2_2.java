/*
 * Wraps a fixed layout of five image cells in a FrameLayout, with per-cell setters for the image
 * source and click listener and getters for the ImageViews themselves. The two-argument
 * constructor inflates the layout into this frame and binds the five fields. Every setter and
 * getter then forwards to, or returns, one of those bound ImageViews.
 */
package com.braveto.swapp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.braveto.swapp.R;

public class FindView1_2_2 extends FrameLayout {

    /**
     * Fields are bound by id in the constructor: field 1 to ItemImage1_1, fields 2 and 3 to
     * ItemImage2_1 and ItemImage2_2, and fields 4 and 5 to ItemImage3_1 and ItemImage3_2. A layout
     * change must keep these ids or the lookups return null.
     */
    private ImageView itemImage1;
    private ImageView itemImage2;
    private ImageView itemImage3;
    private ImageView itemImage4;
    private ImageView itemImage5;

    /**
     * Does not inflate the layout, so the five image fields stay null here. The setters and
     * getters below work only on a view built with the two-argument constructor.
     */
    public FindView1_2_2(Context context) {
        super(context);
    }

    /**
     * The layout inflater calls this constructor when the view appears in XML. Inflating with this
     * frame as root attaches the cell layout's children directly. Each cell is then looked up
     * once, so later calls do no findViewById.
     */
    public FindView1_2_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.finds_view_item_with_1_2_2, this);
        itemImage1 = (ImageView)findViewById(R.id.ItemImage1_1);
        itemImage2 = (ImageView)findViewById(R.id.ItemImage2_1);
        itemImage3 = (ImageView)findViewById(R.id.ItemImage2_2);
        itemImage4 = (ImageView)findViewById(R.id.ItemImage3_1);
        itemImage5 = (ImageView)findViewById(R.id.ItemImage3_2);
    }

    /**
     * Like the one-argument constructor, this one skips inflation and leaves the image fields
     * unset.
     */
    public FindView1_2_2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Each image setter replaces whatever the cell showed before, whether that came from a bitmap,
     * a drawable or a resource. The three forms differ only in which ImageView method they call.
     */
    public void setItemImage1Bitmap(Bitmap bm) {
        itemImage1.setImageBitmap(bm);
    }

    public void setItemImage1Drawable(Drawable drawable) {
        itemImage1.setImageDrawable(drawable);
    }

    public void setItemImage1Resource(int resId) {
        itemImage1.setImageResource(resId);
    }

    public void setItemImage2Bitmap(Bitmap bm) {
        itemImage2.setImageBitmap(bm);
    }

    public void setItemImage2Drawable(Drawable drawable) {
        itemImage2.setImageDrawable(drawable);
    }

    public void setItemImage2Resource(int resId) {
        itemImage2.setImageResource(resId);
    }

    public void setItemImage3Bitmap(Bitmap bm) {
        itemImage3.setImageBitmap(bm);
    }

    public void setItemImage3Drawable(Drawable drawable) {
        itemImage3.setImageDrawable(drawable);
    }

    public void setItemImage3Resource(int resId) {
        itemImage3.setImageResource(resId);
    }

    public void setItemImage4Bitmap(Bitmap bm) {
        itemImage4.setImageBitmap(bm);
    }

    public void setItemImage4Drawable(Drawable drawable) {
        itemImage4.setImageDrawable(drawable);
    }

    public void setItemImage4Resource(int resId) {
        itemImage4.setImageResource(resId);
    }

    public void setItemImage5Bitmap(Bitmap bm) {
        itemImage5.setImageBitmap(bm);
    }

    public void setItemImage5Drawable(Drawable drawable) {
        itemImage5.setImageDrawable(drawable);
    }

    public void setItemImage5Resource(int resId) {
        itemImage5.setImageResource(resId);
    }

    /**
     * Passing null removes a listener set earlier. Setting a listener also makes the ImageView
     * clickable.
     */
    public void setItemImage1ClickListener(OnClickListener l) {
        itemImage1.setOnClickListener(l);
    }

    public void setItemImage2ClickListener(OnClickListener l) {
        itemImage2.setOnClickListener(l);
    }

    public void setItemImage3ClickListener(OnClickListener l) {
        itemImage3.setOnClickListener(l);
    }

    public void setItemImage4ClickListener(OnClickListener l) {
        itemImage4.setOnClickListener(l);
    }

    public void setItemImage5ClickListener(OnClickListener l) {
        itemImage5.setOnClickListener(l);
    }

    /**
     * The getters return the live ImageView, so changes made through it, such as scale type or
     * visibility, show directly in this view.
     */
    public ImageView getItemImage1View() {
        return itemImage1;
    }

    public ImageView getItemImage2View() {
        return itemImage2;
    }

    public ImageView getItemImage3View() {
        return itemImage3;
    }

    public ImageView getItemImage4View() {
        return itemImage4;
    }

    public ImageView getItemImage5View() {
        return itemImage5;
    }
}
