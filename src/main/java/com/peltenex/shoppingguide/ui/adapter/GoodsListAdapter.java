/*
 * Holds the goods shown in a list and the subset the user has checked. setData replaces the list
 * and addData appends to it. The selection is a set: setData, setCheckMode and selectAll reset it,
 * and selectInvalid adds or removes the items whose overdue flag is 1. Each bind shows the set in
 * the row's checkbox and writes the user's toggles back into it, so getSelected reflects what was
 * ticked.
 */
package com.peltenex.shoppingguide.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.model.NormGoodsBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 商品列表：每项显示标题、券后价和券面额（已失效的商品显示“已失效”）。
 * 选择模式下每项前有勾选框，可全选或选中已失效的商品。
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsHolder> {
    private final List<NormGoodsBean> goodsList = new ArrayList<>();
    /**
     * Membership uses the bean's equality and hash, so list entries that compare equal share one
     * selection state.
     */
    private final Set<NormGoodsBean> selected = new HashSet<>();
    private boolean checkMode;

    public void setData(List<NormGoodsBean> goods) {
        goodsList.clear();
        // The selection is dropped together with the old items, so it holds no goods that have
        // left the list.
        selected.clear();
        addData(goods);
    }

    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
        // Entering or leaving check mode starts with nothing selected, and the full redraw shows
        // or hides every checkbox.
        selected.clear();
        notifyDataSetChanged();
    }

    /**
     * 选中或取消全部商品
     */
    public void selectAll(boolean select) {
        selected.clear();
        // true adds every current item; false leaves the set empty.
        if (select) {
            selected.addAll(goodsList);
        }
        notifyDataSetChanged();
    }

    /**
     * 选中或取消已失效的商品
     */
    public void selectInvalid(boolean select) {
        for (NormGoodsBean goods : goodsList) {
            // Only items with overdue 1 are changed and other selections are kept, so
            // selectAll(true) followed by selectInvalid(false) leaves only the valid items
            // checked.
            if (goods.getOverdue() == 1) {
                if (select) {
                    selected.add(goods);
                } else {
                    selected.remove(goods);
                }
            }
        }
        notifyDataSetChanged();
    }

    public Set<NormGoodsBean> getSelected() {
        // Returns the adapter's own set, so later taps keep changing what the caller holds.
        return selected;
    }

    public void addData(List<NormGoodsBean> goods) {
        // Appends the next page; the existing selection is kept.
        goodsList.addAll(goods);
        notifyDataSetChanged();
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        final NormGoodsBean goods = goodsList.get(position);
        holder.title.setText(goods.getTitle());
        holder.price.setText("¥" + goods.getPrice());
        // Overdue 1 replaces the coupon text with "已失效"; otherwise a coupon value of 5 shows as "券
        // 5 元".
        holder.coupon.setText(goods.getOverdue() == 1 ? "已失效" : "券 " + goods.getCoupon_value() + " 元");
        holder.check.setVisibility(checkMode ? View.VISIBLE : View.GONE);
        // The checked state is read from the set on every bind, because rows are recycled between
        // positions.
        holder.check.setChecked(selected.contains(goods));
        // A new listener on each bind ties the box to the goods at this position.
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                if (isChecked) {
                    selected.add(goods);
                } else {
                    selected.remove(goods);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /**
     * Caches the row's four views so that binding does not look them up again.
     */
    static class GoodsHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView price;
        final TextView coupon;
        final CheckBox check;

        GoodsHolder(View itemView) {
            super(itemView);
            check = (CheckBox) itemView.findViewById(R.id.checkbox_goods_select);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            coupon = (TextView) itemView.findViewById(R.id.tv_goods_coupon);
        }
    }
}
