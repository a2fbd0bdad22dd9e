/*
 * Builds an Android single-choice list dialog from either a string array or a list of objects,
 * where a named field of each object supplies its label. Every list overload funnels into the
 * array overload. That overload resets selectedIndex, writes the default label into an optional
 * TextView and stores the built AlertDialog. Tapping an item closes the dialog, updates the
 * TextView and selectedIndex, and then forwards the tap to the caller's optional listener. The
 * stored dialog is only built, not shown; show() and close() drive it afterwards.
 */
package com.jalletec.wpn.customView;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.jalletec.wpn.Tool.AppLogController;
import com.jalletec.wpn.util.CommonUtil;

import java.util.List;

/**
 * 出/入库单选对话框
 *
 */
public class SingleChoiceDialog<T> {

    /**
     * The dialog built by the most recent create call. show() and close() act on this one, so a
     * create method must run before either of them.
     */
    private AlertDialog inOutTypeDialog;
    /**
     * Holds the default index after each create call and the tapped position after each pick;
     * getSelectedIndex reads it.
     */
    int selectedIndex = 0;
    String title = "";


    Context context = null;

    public SingleChoiceDialog(Context context, String title){
        this.context = context;
        this.title = title;
    }

    /**
     * 创建一个弹窗，选中的结果不在弹窗里进行操作
     *
     * @param objectList          装有弹窗列表值的集合
     * @param tv_touchInOutType   触发弹窗的控件 TextView
     * @param showAttributionName 需要显示在列表里的值，是objectList中对象其中的一个属性值
     */
    public void createInOutTypeDialog(List<T> objectList, TextView tv_touchInOutType, String showAttributionName) {
        createInOutTypeDialog(objectList, 0,  tv_touchInOutType, showAttributionName, null);
    }

    public void createInOutTypeDialog(List<T> objectList, Integer defaultSelectIndex, TextView tv_touchInOutType, String showAttributionName) {
        createInOutTypeDialog(objectList, defaultSelectIndex,  tv_touchInOutType, showAttributionName, null);
    }

    /**
     * 创建一个弹窗，选中的结果会带入到弹窗方法的参数里进行操作
     *
     * @param objectList          装有弹窗列表值的集合
     * @param tv_touchInOutType   触发弹窗的控件 TextView
     * @param showAttributionName 需要显示在列表里的值，是objectList中对象其中的一个属性值
     * @param onClickListener     选中弹窗选折项触发的事件
     */
    public void createInOutTypeDialog(List<T> objectList, TextView tv_touchInOutType, String showAttributionName, DialogInterface.OnClickListener onClickListener) {
        createInOutTypeDialog(objectList, 0,  tv_touchInOutType, showAttributionName, onClickListener);
    }

    /**
     * 创建一个弹窗，选中的结果会带入到弹窗方法的参数里进行操作
     *
     * @param objectList          装有弹窗列表值的集合
     * @param tv_touchInOutType   触发弹窗的控件 TextView
     * @param showAttributionName 需要显示在列表里的值，是objectList中对象其中的一个属性值
     * @param onClickListener     选中弹窗选折项触发的事件
     */
    public void createInOutTypeDialog(List<T> objectList, Integer defaultSelectIndex, TextView tv_touchInOutType, String showAttributionName, DialogInterface.OnClickListener onClickListener) {
        // A null or empty list returns before anything is built, so inOutTypeDialog keeps whatever
        // an earlier create left in it, or null if none ran.
        if(objectList == null || objectList.size() < 1){
            return;
        }

        String[] displayItems = new String[objectList.size()];
        for (int i = 0; i < objectList.size(); i++) {
            // Each label is read by field name from the object at the same position. A field that
            // yields null leaves that array slot null, so positions still line up with objectList
            // indices.
            Object showAttributionValue = CommonUtil.getFieldValueByFieldName(objectList.get(i), showAttributionName);
            if (showAttributionValue != null) {
                displayItems[i] = showAttributionValue.toString();
            }
        }

        // The index is passed through unchanged; the array overload turns null or negative into 0.
        createInOutTypeDialog(displayItems, defaultSelectIndex,  tv_touchInOutType, onClickListener);
    }

    /**
     * 创建一个弹窗，选中的结果会带入到弹窗方法的参数里进行操作
     *
     * @param displayArr          装有弹窗列表值的数组
     * @param tv_touchInOutType   触发弹窗的控件 TextView
     * @param onClickListener     选中弹窗选折项触发的事件
     */
    public void createInOutTypeDialog(String[] displayArr, TextView tv_touchInOutType, DialogInterface.OnClickListener onClickListener) {
        createInOutTypeDialog(displayArr, null,  tv_touchInOutType, onClickListener);
    }


    /**
     * 创建一个弹窗，选中的结果会带入到弹窗方法的参数里进行操作
     *
     * @param displayArray        装有弹窗列表值的数组
     * @param defaultSelectIndex 默认选中项，如果为null则默认选中第一项
     * @param tv_touchInOutType   触发弹窗的控件 TextView
     * @param onClickListener     选中弹窗选折项触发的事件
     */
    public void createInOutTypeDialog(final String[] displayArray, Integer defaultSelectIndex, final TextView tv_touchInOutType, final DialogInterface.OnClickListener onClickListener) {
        // Null or negative becomes 0, so -3 selects the first item. The index must still be below
        // displayArray.length for the lookup just below.
        if(defaultSelectIndex == null || defaultSelectIndex < 0) { // 默认选中第一项
            defaultSelectIndex = 0;
        }
        selectedIndex = defaultSelectIndex;

        // The trigger view shows the default label at once, even before the dialog is shown.
        if(tv_touchInOutType != null) {
            tv_touchInOutType.setText(displayArray[defaultSelectIndex]);
        }

        // The negative button has a null listener, so it only closes the dialog and leaves
        // selectedIndex and the TextView as they were.
        inOutTypeDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(displayArray, defaultSelectIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The field is read at tap time, so this dismisses whichever dialog the
                        // latest create stored. A single tap both closes and commits, with no
                        // confirm button.
                        inOutTypeDialog.dismiss();

                        if(tv_touchInOutType != null) {
                            tv_touchInOutType.setText(displayArray[which]);
                        }

                        // selectedIndex is set before the caller's listener runs, so a listener
                        // calling getSelectedIndex sees the new pick.
                        selectedIndex = which;

                        if (onClickListener != null) {
                            onClickListener.onClick(dialog, which);
                        }

                    }
                })
                .setNegativeButton("退出", null).create();
    }

    // 当前选中项
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void show()
    {
        AppLogController.printTestLog("显示弹窗");
        inOutTypeDialog.show();
    };

    public void close()
    {
        // hide() keeps the dialog attached rather than dismissing it, so a later show() can bring
        // the same dialog back.
        inOutTypeDialog.hide();

    };

}
