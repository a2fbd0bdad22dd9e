/*
 * Lets the logged-in user change their password. The three fields are checked locally, stopping at
 * the first failure with a toast and focus, then the old and new passwords are posted with the
 * user's ID and name under action code 14. parseNetData turns the reply into a BaseResponse:
 * "success" shows a toast and closes the screen, anything else shows the server's message, and an
 * empty reply shows a network error.
 */
package com.jalletec.wpn.view.publicView.mainView;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalletec.wpn.BaseActivity;
import com.jalletec.wpn.R;
import com.jalletec.wpn.Tool.ApacheHttpTool;
import com.jalletec.wpn.Tool.JsonTool;
import com.jalletec.wpn.Tool.ToolController;
import com.jalletec.wpn.response.hbjx.BaseResponse;
import com.jalletec.wpn.util.CommonUtil;

import java.util.Map;

/**
 * 密码修改
 */
public class ResetPassView extends BaseActivity implements View.OnClickListener,
		ApacheHttpTool.HttpResultDao {

	/**
	 * Acts as the back control: clicking it finishes the screen.
	 */
	private LinearLayout tvRight;
	private TextView title;
	EditText txtOldPwd;
	EditText txtPwd;
	EditText txtPwdconfig;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mmxg_view);
		initView();
	}

	private void initView() {
		tvRight = (LinearLayout) this.findViewById(R.id.tvRight);
		title = (TextView) this.findViewById(R.id.title);
		title.setText("密码修改");
		txtPwdconfig = (EditText) this.findViewById(R.id.txtPwdconfig);
		txtPwd = (EditText) this.findViewById(R.id.txtPwd);
		txtOldPwd = (EditText) this.findViewById(R.id.txtOldPwd);
		tvRight.setOnClickListener(this);
		findViewById(R.id.butSet).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.butSet:
				doSave();
				break;
			case R.id.tvRight:
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * 修改保存密码
	 * */
	private void doSave() {
		// Values are trimmed, so input of only spaces counts as empty and surrounding spaces never
		// reach the server.
		String oldPwd = txtOldPwd.getText().toString().trim();
		String newPwd = txtPwd.getText().toString().trim();
		String pwdconfig = txtPwdconfig.getText().toString().trim();

		// Checks run in order old, new, confirmation, then match, and stop at the first failure.
		if (CommonUtil.isEmpty(oldPwd)) {
			txtOldPwd.requestFocus();
			CommonUtil.showToast(mContext, "旧密码不能为空");
			return;
		}
		if (CommonUtil.isEmpty(newPwd)) {
			txtPwd.requestFocus();
			CommonUtil.showToast(mContext, "密码不能为空");
			return;
		}
		if (CommonUtil.isEmpty(pwdconfig)) {
			txtPwdconfig.requestFocus();
			CommonUtil.showToast(mContext, "密码确认不能为空");
			return;
		}
		// The comparison is case-sensitive, so "Abc" and "abc" are rejected as different.
		if (!newPwd.equals(pwdconfig)) {
			txtOldPwd.requestFocus();
			CommonUtil.showToast(mContext, "密码与密码确认不一致");
			return;
		}
		// 请求保存用户函数
		initProgress("提交中...");
		Map<String, String> map = storageTool.getRequestParams();
		map.put("Action", "ChangePwd");
		map.put("uid", storageTool.getUser().getDatabaseID() + "");
		map.put("username", storageTool.getUser().getUserName() + "");
		map.put("oldPassword", oldPwd);
		// At this point pwdconfig equals newPwd, so either could be sent.
		map.put("newPassword", pwdconfig);
		// Action code 14 ties the reply to the branch in parseNetData and to the error toasts
		// below.
		ApacheHttpTool.postHttp(appConfig.getAdress()+ "APP/resetPassword", map, 14, this, this);
	}

	@Override
	public void parseNetData(Object data, int ActionCode) {
		hideProgress();
		// An empty reply means the request failed and is reported through doErrorNet.
		if ("".equals(data)) {    //请求失败
			doErrorNet(ActionCode);
			return;
		}
		// 修改密码
		if (ActionCode == 14) {
			ToolController.getJsonTool();
			BaseResponse response = JsonTool.intoObject(data.toString(),
					BaseResponse.class);
			// Only the exact string "success" counts as a successful change.
			if (response.getResult().equals("success")) {
				CommonUtil.showToast(mContext, "密码修改成功！");
				finish();
			} else {
				CommonUtil.showToast(mContext, response.getMsg());
			}
		}
	}

	@Override
	public void doErrorNet(int ActionCode) {
		if (ActionCode == 14)
			CommonUtil.showToast(mContext, "网络连接失败，请查看网络设置");
	}

	@Override
	public void doRequestNet(int ActionCode) {
		// Reports a failed request for the password change only; other action codes show nothing.
		if (ActionCode == 14)
			CommonUtil.showToast(mContext, "请求失败，请重试！");
	}
}
