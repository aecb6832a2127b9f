/*
 * Builds a confirm dialog with no title from the dialog_confirm layout and sets the message and
 * the confirm label from the constructor. Cancel only dismisses. Confirm runs the listener first
 * and then dismisses, so the dialog is still showing while the listener runs.
 */
package com.cc.yymito.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.cc.yymito.R;

/**
 * 确认对话框: a message, a cancel button and a confirm button. Confirm calls the listener and
 * closes the dialog.
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context, OnConfirmDialogListener listener, String message, String confirmText) {
        super(context);
        // Must come before setContentView, because Android rejects a window feature request once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        TextView tvMessage = findViewById(R.id.tv_message);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvMessage.setText(message);
        tvConfirm.setText(confirmText);
        tvCancel.setOnClickListener(view -> dismiss());
        tvConfirm.setOnClickListener(view -> {
            listener.onConfirm();
            dismiss();
        });
    }

    public interface OnConfirmDialogListener {
        void onConfirm();
    }
}
