/*
 * A text view that shows a goods' member price through a formatted string resource, or takes
 * itself out of the layout when there is none.
 */
package com.ralvavan.niangaomama.micropage.component.mallbottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorrotor.base_lib.net.goods.AllTypeGoodsBean;
import com.dorrotor.base_lib.utils.AmountUtils;
import com.ralvavan.niangaomama.library.R;

/** The member price line of a nav bar goods cell: shown when the goods has a member price. */
public class MemberLinePriceView extends AppCompatTextView {

    public MemberLinePriceView(Context context) {
        super(context);
    }

    public MemberLinePriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void wrapperPriceForNavbarGoods(AllTypeGoodsBean goods) {
        // Only a price above zero shows. GONE, not INVISIBLE, lets the cell reclaim the line's
        // space. The value goes through AmountUtils.changeF2Y before it is placed in the string.
        if (goods.getMemberPrice() > 0) {
            setVisibility(View.VISIBLE);
            setText(getContext().getString(R.string.library_micro_nav_member_price, AmountUtils.changeF2Y(goods.getMemberPrice())));
        } else {
            setVisibility(View.GONE);
        }
    }
}
