/*
 * Shows and hides a single non-cancelable progress dialog with a message, bound to the Context
 * given at construction. initProgress(String) builds the dialog on first use and shows it.
 * hideProgress dismisses the dialog and drops the reference, so the next call builds a fresh
 * dialog with the new message.
 */
package com.jalletec.wpn.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalletec.wpn.R;

/**
 * Description : 进度条显示
 */

public class ProgressUtil {

    private Dialog mDialog;

    private Context context;


    public ProgressUtil(Context context) {
        this.context = context;
    }


    public void initProgress(int msg) {
        // Only builds the dialog and does not show it. A later initProgress(String) reuses this
        // dialog, so its text stays the message given here.
        if (mDialog == null) {
            mDialog = createDialog(context.getString(msg));
        }

    }

    public void initProgress(String msg) {
        try {
            // An existing dialog is reused as it is, so a different msg is not shown until
            // hideProgress clears the field.
            if (mDialog == null) {
                mDialog = createDialog(msg);
            }

            mDialog.show();   //对话框的显示
        } catch (Exception e) {
           e.getMessage();
        }

    }



    public Dialog createDialog(String msg) {
        Dialog mdDialog = new Dialog(context, R.style.idialog);
        // The back button cannot dismiss it; only hideProgress closes it.
        mdDialog.setCancelable(false);
        LayoutInflater in = LayoutInflater.from(context);
        View v = in.inflate(R.layout.common_dialog_view, null);
        TextView tvMsg = (TextView) v.findViewById(R.id.tv_dialog);
        tvMsg.setText(msg);
        WindowManager.LayoutParams lp = mdDialog.getWindow()
                .getAttributes();
        ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.dialog);
        // Sets the whole dialog window to 80% opacity.
        lp.alpha = 0.8f;
        mdDialog.getWindow().setAttributes(lp);
        mdDialog.setContentView(v);
        return mdDialog;
    }

    public void hideProgress() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

}
