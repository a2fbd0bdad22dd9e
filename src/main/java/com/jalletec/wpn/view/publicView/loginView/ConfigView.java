/*
 * Lets the user edit the server IP, port and root path stored in mPreferencesUtil, and builds from
 * them the base URL held in AppConfig. Saving checks the IP, stores the fields, rebuilds the three
 * AppConfig addresses and opens LoginView.
 */
package com.jalletec.wpn.view.publicView.loginView;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalletec.wpn.BaseActivity;
import com.jalletec.wpn.R;
import com.jalletec.wpn.Tool.AppConfig;
import com.jalletec.wpn.util.CommonUtil;

public class ConfigView extends BaseActivity implements OnClickListener {

	TextView tvRight, title;
	EditText txtIp, txtPort, txtRoot;
	Button butSet, butClose;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.syssetting_layout2);
		initView();
	}

	private void initView() {
		this.findViewById(R.id.title_bar).setVisibility(View.GONE);
		tvRight = (TextView) findViewById(R.id.tvRight);
		title = (TextView) findViewById(R.id.title);
		txtIp = (EditText) findViewById(R.id.txtIp);
		txtPort = (EditText) findViewById(R.id.txtPort);
		txtRoot = (EditText) findViewById(R.id.txtRoot);
		butSet = (Button) findViewById(R.id.butSet);

		title.setText("设置");
		txtIp.setText(mPreferencesUtil.getIp());
		txtPort.setText(mPreferencesUtil.getPort());
		txtRoot.setText(mPreferencesUtil.getRoot());

		tvRight.setOnClickListener(this);

		butSet.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.butSet:
			handleSet();
			break;
		case R.id.tvRight:
			setResult(RESULT_OK);
			this.finish();
			break;
		}
	}

	/**
	 * Only an empty IP blocks saving; port and root may be blank and are stored trimmed.
	 */
	private void handleSet() {
		if (txtIp.getText().toString().trim().equals("")) {
			txtIp.requestFocus();
			CommonUtil.showToast(mContext, "Ip地址不能为空");
		} else {

			mPreferencesUtil.setIp(txtIp.getText().toString().trim());
			mPreferencesUtil.setRoot(txtRoot.getText().toString().trim());
			mPreferencesUtil.setPort(txtPort.getText().toString().trim());
			CommonUtil.showToast(mContext, "设置成功");
			String root = mPreferencesUtil.getRoot();
			// Root gets a leading slash only when non-empty, so an empty root adds nothing.
			if (!root.equals(""))
				root = "/" + root;

			String url = CommonUtil.isEmpty(mPreferencesUtil.getPort()) ? mPreferencesUtil.getIp() + root : mPreferencesUtil.getIp() + ":" + mPreferencesUtil.getPort() + root;
			if (url.split("/").length == 1)
				url = url + root;

			AppConfig.WEB_ADDRESS = "http://" + url + "/";
			AppConfig.BASE_ADDRESS = "http://" + url + "/";
			AppConfig.XT_ADDRESS = "http://" + url + "/";

			// The activity is not finished, so it stays on the back stack beneath LoginView.
			setResult(RESULT_OK);
			Intent intent = new Intent(ConfigView.this, LoginView.class);
			startActivity(intent);
		}
	}
}
