/*
 * A Dialog built with a caller's style and content view. The constructor then stretches its window
 * to full screen width, wraps it to content height and centers it.
 */
package com.jalletec.wpn.customView;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

public class MyDialog extends Dialog {

    public MyDialog(Context context, int width, int height, View view,int styleId) {
        super(context, styleId);
        setContentView(view);
        setmDialogSize(this);
    }


    /**
     * 具体设置dialog的大小方式
     *
     * @param mDialog
     *
     * 通过Window类来制定宽高及位置
     */
    public void setmDialogSize(Dialog mDialog) {
        // Works on any Dialog passed in, not only this one, through that dialog's Window.
        Window dialogWindow = mDialog.getWindow();

        dialogWindow.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
    }
}
