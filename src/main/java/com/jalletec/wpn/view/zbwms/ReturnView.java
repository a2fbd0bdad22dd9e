/*
 * Shows the result after a bill is submitted. It changes the message when the passed IntentData
 * reports failure. Its buttons start a new bill, open the bill records with the same data, or go
 * to the main screen. Back opens the AddBill screen with the same data instead of closing.
 */
package com.jalletec.wpn.view.zbwms;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalletec.wpn.BarcodeActivity;
import com.jalletec.wpn.R;
import com.jalletec.wpn.Tool.IntentController;
import com.jalletec.wpn.Tool.IntentData;
import com.jalletec.wpn.view.publicView.mainView.MainView;
import com.jalletec.wpn.view.zbwms.addBill.AddBill;
import com.jalletec.wpn.view.zbwms.addBill.AddBillNewVersion;

public class ReturnView extends BarcodeActivity implements View.OnClickListener {

    Button btn_toMain;
    Button btn_toList;
    Button btn_toAdd;
    TextView title;
    LinearLayout tvRight;

    TextView textView3;
    /**
     * Received under "data". It supplies the title, group code and result flag, and it is passed
     * on to the next screens.
     */
    private IntentData data;
    String title_name;
    String groupCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.return_view);
        data = (IntentData) getIntent().getSerializableExtra("data");
        title_name = data.getTitle();
        groupCode = data.getGroupCode();
        initViews();
    }

    private void initViews() {
        title = ((TextView) findViewById(R.id.title));
        title.setText(title_name);
        btn_toMain = ((Button) findViewById(R.id.btn_toMain));
        btn_toList = ((Button) findViewById(R.id.btn_toList));
        btn_toAdd = ((Button) findViewById(R.id.btn_toAdd));
        tvRight = ((LinearLayout) findViewById(R.id.tvRight));
        // The header button is hidden, but its listener is kept. If it were shown, it would act
        // like back.
        tvRight.setVisibility(View.GONE);
        tvRight.setOnClickListener(this);
        btn_toAdd.setOnClickListener(this);
        btn_toList.setOnClickListener(this);
        btn_toMain.setOnClickListener(this);
        textView3 = (TextView) findViewById(R.id.textView3);
        // Only the failure case changes the text. On success the layout's own message stays.
        if (!data.isResult()) {
            textView3.setText("提交失败！");
        }
    }

    @Override
    public void onClick(View v) {
        // The title extra reaches only the screens started with this intent: the add and main
        // branches.
        Intent intent = new Intent();
        intent.putExtra("title", title_name);
        switch (v.getId()) {
            case R.id.tvRight:
                onBackPressed();
                break;
            case R.id.btn_toAdd:
                intent.setClass(this, AddBillNewVersion.class);
                intent.putExtra("data", data);
                startActivity(intent);
                break;
            case R.id.btn_toList:
                // This changes the shared `data` object, so a later add or back press also carries
                // the new title.
                data.setTitle("单据记录");
                IntentController.intoActivityView(mContext, data, BillReport.class.getName());
                break;
            case R.id.btn_toMain:
                intent.setClass(this, MainView.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.setClass(this, AddBill.class);
        intent.putExtra("data", data);
        startActivity(intent);
    }

    @Override
    protected void doBarcode(String result) {

    }
}
