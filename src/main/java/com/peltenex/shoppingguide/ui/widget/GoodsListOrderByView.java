/*
 * Row of three equal-width text items whose child index is the order value, 0 to 2. Tapping an
 * item calls setOrder, which ignores the current order, repaints the selection through showOrder
 * and then notifies the listener.
 */
package com.peltenex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app567003.R;

/**
 * 商品列表的排序栏：综合、销量（高到低）、价格（低到高）；点选另一种排序时通知监听者
 */
public class GoodsListOrderByView extends LinearLayout {
    public static final int ORDER_DEFAULT = 0;

    public interface OnOrderChangeListener {
        void onOrderChanged(int order);
    }

    private OnOrderChangeListener listener;
    private int order = ORDER_DEFAULT;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Order values are indexes into this array, so the first item matches ORDER_DEFAULT.
        String[] names = {"综合", "销量", "价格"};
        for (int i = 0; i < names.length; i++) {
            final int itemOrder = i;
            TextView item = new TextView(context);
            item.setText(names[i]);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOrder(itemOrder);
                }
            });
            // A width of 0 with weight 1 splits the row into equal thirds.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        showOrder();
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        // Re-selecting the current order does nothing, so tapping the highlighted item fires no
        // callback.
        if (order == this.order) {
            return;
        }
        this.order = order;
        showOrder();
        if (listener != null) {
            // The listener runs after the colours change, and it is not called for the
            // constructor's first showOrder.
            listener.onOrderChanged(order);
        }
    }

    private void showOrder() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView item = (TextView) getChildAt(i);
            // A value outside 0 to 2 is stored as it is and leaves no item selected.
            item.setSelected(i == order);
            item.setTextColor(getResources().getColor(i == order ? R.color.color_goods_detail_name_lab : R.color.color_big_title));
        }
    }
}
