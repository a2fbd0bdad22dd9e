/*
 * Builds the settings screen: it wires the password, about, version-update, test and logout rows,
 * shows the installed version, and flags a newer version when the host MainView has one.
 * Preferences and the database helper come from a StorageTool given to the constructor. Version
 * data, the update request and logout are delegated to the host MainView that onCreateView
 * captures. showNewVersion stores the compared version codes that the update row later checks.
 */
package com.jalletec.wpn.view.publicView.mainView;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.jalletec.wpn.R;
import com.jalletec.wpn.Tool.StorageTool;
import com.jalletec.wpn.db.DatabaseHelper;
import com.jalletec.wpn.db.MUserDao;
import com.jalletec.wpn.model.publicModel.APPVesion;
import com.jalletec.wpn.util.PreferencesUtil;

public class MainSetFragment extends Fragment implements View.OnClickListener{
	
	private MUserDao muserDao;
	private PreferencesUtil mPreferencesUtil;
	private Context mContent;
	View view;
	MainView mainView;
	RelativeLayout layout_setPassword,aboutCompany,updateVersion,layout_test,out;
	private Switch switch_versionUpdate;
	private DatabaseHelper mDatabaseHelper;

	String vesionCode,nowVesionCode;
	TextView tv_newVesion,tv_currentVersion,tv_userName;
	StorageTool storageTool;
	/** 系统恢复界面时使用 */
	public MainSetFragment() {
		// Used when the system re-creates the fragment; it takes the StorageTool from the
		// application context, so the fields are filled the same way as with an explicit instance.
		this(StorageTool.getStorageTool(com.jalletec.wpn.ApplicationEx.getContext()));
	}

	/**
	 * Caches the preferences, context and database helper up front, so they exist before any view
	 * is created.
	 */
	public MainSetFragment(StorageTool storageTool) {
		mPreferencesUtil = storageTool.getPreferencesUtil();
		mContent = storageTool.getContext();
		mDatabaseHelper = storageTool.getDatabaseHelper();
		this.storageTool = storageTool;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.main_set_view, container, false);
		// The host activity must be a MainView. mainView must be set before initVersionUpdate
		// reads its newAPPVersion.
		mainView = (MainView) getActivity();
		initView();
		initVersionUpdate();
		return view;
	}


	public void initView() {
		layout_setPassword = (RelativeLayout) view.findViewById(R.id.layout_setPassword);
		layout_setPassword.setOnClickListener(this);
		aboutCompany = (RelativeLayout) view.findViewById(R.id.aboutCompany);
		aboutCompany.setOnClickListener(this);
		updateVersion = (RelativeLayout) view.findViewById(R.id.updateVersion);
		updateVersion.setOnClickListener(this);
		switch_versionUpdate = (Switch) view.findViewById(R.id.switch_versionUpdate);
		layout_test = (RelativeLayout) view.findViewById(R.id.layout_test);
		layout_test.setOnClickListener(this);
		tv_currentVersion = (TextView) view.findViewById(R.id.tv_currentVersion);
		tv_currentVersion.setText("当前"+getString(R.string.app_version));
		tv_newVesion = (TextView) view.findViewById(R.id.tv_newVesion);
		// The newer-version label starts hidden, and only showNewVersion makes it visible.
		tv_newVesion.setVisibility(View.GONE);
		out = (RelativeLayout) view.findViewById(R.id.out);
		out.setOnClickListener(this);
		
		tv_userName = (TextView) view.findViewById(R.id.tv_userName);
	}
	/**
	 * 版本更新的设置
	 */
	public void initVersionUpdate() {
		boolean isVersionUpdate = mPreferencesUtil.getIsVersionUpdate();
		showNewVersion(mainView.newAPPVersion);
		// The switch is set to the stored preference before the listener is attached, so restoring
		// the state neither rewrites the preference nor triggers a version request.
		switch_versionUpdate.setChecked(isVersionUpdate);
		switch_versionUpdate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Each toggle persists the choice. Only turning it on asks MainView for the latest
				// version; turning it off just stores false.
				mPreferencesUtil.setIsvVersionUpdate(isChecked);
				if (isChecked) {
					mainView.requestVersion();
				}
			}
		});
	}
	/**
	 * A null version hides the label and leaves the stored codes as they were. Otherwise the codes
	 * are compared as exact strings: with installed 1.0.2 and reported 1.0.3 the label reads
	 * 最新1.0.3, while equal codes hide it.
	 */
	public void showNewVersion(APPVesion newAPPVersion) {
		if(newAPPVersion == null){
			tv_newVesion.setVisibility(View.GONE);
			return;
		}
		vesionCode = newAPPVersion.getVesionCode();
		nowVesionCode = getString(R.string.app_version);
		if(!vesionCode.equals(nowVesionCode)){
			tv_newVesion.setText("最新"+vesionCode);
			tv_newVesion.setVisibility(View.VISIBLE);
		}else {
			tv_newVesion.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId() ) {
		case R.id.aboutCompany:
			goCompanyDetails();
			break;
		case R.id.layout_setPassword:
			// Password reset runs as its own activity, started from the cached context.
			Intent goToResetPass = new Intent(mContent,ResetPassView.class);
			startActivity(goToResetPass);
			break;
		case R.id.updateVersion:
			// An update starts only when a version is known and its code differs from the
			// installed one, using the codes stored by showNewVersion.
			if(mainView.newAPPVersion!=null && !vesionCode.equals(nowVesionCode)){
				mainView.updateVersion();
			}
			break;
		case R.id.out:
			// Logout is handled entirely by the host MainView.
			mainView.out();
			break;
		default:
			break;
		}
	}

	public void goCompanyDetails() {
		
	}

	
}
