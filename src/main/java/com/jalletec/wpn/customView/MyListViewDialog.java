/*
 * A title-less Dialog that inflates R.layout.dialog_listview_view, binds a caller's adapter to its
 * ListView and sizes its window to given fractions of the screen width and height.
 */
package com.jalletec.wpn.customView;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.jalletec.wpn.R;

public class MyListViewDialog extends Dialog {
    ListView listView;
    public MyListViewDialog(Context context, double radio_width, double radio_height, BaseAdapter adapter,int styleId) {
        super(context,styleId);
        // The title feature must be requested before setContentView, so this call comes first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_listview_view);
        //设置大小
        Window dialogWindow = this.getWindow();
        listView = findViewById(R.id.lv);
        listView.setAdapter(adapter);
        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE); // 获取屏幕宽、高用
        DisplayMetrics dm = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(dm);
        int mDensity = dm.densityDpi;
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Sizes are truncated to int: a 720×1280 screen with 0.9 and 0.6 gives 648 by 768 pixels.
        p.width = (int) (dm.widthPixels * (radio_width)); // 宽度设置为屏幕的*radio_width
        p.height = (int) (dm.heightPixels * (radio_height)); //高度设置为屏幕的*radio_height
        dialogWindow.setAttributes(p);



    }
}
