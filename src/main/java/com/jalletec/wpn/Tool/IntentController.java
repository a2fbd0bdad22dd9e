/*
 * Builds and starts Intents for the app's screens from a screen name, always attaching an
 * IntentData under the extra key "data". setIntent maps the name to an activity class, given
 * either as a full class name or as a short key such as "InStorageBill". For some keys it also
 * sets a category or page type on the data, so one activity can serve several kinds of bill. The
 * public methods set flags on the data, then call setIntent and start the activity.
 */
package com.jalletec.wpn.Tool;

import android.content.Context;
import android.content.Intent;

import com.jalletec.wpn.BaseActivity;
import com.jalletec.wpn.view.publicView.loginView.ConfigView;
import com.jalletec.wpn.view.publicView.loginView.FristPage;
import com.jalletec.wpn.view.publicView.loginView.LoginView;
import com.jalletec.wpn.view.publicView.mainView.MainView;
import com.jalletec.wpn.view.publicView.organizationRegiset.RegisetView;
import com.jalletec.wpn.view.zbwms.AddGoods;
import com.jalletec.wpn.view.zbwms.AuditBill;
import com.jalletec.wpn.view.zbwms.BillReport;
import com.jalletec.wpn.view.zbwms.InventoryWarning;
import com.jalletec.wpn.view.zbwms.OutInStorageReport;
import com.jalletec.wpn.view.zbwms.ReturnView;
import com.jalletec.wpn.view.zbwms.StorageBillReport;
import com.jalletec.wpn.view.zbwms.StorageInformation;
import com.jalletec.wpn.view.zbwms.addBill.AddBill;
import com.jalletec.wpn.view.zbwms.addBill.AddBillBaseListView;
import com.jalletec.wpn.view.zbwms.addBill.AddBillNewVersion;
import com.jalletec.wpn.view.zbwms.addBill.ShowGoodsList;
import com.jalletec.wpn.view.zbwms.addBill.ShowGoodsListNewVersion;

public class IntentController {

	public static void ReLogin(Context context, IntentData data) {
		if (data == null) {
			data = CreatBeanFactory.creatIntentData();
		}
		// Tells the login screen to treat the session as invalid; a null data is replaced by a
		// fresh IntentData.
		data.setLoginInvalid(true);
		context.startActivity(setIntent(context, data, LoginView.class.getName()));
	}

	public static void checkIsLogined(Context context, IntentData data) {
		if (data == null) {
			data = CreatBeanFactory.creatIntentData();
		}
		data.setShowDialog(true);
		// Asks the login screen to show the dialog identified by code "002".
		data.setDialogCode("002");
		context.startActivity(setIntent(context, data, LoginView.class.getName()));
	}

	public static void intoActivityView(Context from, IntentData data, String name) {
		Intent intent = setIntent(from, data, name);
		intent.putExtra("data", data);
		from.startActivity(intent);
	}
	public static void intoActivityViewForResult(BaseActivity from, IntentData data, String name, Integer requestCode) {
		// Without a request code, the intent is both built from and started by the static
		// BaseActivity.mContext; only with a request code does from start it and receive the
		// result.
		Intent intent = setIntent(BaseActivity.mContext, data, name);
		if (requestCode == null) {
			BaseActivity.mContext.startActivity(intent);
		}else{
			from.startActivityForResult(intent, requestCode);
		}
	}
	
	private static Intent setIntent(Context from, IntentData data, String name) {
		Intent intent = new Intent();
		
		// Defaulting to a fresh IntentData lets the category and page-type setters below run even
		// when the caller passed null.
		if (data == null) {
			data = CreatBeanFactory.creatIntentData();
		}
		if (name.equals(LoginView.class.getName())) {
			intent.setClass(from, LoginView.class);
		}else if (name.equals(ConfigView.class.getName())) {
			intent.setClass(from, ConfigView.class);
		}else if (name.equals(MainView.class.getName())) {
			intent.setClass(from, MainView.class);
		}
		
		
		// This second chain runs independently of the first, so a name handled by both, such as
		// MainView, is simply set twice; a name that matches neither chain leaves the intent
		// without a target class.
		if (name.equals(MainView.class.getName())) {
			intent.setClass(from, MainView.class);
		} else if (name.equals(FristPage.class.getName())) {
			intent.setClass(from, FristPage.class);
		} else if (name.equals(RegisetView.class.getName())) {
			intent.setClass(from, RegisetView.class);
		} else if (name.equals("InStorageBill")) {
			intent.setClass(from, AddBillNewVersion.class);
			// Category IDs 1 to 4 mark in-storage, out-storage, check and transfer bills for the
			// shared AddBillNewVersion screen.
			data.setCategoriesID(1);
		} else if (name.equals("OutStorageBill")) {
			intent.setClass(from, AddBillNewVersion.class);
			data.setCategoriesID(2);
		} else if (name.equals("CheckStorageBill")) {
			intent.setClass(from, AddBillNewVersion.class);
			data.setCategoriesID(3);
		} else if (name.equals("TransferStorageBill")) {
			data.setCategoriesID(4);
			intent.setClass(from, AddBillNewVersion.class);
		} else if (name.equals("BillReport")) {
			intent.setClass(from, BillReport.class);
		} else if (name.equals((BillReport.class.getName()))) {
			intent.setClass(from, BillReport.class);
		} else if (name.equals("ProductInStorage")) {
			// Product in and product out reuse category IDs 1 and 2, on AddBill.
			data.setCategoriesID(1);
			intent.setClass(from, AddBill.class);
		} else if (name.equals("ProductOutStorage")) {
			data.setCategoriesID(2);
			intent.setClass(from, AddBill.class);
		} else if (name.equals("InStorageReport")) {
			// Page type 1 or 2 selects the in or out variant of StorageBillReport.
			data.setPageType(1);
			intent.setClass(from, StorageBillReport.class);
		} else if (name.equals("OutStorageReport")) {
			data.setPageType(2);
			intent.setClass(from, StorageBillReport.class);
		} else if (name.equals("StorageInformation")) {
			intent.setClass(from, StorageInformation.class);
		} else if (name.equals("OutInStorageReport")) {
			intent.setClass(from, OutInStorageReport.class);
		} else if (name.equals(ShowGoodsList.class.getName())) {
			intent.setClass(from, ShowGoodsList.class);
		} else if (name.equals(ShowGoodsListNewVersion.class.getName())) {
			intent.setClass(from, ShowGoodsListNewVersion.class);
		} else if (name.equals(AddBillBaseListView.class.getName())) {
			intent.setClass(from, AddBillBaseListView.class);
		} else if (name.equals(ReturnView.class.getName())) {
			intent.setClass(from, ReturnView.class);
		} else if (name.equals(AuditBill.class.getName())) {
			intent.setClass(from, AuditBill.class);
		} else if (name.equals("InventoryWarning")) {
			intent.setClass(from, InventoryWarning.class);
		} else if (name.equals(AddGoods.class.getName())) {
			intent.setClass(from, AddGoods.class);
		}

		intent.putExtra("data", data);
		return intent;
	}

	
	public static void stopMessageServer(Context context){
	}
	
	
}
