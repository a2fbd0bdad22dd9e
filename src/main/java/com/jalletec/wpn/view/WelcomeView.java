/*
 * Decides where the app goes at launch. With no stored server IP it opens the setup page, and with
 * no stored user it opens login. Otherwise it asks the server whether the saved session is still
 * logged in. Server replies come back through parseNetData, told apart by request type: 31 for the
 * session check and 6 for a fresh login with the saved username and password. A successful login
 * opens the main view and stores the menu, user and role items in appConfig, SharedStatic and
 * storageTool. A result for request code 16 runs the same decision again.
 */
package com.jalletec.wpn.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.google.gson.Gson;
import com.jalletec.wpn.BaseActivity;
import com.jalletec.wpn.R;
import com.jalletec.wpn.Tool.ApacheHttpTool;
import com.jalletec.wpn.Tool.IntentController;
import com.jalletec.wpn.Tool.ToolController;
import com.jalletec.wpn.response.LoginResponse;
import com.jalletec.wpn.response.ResultObj;
import com.jalletec.wpn.util.CommonUtil;
import com.jalletec.wpn.util.SharedStatic;
import com.jalletec.wpn.view.publicView.loginView.FristPage;
import com.jalletec.wpn.view.publicView.loginView.LoginView;
import com.jalletec.wpn.view.publicView.mainView.MainView;

import java.util.Map;

/**
 * *** 欢迎界面  判断是否有用户登录了。***
 * 
 */

public class WelcomeView extends BaseActivity implements ApacheHttpTool.HttpResultDao {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.loading_layout);
		startView();
			
	}

	private void startView() {
		if (CommonUtil.isEmpty(mPreferencesUtil.getIp())) {
	 		//如果ip为空去往设置ip界面
			IntentController.intoActivityView(mContext, null, FristPage.class.getName());
	 	}else{
	 		//如果用户为空，去往登录界面
	         if(storageTool.getUser()==null){
	 	        IntentController.intoActivityView(this, null, LoginView.class.getName());
	         }else{
	        	 //首先判断是否已经登录
		 	 	 checkUserLogined();
	         }
	 	}
	}
	// 检查用户和配置文件是否登陆
    public void checkUserLogined(){
		String  username  = storageTool.getPreferencesUtil().getUserName();
		String  password  = storageTool.getPreferencesUtil().getPassword();
		String  groupCode = appConfig.getGroupCode();
		// Any empty credential or group code skips the network and goes straight to login.
		if(  username.equals("") || password.equals("")|| groupCode.equals("")){
			IntentController.intoActivityView(this, null, LoginView.class.getName());
			return;
		}
		// Starts from the shared request parameters and adds the stored credentials; the reply is
		// routed as type 31.
		Map<String, String> map = storageTool.getRequestParams();
		map.put("username", username);
		map.put("password", password);
		ApacheHttpTool.getHttp(appConfig.getAdress() + "APP/appIsLogined", map, 31, this, this);
	}
	/**
	 * Logs in again with the stored credentials when the session check says not logged in; type 6
	 * replies go to enterView.
	 */
	public void Login(){
		   Map<String, String> map =storageTool.getRequestParams();
		   map.put("username",storageTool.getPreferencesUtil().getUserName());
		   map.put("password",storageTool.getPreferencesUtil().getPassword());
		   ApacheHttpTool.getHttp(appConfig.getAdress()+"APP/appLogin" , map, 6, this,this);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results that carry no Intent are ignored, even for code 16.
		if(data==null){return ;}
		if(requestCode==16){
			startView();
		}
	}
		
	private void enterView(Object obj){
		
		if(obj==null){
			IntentController.intoActivityView(this, null, LoginView.class.getName());
		}
		try{
			 
			// Any parse failure drops into the catch and goes to login.
			LoginResponse	loginResponse=ToolController.getJsonTool().intoObject(obj.toString(), LoginResponse.class);
				 
			// On success MainView is requested first, and the menu, user and role items are stored
			// right after it.
			if(loginResponse.isOk()){
				IntentController
				.intoActivityView(WelcomeView.this, null, MainView.class.getName());
				appConfig.setMenu(loginResponse.getMob());	
				SharedStatic.user = loginResponse.getUser();
				storageTool.setUser(loginResponse.getUser());
				appConfig.setRoleOperateItems(loginResponse.getRoleOperateItems());
			}else {
				IntentController.intoActivityView(this, null, LoginView.class.getName());
			}
		}catch (Exception e) {
			IntentController.intoActivityView(this, null, LoginView.class.getName());
		}
	}

	@Override
	public void parseNetData(Object result, int requestType) {
		hideProgress();
		String str = result.toString();
		Gson gson=new Gson();
		if(requestType==6)
			enterView(str);
		else if (requestType==31) {
			// Gson returns null for an empty body, which is handled as a failed request.
			ResultObj resultObj=gson.fromJson(str, ResultObj.class);
			if(resultObj == null) {    //请求失败
				IntentController.intoActivityView(this, null, LoginView.class.getName());
			}
			else if(!resultObj.getResult()) {
				// The server reports no live session, so this logs in again without asking the
				// user.
				Login();
			}
			else {
				IntentController.checkIsLogined(this, null);
			}
		}
	}
	@Override
	public void doErrorNet(int requestType) {
	}
	@Override
	public void doRequestNet(int requestType) {
	}

}
