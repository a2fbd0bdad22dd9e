/*
 * Creates the app's search view, dialogs, asset-based layouts and intent data objects in one
 * place. The most recently created search view and dialog are also kept in static fields, and each
 * call replaces the previous one.
 */
package com.jalletec.wpn.Tool;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.view.View;

import com.jalletec.wpn.R;
import com.jalletec.wpn.customView.MyDialog;
import com.jalletec.wpn.view.partView.ShearchView;

import java.io.IOException;
import java.util.Map;

public class CreatBeanFactory {
	private static String assetsFile = "assets/";
	static ShearchView shearchView;
	static MyDialog mMyDialog;
	public static ShearchView getShearchView(StorageTool storageTool,Context context, Map<String, String> map){
		 shearchView = new ShearchView(storageTool,context, map); 
		 return shearchView;
		
	}
	
	public static MyDialog getDialog(final View view,final Context context, int index,final int Id) {
		// The dialog is themed with R.style.iDialog and can be dismissed with the back key.
		mMyDialog = new MyDialog(context, index, Id,view, R.style.iDialog);
		mMyDialog.setCancelable(true);
		return mMyDialog;
	}

	/**
	 * 获取Assets布局
	 */
	public static View getAssetsLayout(String id,Context context) {
		AssetManager am = context.getResources().getAssets();
		try {
			// id is a path relative to the assets folder, so "x.xml" opens "assets/x.xml"; on
			// IOException the method returns null, so callers must check for it.
			XmlResourceParser parser = am.openXmlResourceParser(assetsFile+id);
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			return inflater.inflate(parser,null);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 创建新的IntentData
	 */
	public static IntentData creatIntentData(){
		return new IntentData();
	}
}
