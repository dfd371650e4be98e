/*
 * Renders a price as one styled string: a "¥" sign, the current price with a larger integer part
 * (or the whole price), bold and highlight colour, then optionally a struck-through second price
 * in a muted colour. Callers build an immutable Params through its Builder and pass it to
 * setParams, which reads the nested fields directly. The span ranges are character offsets
 * computed from price1's length, so they depend on the exact layout "¥" + price1 + optional space
 * + price2.
 */
package com.ralvavan.niangaomama.micropage.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorrotor.base_lib.utils.StringUtils;

/**
 * 价格控件：现价高亮、加粗、整数部分放大，可选显示带删除线的划线价
 */
public class MicroPriceTextView extends AppCompatTextView {
    public MicroPriceTextView(Context context) {
        super(context);
    }

    public MicroPriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MicroPriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置参数
     *
     * @param params
     */
    public void setParams(Params params) {
        // Any exception from measuring or span placement, such as an offset past the text end,
        // falls through to the catch block and a plainer rendering.
        try {
            String price1Tag = "¥";
            // A null or empty current price clears the view rather than showing a lone "¥".
            if (TextUtils.isEmpty(params.price1)) {
                this.setText("");
                return;
            }
            String displayPrice2 = null;
            // For "12.32" the index is 2 and the length is 5, so only "12" is enlarged; for "12",
            // or when decimallNormal is set, all of price1 is enlarged.
            int decimalPointIndex = params.price1.indexOf(".");//可能是12   12.3   12.32
            int textlength = params.price1.length();
            int temp = 0;
            if (decimalPointIndex < 0 || params.decimallNormal) {//整数或小数不缩小时，整段放大
                temp = textlength;
            } else {
                temp = decimalPointIndex;
            }
            //放大部分占现价长度的比例，用于估算放大后的宽度
            int ratio = temp;
            // Worked example for "12.32": realRatio = 2 / 5 = 0.4, so the width estimate below
            // scales price1's plain width by 1 + 0.5 * 0.4 = 1.2.
            float realRatio = ratio / (textlength * 1.0f);

            displayPrice2 = params.price2;
            // The trailing space, when enabled, separates the two prices and shifts price2's start
            // offset by one.
            String displayPrice1 = price1Tag + params.price1 + (params.price1MarginRight?" ":"");

            boolean showPrice2 = params.showPrice2;
            // Because && binds tighter than ||, an empty price2 hides it on its own; otherwise it
            // is hidden only when maxWidth is positive and the estimated combined width exceeds
            // it.
            if (showPrice2
                    && (int) (StringUtils.getTextWidth(this, params.price1) * (1 + 0.5f * realRatio))
                    + StringUtils.getTextWidth(this, displayPrice2) > params.maxWidth
                    && params.maxWidth > 0
                    || TextUtils.isEmpty(params.price2)) {
                showPrice2 = false;
            }

            if (showPrice2) {
                displayPrice1 += displayPrice2;
            }

            // The enlarged range runs from bigTextStartPos to 1 + temp; with the defaults and
            // "12.32" that is [1, 3), the characters "12" right after "¥".
            SpannableString msp = new SpannableString(displayPrice1);
            //控制现价放大
            msp.setSpan(new RelativeSizeSpan(params.textSizeFraction), params.bigTextStartPos, 1 + temp, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//1是¥符号占的字符数
            //现价加粗
            if (params.price1Bold) {
                // Bold and the highlight colour below cover [0, 1 + textlength), the "¥" plus
                // price1, and stop before the separator space and price2.
                msp.setSpan(new StyleSpan(Typeface.BOLD), 0, 1 + textlength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            //现价高亮
            msp.setSpan(new ForegroundColorSpan(params.hilightColor), 0, 1 + textlength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            //正常价格常规 + 删除线
            if (showPrice2) {
                // For "¥12.32 " followed by price2, the start is 1 + 5 + 1 = 7, and both spans run
                // to the end of the text.
                int price2Start = 1 + textlength + (params.price1MarginRight ? 1 : 0);
                msp.setSpan(new StrikethroughSpan(), price2Start, displayPrice1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                msp.setSpan(new ForegroundColorSpan(params.normalColor), price2Start, displayPrice1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            this.setText(msp);
        } catch (Exception e) {
            // Fallback drops enlargement, bold and price2, and colours the whole "¥" + price1
            // string with the highlight colour.
            e.printStackTrace();
            try {
                String usdDisplay = "¥" + params.price1 + (params.price1MarginRight?" ":"");
                SpannableString ssp = new SpannableString(usdDisplay);
                ssp.setSpan(new ForegroundColorSpan(params.hilightColor), 0, usdDisplay.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                this.setText(ssp);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

    }

    /**
     * Immutable styling settings; the private constructor means the only way to obtain one is
     * Builder.build().
     */
    public static class Params {
        private int maxWidth;
        private int hilightColor;//高亮色
        private int normalColor;//正常色
        private String price1;//现价
        private String price2;//划掉的价格
        private boolean showPrice2;//default false
        private boolean price1Bold;
        /**
         * Character offset where enlargement begins within the full text; offset 0 would include
         * the "¥" sign.
         */
        private int bigTextStartPos;
        /**
         * Relative size multiplier passed to RelativeSizeSpan for the enlarged range.
         */
        private float textSizeFraction;
        private boolean decimallNormal;//小数部分也按放大字号显示
        private boolean price1MarginRight;

        private Params(Builder builder) {
            maxWidth = builder.maxWidth;
            hilightColor = builder.hilightColor;
            normalColor = builder.normalColor;
            price1 = builder.price1;
            price2 = builder.price2;
            showPrice2 = builder.showPrice2;
            price1Bold = builder.price1Bold;
            bigTextStartPos = builder.bigTextStartPos;
            textSizeFraction = builder.textSizeFraction;
            decimallNormal = builder.decimallNormal;
            price1MarginRight = builder.price1MarginRight;
        }

        public static final class Builder {
            /**
             * A value of 0 (or less) turns off the width check, so price2 is never hidden for lack
             * of room.
             */
            private int maxWidth = 0;
            private int hilightColor = 0xfffe0000;
            private int normalColor = 0xff999999;
            private String price1;//现价
            private String price2;//划掉的价格
            private boolean showPrice2 = false;
            private boolean price1Bold = true;
            /**
             * Default 1 starts enlargement just after the single-character "¥" prefix.
             */
            private int bigTextStartPos = 1;
            private float textSizeFraction = 1.5f;
            private boolean decimallNormal = false;
            private boolean price1MarginRight = true;

            public Builder maxWidth(int maxWidth) {
                this.maxWidth = maxWidth;
                return this;
            }

            public Builder hilightColor(int hilightColor) {
                this.hilightColor = hilightColor;
                return this;
            }

            public Builder normalColor(int normalColor) {
                this.normalColor = normalColor;
                return this;
            }

            public Builder price1(String price1) {
                this.price1 = price1;
                return this;
            }

            public Builder price2(String price2) {
                this.price2 = price2;
                return this;
            }

            public Builder showPrice2(boolean showPrice2) {
                this.showPrice2 = showPrice2;
                return this;
            }

            public Builder price1Bold(boolean price1Bold) {
                this.price1Bold = price1Bold;
                return this;
            }

            public Builder bigTextStartPos(int bigTextStartPos) {
                this.bigTextStartPos = bigTextStartPos;
                return this;
            }

            public Builder textSizeFraction(float textSizeFraction) {
                this.textSizeFraction = textSizeFraction;
                return this;
            }

            /**
             * The public setter is spelled decimalNormal while the field it fills is
             * decimallNormal.
             */
            public Builder decimalNormal(boolean decimallNormal) {
                this.decimallNormal = decimallNormal;
                return this;
            }

            public Builder price1MarginRight(boolean price1MarginRight) {
                this.price1MarginRight = price1MarginRight;
                return this;
            }

            public Params build() {
                return new Params(this);
            }
        }
    }
}
