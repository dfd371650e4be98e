package com.ralvavan.niangaomama.micropage.component.guideopenmem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrotor.base_lib.exposure.view.ExLinearLayout;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.widget.MicroPriceTextView;

/**
 * A product card that inflates its own layout into itself and keeps its image, member price,
 * original price and container; all three constructors call the same init, so the fields are set
 * whether the card is created in code or from XML.
 */
public class MicroGuideOpenMemItemView extends ExLinearLayout {

    public ImageView ivImage;
    public MicroPriceTextView tvMemberPrice;
    public MicroPriceTextView tvOriginPrice;
    public RelativeLayout mContainer;

    public MicroGuideOpenMemItemView(Context context) {
        super(context);
        init(context);
    }

    public MicroGuideOpenMemItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MicroGuideOpenMemItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with this as root attaches the layout's children to this view, so the lookups
     * below search those children; the adapter later resizes ivImage and mContainer.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.library_micro_layout_widget_guideopenmem_item, this);
        ivImage = findViewById(R.id.iv_image);
        tvMemberPrice = findViewById(R.id.tv_member_price);
        tvOriginPrice = findViewById(R.id.tvOriginPrice);
        mContainer = findViewById(R.id.rel_container);
    }
}
