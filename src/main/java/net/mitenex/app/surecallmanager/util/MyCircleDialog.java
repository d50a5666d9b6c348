/*
 * Builds the loading dialog in code, with no layout file: a horizontal LinearLayout holding a
 * ProgressBar and a TextView, set into a plain Dialog. The caller shows and dismisses the dialog.
 */
package net.mitenex.app.surecallmanager.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A loading dialog: a spinning circle beside a message. It cannot be cancelled by a touch outside.
 */
public class MyCircleDialog {

    public static Dialog createLoadingDialog(Context context, String msg) {
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp of padding around the content, reused as the gap between the circle and the text.
        int padding = DisplayUtil.dpToPx(context, 16);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText(msg);
        textView.setPadding(padding, 0, 0, 0);
        layout.addView(textView);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(layout);
        // The back key can still cancel it; only outside touches are blocked.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
