/*
 * Builds one right-hand page of the category screen from a CategoryLevel2Base passed in its
 * arguments. newInstance stores the base under the key "level2", and onCreateView reads it back.
 * Each entry, in list order, becomes a padded TextView inside a vertical LinearLayout, wrapped in
 * a white ScrollView. Every row opens SearchResultActivity with a keyword chosen from the entry's
 * jump.
 */
package com.peltenex.shoppingguide.page.index.category1;

import android.app.Fragment;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.peltenex.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.peltenex.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.peltenex.shoppingguide.page.search.SearchResultActivity;

/**
 * 分类页右侧的一页：一级分类的标题、横幅（有时，一块纯色）和各二级分类的名称。点击一项按它的跳转搜索。
 */
public class CategoryLevel2Fragment extends Fragment {

    /**
     * Passing data through setArguments rather than a constructor lets the system recreate the
     * fragment from the same bundle. The key must match the one read in onCreateView.
     */
    public static CategoryLevel2Fragment newInstance(CategoryLevel2Base level2Base) {
        Bundle args = new Bundle();
        args.putSerializable("level2", level2Base);
        CategoryLevel2Fragment fragment = new CategoryLevel2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CategoryLevel2Base level2Base = (CategoryLevel2Base) getArguments().getSerializable("level2");
        LinearLayout entries = new LinearLayout(getActivity());
        entries.setOrientation(LinearLayout.VERTICAL);
        // Ten dp in pixels, used both as padding and as the unit for banner height. At density 2
        // this is 20 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        for (final CategoryLevel2 entry : level2Base.getCategoryLevel2()) {
            TextView item = new TextView(getActivity());
            item.setPadding(padding, padding, padding, padding);
            item.setTextColor(getResources().getColor(R.color.color_big_title));
            if (entry.getItem_type() == CategoryLevel2.TYPE_TITLE) {
                item.setText(entry.getTitle());
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else if (entry.getItem_type() == CategoryLevel2.TYPE_BANNER) {
                // Eight paddings give an 80 dp minimum, so a banner row with no text still has
                // height. At density 2 this is 20 px times 8, or 160 px.
                item.setMinHeight(padding * 8);
                item.setBackgroundColor(getResources().getColor(R.color.color_goods_detail_name_lab));
            } else {
                item.setText(entry.getTitle());
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Goods_Search_Hot_New keyword = new Goods_Search_Hot_New();
                    // For jump type 1 the jump value is the search word, so a value of shoes
                    // searches shoes. Any other type searches the entry's title instead.
                    keyword.setName(entry.getJump_type() == CategoryLevel2.JUMP_SEARCH ? entry.getJump_value() : entry.getTitle());
                    SearchResultActivity.open(getActivity(), keyword);
                }
            });
            entries.addView(item);
        }
        ScrollView page = new ScrollView(getActivity());
        page.setBackgroundColor(getResources().getColor(R.color.color_white));
        page.addView(entries);
        return page;
    }
}
