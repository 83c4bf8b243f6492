/*
 * EditText that shows a clear button as its right compound drawable while it holds text, and
 * empties the text when a touch ends on that button.
 */
package com.peltenex.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dataoke.shoppingguide.app567003.R;

/**
 * 可一键清空的输入框：有文字时右侧显示清空按钮，点它清空文字
 */
public class CleanableEditText extends EditText {
    private final Drawable clearDrawable;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = getResources().getDrawable(R.drawable.shape_edit_clear);
        // The bounds are set once because setCompoundDrawables draws with the drawable's own
        // bounds, unlike the intrinsic-bounds variant.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Left, top and bottom drawables are always passed as null here, so any set in XML
                // are dropped on the first edit.
                setCompoundDrawables(null, null, s.length() > 0 ? clearDrawable : null, null);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable. For width 600, right padding 20 and a 40-pixel drawable,
        // only x >= 540 clears the text. setText("") then reaches afterTextChanged, which removes
        // the button.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
