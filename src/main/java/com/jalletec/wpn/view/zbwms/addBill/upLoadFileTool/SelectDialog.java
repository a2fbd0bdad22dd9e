/*
 * Dialog anchored to the screen bottom listing the given strings; the list and cancel button are
 * wired in onCreate, and picking a row dismisses the dialog before passing the pick to the
 * listener.
 */
package com.jalletec.wpn.view.zbwms.addBill.upLoadFileTool;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jalletec.wpn.R;

import java.util.List;

/**
 * 从底部弹出的选择框（如“拍照 / 相册”），选中一项后回调 listener 并关闭，取消按钮直接关闭。
 */
public class SelectDialog extends Dialog implements AdapterView.OnItemClickListener {

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private final Activity activity;
    private final SelectDialogListener listener;
    private final List<String> names;

    /**
     * theme is a style resource passed straight to Dialog; names are shown in the given order, and
     * listener must not be null, as onItemClick calls it without a check.
     */
    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        this.activity = activity;
        this.listener = listener;
        this.names = names;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_dialog_select);
        ListView list = (ListView) findViewById(R.id.dialog_list);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(this);
        findViewById(R.id.mBtn_Cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Pins the window to the bottom of the screen, full width and as tall as its content.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The dialog is dismissed before the listener runs; position is the row's index in names.
        dismiss();
        listener.onItemClick(parent, view, position, id);
    }
}
