/*
 * A tab made of a single centered TextView that fills the tab, whose colors follow its checked
 * flag. VerticalTabLayout calls setChecked when the selection moves, and toggle flips the flag
 * through the same path.
 */
package com.peltenex.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app567003.R;

/**
 * 显示文字的标签：选中时红字白底，未选中时深色字灰底
 */
public class TextTabView extends TabView {
    private final TextView textView;
    private boolean checked;

    public TextTabView(Context context, TabConfig.TabIcon icon) {
        super(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(icon.getText());
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Runs after textView is assigned, because setChecked uses it, and gives a new tab the
        // unchecked colors.
        setChecked(false);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // Mirrors the flag into the TextView's selected state as well as into the colors set
        // below.
        textView.setSelected(checked);
        textView.setTextColor(getResources().getColor(checked ? R.color.color_goods_detail_name_lab : R.color.color_big_title));
        setBackgroundColor(getResources().getColor(checked ? R.color.color_white : R.color.color_page_bg));
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
