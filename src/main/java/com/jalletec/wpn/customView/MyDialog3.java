/*
 * Wraps a Dialog styled with R.style.iDialog around a caller's view. The constructor creates the
 * dialog, sets the view as content, sizes it to full width and content height, centers it and lets
 * a touch outside cancel it; showDialog then displays it. A second setmDialogSize overload sizes
 * any dialog as fractions of the screen. createView builds a separate title-over-content layout
 * and returns it without attaching it to this dialog.
 */
package com.jalletec.wpn.customView;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalletec.wpn.R;
import com.jalletec.wpn.Tool.PageConfig;

public class MyDialog3 {
    Context context;

    RelativeLayout parentLayout;
    LinearLayout topLayout;
    LinearLayout middleLayout;

    LinearLayout layout;
    View view;
    Dialog mDialog;

    public MyDialog3(Context context,View view){
        this.context = context;
        this.view = view;
        createDialog();
    }
    public void createDialog(){
        // The dialog is made once per instance, so repeated showDialog calls show the same dialog
        // with the same view.
        mDialog = new Dialog(context, R.style.iDialog);
        mDialog.setContentView(view);
        setmDialogSize(mDialog);
        mDialog.setCanceledOnTouchOutside(true);
    }
    public void setmDialogSize(Dialog mDialog) {
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
    }
    /**
     * Takes the height ratio before the width ratio. Each ratio is a fraction of the full display
     * size and is applied through the window's attributes rather than setLayout.
     */
    public void setmDialogSize(Context ctx,Dialog mDialog,double radio_height,double radio_width) {
        //设置大小
        Window dialogWindow = mDialog.getWindow();
        WindowManager m = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE); // 获取屏幕宽、高用
        DisplayMetrics dm = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(dm);
        int mDensity = dm.densityDpi;
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // The product is truncated to int: on a 1080×1920 screen, radio_width 0.8 and radio_height
        // 0.5 give 864 by 960 pixels.
        p.width = (int) (dm.widthPixels * (radio_width)); // 宽度设置为屏幕的*radio_width
        p.height = (int) (dm.heightPixels * (radio_height)); //高度设置为屏幕的*radio_height
        dialogWindow.setAttributes(p);
    }


    public RelativeLayout createView(Context context,String title,View contentView){
        parentLayout = new RelativeLayout(context);
        parentLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Ids 1 to 3 are fixed; the middle section is placed below the view with id 2, which is
        // the title row.
        parentLayout.setId(1);

        topLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams topLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        topLayout.setLayoutParams(topLayoutParams);
        topLayout.setId(2);
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams textViewParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(textViewParam);
        // The size from PageConfig.sp2px is applied in raw pixels, so setTextSize does not scale
        // it again.
        textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, PageConfig.sp2px(context,15));
        topLayout.addView(textView);

        middleLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams middleLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        middleLayout.setLayoutParams(middleLayoutParams);
        middleLayout.setId(3);
        LinearLayout.LayoutParams contentViewParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The content view's own layout params are replaced with full width and wrap height. The
        // view must not already have a parent, since addView rejects a child that is attached
        // elsewhere.
        contentView.setLayoutParams(contentViewParam);
        middleLayout.addView(contentView);

        topLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        middleLayoutParams.addRule(RelativeLayout.BELOW,2);

        parentLayout.addView(topLayout);
        parentLayout.addView(middleLayout);
        return parentLayout;
    }

    public void showDialog(){
        mDialog.show();
    }

}
