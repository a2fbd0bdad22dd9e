package com.jalletec.wpn.customView;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

/**
 * Builds a new Dialog around the same view on every showDialog call.
 */
public class MyDialog2 {

    private Dialog mDialog;
    private String title;
    private String defaultValue;
    private Context ctx;
    View view;
    private Integer inputType = null;

    public MyDialog2(Context ctx,View view){
        this.ctx = ctx;
        this.view = view;
    }


    //开启dialog

    public void showDialog() {
        // A fresh Dialog each time; the one from an earlier call is not dismissed here, but the
        // view leaves its window so that it can be shown again.
        mDialog = new Dialog(ctx);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mDialog.setContentView(view);

        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);

        // Tapping outside the window cancels it.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

    }
}
