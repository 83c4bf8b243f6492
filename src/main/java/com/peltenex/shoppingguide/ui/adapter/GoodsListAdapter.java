package com.peltenex.shoppingguide.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.model.NormGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表：每项显示标题、券后价和券面额
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsHolder> {
    private final List<NormGoodsBean> goodsList = new ArrayList<>();

    public void setData(List<NormGoodsBean> goods) {
        goodsList.clear();
        addData(goods);
    }

    public void addData(List<NormGoodsBean> goods) {
        goodsList.addAll(goods);
        notifyDataSetChanged();
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        NormGoodsBean goods = goodsList.get(position);
        holder.title.setText(goods.getTitle());
        holder.price.setText("¥" + goods.getPrice());
        holder.coupon.setText("券 " + goods.getCoupon_value() + " 元");
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    static class GoodsHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView price;
        final TextView coupon;

        GoodsHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            coupon = (TextView) itemView.findViewById(R.id.tv_goods_coupon);
        }
    }
}
