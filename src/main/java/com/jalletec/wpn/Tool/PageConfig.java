/*
 * Static helpers for Android views. They build rounded and colored backgrounds from
 * `GradientDrawable`, convert between dp, sp and pixels, fill and read `TextView` text with null
 * defaults, and show dialogs and toasts. Every method is stateless except the toast pair. Those
 * share one static `Toast`, so repeated messages update a single toast instead of stacking new
 * ones.
 */
package com.jalletec.wpn.Tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalletec.wpn.customView.MyListView;

public class PageConfig {
    //设置背景颜色
    public static View setBackGroundColor(View view,String colorStr){
        // A fresh `GradientDrawable` per call keeps views from sharing one mutable background;
        // `Color.parseColor` throws `IllegalArgumentException` for a string it cannot parse.
        GradientDrawable gradientDrawable=new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor(colorStr));
        view.setBackground(gradientDrawable);
        return view;
    }
    //设置背景改变，参数依次是view，颜色，角度
    public static View setBackGroundColorAndRadius(View view, String colorStr, Integer radius){
        // Delegates with stroke width 0 and color 0; the longer overload turns color 0 into gray,
        // but a zero-width stroke draws nothing visible.
        return setBackGroundColorAndRadius(view,colorStr,radius,0,0);
    }
    //设置背景改变，参数依次是view，颜色，角度,边框宽度,边框颜色
    public static View setBackGroundColorAndRadius(View view, String colorStr, Integer radius, Integer strokeWidth,int color){
        GradientDrawable gradientDrawable=new GradientDrawable();
        // A null radius leaves the corners square.
        if(radius!=null)
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setColor(Color.parseColor(colorStr));
        if(strokeWidth==null){
            strokeWidth=0;
        }
        // Color 0 doubles as "not given", so a fully transparent stroke cannot be requested here;
        // it always becomes gray.
        if(color==0){    //未指定边框颜色
            color=Color.GRAY;
        }
        gradientDrawable.setStroke(strokeWidth, color);
        view.setBackground(gradientDrawable);
        return view;
    }

    /**
     * Alternates row backgrounds by position with 20 px corners: even indexes (0, 2, 4) get the
     * light shade, odd indexes the darker one.
     */
    public static View setBackGroundByIndex(View view,int index){
        GradientDrawable gradientDrawable=new GradientDrawable();
        gradientDrawable.setCornerRadius(20);
        if(index%2==0){
            gradientDrawable.setColor(Color.parseColor("#fcfcfc"));

        }else{
            gradientDrawable.setColor(Color.parseColor("#CFCFCF"));
        }
        view.setBackground(gradientDrawable);
        return view;
    }

    //为view改变圆角
    public static View setViewCornerRadius(View view, Integer radius, Integer width){
        // Precondition: the view's background must already be a `GradientDrawable`, such as one
        // set by the methods above, or the cast throws `ClassCastException`.
        GradientDrawable gradientDrawable=(GradientDrawable) view.getBackground();
        gradientDrawable.setCornerRadius(radius);
        view.setBackground(gradientDrawable);
        // The stroke is set on the same drawable object already attached, so setting it after
        // `setBackground` still takes effect.
        gradientDrawable.setStroke(width, Color.GRAY);
        return view;
    }
    /**
     * `setCornerRadii` expects eight values, an x and a y radius for each corner, in the order
     * top-left, top-right, bottom-right, bottom-left. Each pair here gets the same value, so every
     * corner is circular.
     */
    public static GradientDrawable setCornerRadii(GradientDrawable gradientDrawable,float topLeft,float topRight,float bottomRight,float bottomLeft){
        float[] radius = new float[8];
        //输入左上的角度
        radius[0] = topLeft;
        radius[1] = topLeft;
        //输入右上的角度
        radius[2] = topRight;
        radius[3] = topRight;
        //输入右下的角度
        radius[4] = bottomRight;
        radius[5] = bottomRight;
        //输入左下的角度
        radius[6] = bottomLeft;
        radius[7] = bottomLeft;
        gradientDrawable.setCornerRadii(radius);
        return gradientDrawable;
    }
    //设置listView的item底部分割条色，dividerHeight为厚度            divider：分隔条drawable形式
    public static   ListView   setListViewItemSpacingAndColor(ListView listView,  Integer dividerHeight, String color){
        // The divider becomes a solid color strip `dividerHeight` pixels thick.
        Drawable mDivider = new ColorDrawable (Color.parseColor(color));

        listView.setDivider(mDivider);

        listView.setDividerHeight(dividerHeight);
        return listView;
    }
    public static   ListView   setListViewItemSpacing(ListView listView,  Integer height){
        // Reuses the list's existing divider and makes it fully transparent, so items are
        // separated by an empty gap of `height` pixels. The list must already have a divider, or
        // `setAlpha` fails on null.
        Drawable mDivider = listView.getDivider ();
        mDivider.setAlpha(0);
        listView.setDivider(mDivider);
        listView.setDividerHeight(height);
        return listView;
    }
    /**
     * Same as the `ListView` version, but typed for `MyListView` so callers get their subclass
     * back without casting.
     */
    public static MyListView setListViewItemSpacing(MyListView listView, Integer height) {
        Drawable mDivider = listView.getDivider ();
        mDivider.setAlpha(0);
        listView.setDivider(mDivider);
        listView.setDividerHeight(height); //设置divider的高度
        return listView;
    }
    public static Drawable getDrawableByResourcesID(Context context, int resourcesID){
        Resources resources = context.getResources();
        return resources.getDrawable (resourcesID);
    }

    // dip转为 PX
    public static int dipTopx(Context context, float dip){
        // The 0.5 makes the cast round to the nearest pixel for positive values; at density 2.0,
        // 15 dip gives 30.5, which becomes 30.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

    // PX转为 dip
    public static int pxTodip(Context context, float px){
        // Inverse of `dipTopx` with the same rounding; 45 px at density 3.0 gives 15.5, which
        // becomes 15.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }


    /**
     * 将dp转为px
     *
     * @param dp
     * @param activity
     * @return
     */
    public static int getPixelsToDp(int dp, Activity activity) {
        // Uses integer math on `densityDpi` against the 160 dpi baseline, so the result truncates;
        // 10 dp at 480 dpi gives 4800 / 160 = 30.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return (dp * displayMetrics.densityDpi) / DisplayMetrics.DENSITY_DEFAULT;
    }


    public static int sp2px(Context context, float spValue) {
        // `scaledDensity` includes the user's font-size setting, so the same sp value yields more
        // pixels when system text is enlarged.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * TextView 设置背景色渐变
     */
    public static void setTextViewBackgroundColors(TextView tv,int[] colors){
        if(colors!=null){
            GradientDrawable gradientDrawable=new GradientDrawable();
            // Colors run from the first array entry at the top to the last at the bottom; a null
            // array leaves the background unchanged.
            gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            gradientDrawable.setColors(colors);
            tv.setBackground(gradientDrawable);
        }
    }
    /**
     * TextView 设置背景色
     */
    public static void setTextViewBackgroundColor(TextView tv,String rgbColor){
        // Parses the color string, then reuses the `Integer` overload.
        Integer color=Color.parseColor(rgbColor);
        setTextViewBackgroundColor(tv,color);
    }
    /**
     * TextView 设置背景色
     */
    public static void setTextViewBackgroundColor(TextView tv,Integer color){
        if(color!=null){
            GradientDrawable gradientDrawable=new GradientDrawable();
            gradientDrawable.setColor(color);
            tv.setBackground(gradientDrawable);
        }
    }



    /**
     * 显示dialog
     * @param context
     * @param msg
     */
    public static void showDialog(Context context,String msg){
        // In the 8-argument overload the confirm label goes into the negative-button slot, so
        // these short forms show a single negative button.
        showDialog(context,"提示",msg,null,"确定",null,null,null);
    }
    public static void showDialog(Context context, String msg, DialogInterface.OnClickListener okListener){
        showDialog(context,"提示",msg,null,"确定",okListener,null,null);
    }
    /**
     * Each null argument simply omits that part of the dialog. A button is added only when its
     * label is non-null; its listener may be null, in which case the button just dismisses the
     * dialog.
     */
    public static void showDialog(Context context,String title,String msg,Integer icon,String negativeMsg, DialogInterface.OnClickListener negativeListener,String positiveMsg, DialogInterface.OnClickListener positiveListener){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if(icon!=null)
        builder.setIcon(icon);
        if(title!=null)
        builder.setTitle(title);
        if(msg!=null)
        builder.setMessage(msg);
        if(negativeMsg!=null){
            builder.setNegativeButton(negativeMsg,negativeListener);
        }
        if(positiveMsg!=null){
            builder.setPositiveButton(positiveMsg,positiveListener);
        }
        builder.show();
    }

    /**
     * Shared by both `showToast` overloads: the first call creates the toast with that call's
     * context and duration, and later calls only change its text.
     */
    public static Toast toast;

    /**
     * 显示Toast
     * @param context
     * @param msg
     */
    public static void showToast(Context context, String msg) {
        // Reusing one toast makes rapid calls replace the visible message rather than queue
        // several; the duration stays LONG only if a string call came first.
        if(toast==null){
            toast=Toast.makeText(context,msg, Toast.LENGTH_LONG);
        }else{
            toast.setText(msg);
        }

        //让Toast显示出来
        toast.show();
    }
    /**
     * 显示Toast
     * @param context
     * @param msgID
     */
    public static void showToast(Context context, int msgID) {
        if(toast==null){
            // When this overload creates the toast it uses SHORT duration, and a later string call
            // keeps that duration.
            toast=Toast.makeText(context,msgID, Toast.LENGTH_SHORT);
        }else{
            toast.setText(msgID);
        }
        //让Toast显示出来
        toast.show();
    }

    /**
     * Sizes the dialog window as fractions of the screen in pixels; on a 1080x1920 screen, width
     * 0.8 and height 0.5 give 864x960.
     */
    public static void setmDialogSize(Context context,Dialog dialog, double heightRatio, double widthRatio) {
        Window window = dialog.getWindow();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        int densityDpi = dm.densityDpi;

        WindowManager.LayoutParams params = window.getAttributes();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        float density = dm.density;
        params.width = (int) (screenWidth * widthRatio);
        params.height = (int) (screenHeight * heightRatio);
        window.setAttributes(params);
    }

    public static void setTextViewValue(TextView tv,Object obj){
        // Null becomes an empty string, so the view never shows the text "null".
        if(obj!=null){
            tv.setText(obj.toString());
        }else{
            tv.setText("");
        }

    }
    public static void setTextViewNum(TextView tv,Number num){
        // Null numbers display as "0" rather than blank.
        if(num!=null){
            tv.setText(num.toString());
        }else{
            tv.setText("0");
        }

    }
    /**
     * Joins the non-null arguments in order with no separator; ("A", null, 3) shows "A3", and no
     * arguments gives an empty view.
     */
    public static void setTextViewValues(TextView tv,Object... obj){
        String text="";
        if(obj!=null&&obj.length>0){
            for (Object o:obj){
                if(o!=null){
                    text=text+o.toString();
                }
            }
        }
        tv.setText(text);
    }

    public static String getTextViewValue(TextView tv){
        // A null view yields "" instead of failing; otherwise surrounding whitespace is removed.
        return tv!=null?tv.getText().toString().trim():"";
    }
    //以下为设置焦点的方法
    public static void getFocusable(View v){
            // Both flags are set before `requestFocus` so the request also succeeds while the
            // device is in touch mode.
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            v.requestFocus();
    }
    /**
     * 展示键盘

     */
    public static void showInputMode(Activity activity,EditText et){
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard without the implicit or forced options; the `EditText`
        // normally needs focus first, for example via `getFocusable`.
        imm.showSoftInput(et, 0);
    }

}
