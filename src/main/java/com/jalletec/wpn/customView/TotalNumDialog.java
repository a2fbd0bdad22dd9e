/*
 * Shows a full-width, centred dialog with a title and one input box, and passes the entered text
 * to a CallBackNum once it is non-empty. The constructors only store settings. Each showDialog
 * call builds a fresh Dialog from the dialog_num layout, applies the optional numeric input mode
 * and prefill, and wires the confirm button. Confirming with an empty box shows a prompt and keeps
 * the dialog open. Otherwise the callback gets the raw text and the dialog is dismissed.
 */
package com.jalletec.wpn.customView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalletec.wpn.R;
import com.jalletec.wpn.Tool.PageConfig;
import com.jalletec.wpn.util.CommonUtil;

public class TotalNumDialog {
    private Dialog mDialog;
    private Context ctx;
    private CallBackNum callBack;
    private String title;
    /**
     * Only null versus non-null matters: any non-null value switches the box to plain number
     * input. The stored number itself is never applied.
     */
    private Integer inputType = null;
    /**
     * When set, this is put into the box as its starting text, which the user can confirm
     * unchanged.
     */
    private String defaultValue;

    public  TotalNumDialog(Context ctx, CallBackNum callBack, String title){
        this.ctx = ctx;
        this.callBack = callBack;
        this.title = title;
    }

    public  TotalNumDialog(Context ctx, CallBackNum callBack, String title, Integer inputType){
        this.ctx = ctx;
        this.callBack = callBack;
        this.title = title;
        this.inputType = inputType;
    }

    public  TotalNumDialog(Context ctx, CallBackNum callBack, String title, Integer inputType, String defaultValue){
        this.ctx = ctx;
        this.callBack = callBack;
        this.title = title;
        this.inputType = inputType;
        this.defaultValue = defaultValue;
    }


    public  TotalNumDialog(Context ctx,Activity activity,CallBackNum callBack, String title, Integer inputType, String defaultValue){
        this.ctx = ctx;
        this.callBack = callBack;
        this.title = title;
        this.inputType = inputType;
        this.defaultValue = defaultValue;
        this.activity=activity;

    }




    public void showDialog() {
        // Each call builds a new Dialog and replaces mDialog, so calling it twice without
        // confirming leaves the first dialog open.
        mDialog = new Dialog(ctx, R.style.CommonDialog);
        mDialog.setContentView(R.layout.dialog_num);
        Window dialogBase = mDialog.getWindow();
        dialogBase.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogBase.setGravity(Gravity.CENTER);
        TextView tv = mDialog.findViewById(R.id.tv_title);


        final EditText edt_num = mDialog.findViewById(R.id.edt_num);

        if(inputType!=null)
        {
            edt_num.setInputType(InputType.TYPE_CLASS_NUMBER);

         }

        if(defaultValue!=null){
            edt_num.setText(defaultValue);
        }

        Button btnConfig = mDialog.findViewById(R.id.btnConfig);
        tv.setText(title);

        btnConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String num = edt_num.getText().toString();
                // An empty entry keeps the dialog open and shows a prompt instead of calling back.
                if (CommonUtil.isEmpty(num)) {
                    PageConfig.showDialog(ctx, "请输入本次处理的数量");
                    return;
                }
                // The callback receives the text unparsed, so the caller does any number
                // conversion. The callback runs before the dismiss.
                callBack.postNum(num);
                mDialog.dismiss();
            }
        });

        //输入框有光标
        PageConfig.getFocusable(edt_num);

        mDialog.show();
    }

    /**
     * Receives the confirmed text exactly as typed, and only when it is non-empty.
     */
    public interface CallBackNum {
        public abstract void postNum(String Num);
    }

    Activity activity;

}
