/*
 * Shows the purchase-prompt layout with no title; its tv_go_purchase button starts
 * MyPurchaseActivity from the dialog's context and then closes the dialog.
 */
package com.cc.yymito.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.cc.yymito.R;
import com.cc.yymito.ui.activity.MyPurchaseActivity;

/**
 * Tells that the image needs the monthly membership; its button opens MyPurchaseActivity.
 */
public class PurchasePromptDialog extends Dialog {

    public PurchasePromptDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, because Android rejects window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_purchase_prompt);
        findViewById(R.id.tv_go_purchase).setOnClickListener(v -> {
            getContext().startActivity(new Intent(getContext(), MyPurchaseActivity.class));
            dismiss();
        });
    }
}
