/*
 * Confirmation dialog built through its nested Builder. The setters record a message plus text and
 * a listener for each of two buttons. create inflates the dialog_custom layout, fills in the
 * message and wires both buttons, whether or not their setters were called.
 */
package com.peltenex.shoppingguide.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dataoke.shoppingguide.app567003.R;

/**
 * 提示框：一段文字和确定、取消两个按钮
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence message;
        private String positiveText;
        private String negativeText;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            // A new dialog and content view are made on each create call, so one Builder can
            // produce several dialogs.
            View content = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
            ((TextView) content.findViewById(R.id.tv_dialog_message)).setText(message);
            // Each button passes its own DialogInterface constant as which, so a listener shared
            // by both buttons can tell them apart.
            bindButton(dialog, (Button) content.findViewById(R.id.btn_dialog_positive), positiveText, positiveListener,
                    DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, (Button) content.findViewById(R.id.btn_dialog_negative), negativeText, negativeListener,
                    DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(content);
            return dialog;
        }

        private static void bindButton(final CustomDialog dialog, Button button, String text,
                                       final OnClickListener listener, final int which) {
            // 没有给出文字时保留布局里的文字
            if (!TextUtils.isEmpty(text)) {
                button.setText(text);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener, the dialog stays open unless the listener dismisses it;
                    // without one, a click simply dismisses it.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
