/*
 * A title-less Dialog that inflates R.layout.dialog_listview_view3, binds a caller's adapter to
 * its ListView and sizes the window to fractions of the screen. Both constructors do this the same
 * way. The constructor that takes a title also writes it into the layout's tv_title text view.
 */
package com.jalletec.wpn.customView;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalletec.wpn.R;

public class MyListViewDialog3 extends Dialog {
    ListView listView;

    public MyListViewDialog3(Context context, double radio_width, double radio_height, BaseAdapter adapter, int styleId,String title) {
        super(context, styleId);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_listview_view3);
        //设置大小
        Window dialogWindow = this.getWindow();
        listView = findViewById(R.id.lv);
        listView.setAdapter(adapter);

        // The text view is looked up by id and written only when the layout has one, so a layout
        // without tv_title still builds.
        TextView textView = findViewById(R.id.tv_title);
        if(textView!=null){
            textView.setText(title);
        }

        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE); // 获取屏幕宽、高用
        DisplayMetrics dm = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(dm);
        int mDensity = dm.densityDpi;
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // For example, 0.8 of a 1080-pixel width is 864; the cast drops any fraction.
        p.width = (int) (dm.widthPixels * (radio_width)); // 宽度设置为屏幕的*radio_width
        p.height = (int) (dm.heightPixels * (radio_height)); //高度设置为屏幕的*radio_height
        dialogWindow.setAttributes(p);
    }
    /**
     * Without a title argument, the tv_title text stays whatever the layout defines.
     */
    public MyListViewDialog3(Context context, double radio_width, double radio_height, BaseAdapter adapter,int styleId) {
        super(context,styleId);
        // requestWindowFeature comes before setContentView here as well, since the feature cannot
        // be requested once content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_listview_view3);
        //设置大小
        Window dialogWindow = this.getWindow();
        listView = findViewById(R.id.lv);
        listView.setAdapter(adapter);
        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE); // 获取屏幕宽、高用
        DisplayMetrics dm = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(dm);
        int mDensity = dm.densityDpi;
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (dm.widthPixels * (radio_width)); // 宽度设置为屏幕的*radio_width
        p.height = (int) (dm.heightPixels * (radio_height)); //高度设置为屏幕的*radio_height
        dialogWindow.setAttributes(p);



    }
}
