/*
 * Builds the main menu as a grid of icon tiles from the app configuration's entries under parent
 * code "MainView", and opens the matching screen when a tile is tapped. The ToolController comes
 * either through the constructor or from the host activity in onAttach. It supplies the AppConfig
 * that both the grid build and the click handler read, so it must be set before onCreateView.
 * initView fills two lists in the same order: tile data and one class-name key per tile. The click
 * handler uses the tapped position to pick the key and builds an IntentData, which it hands to
 * IntentController.
 */
package com.jalletec.wpn.view.publicView.mainView;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.jalletec.wpn.R;
import com.jalletec.wpn.Tool.AppConfig;
import com.jalletec.wpn.Tool.IntentController;
import com.jalletec.wpn.Tool.IntentData;
import com.jalletec.wpn.Tool.StorageTool;
import com.jalletec.wpn.Tool.ToolController;
import com.jalletec.wpn.adapter.ImageAndTextAdapter;
import com.jalletec.wpn.customView.RoundImageView;
import com.jalletec.wpn.model.hb_model.LocalIcon;
import com.jalletec.wpn.model.kaida_model.Mob_AuthMenuList;
import com.jalletec.wpn.util.CommonUtil;
import com.jalletec.wpn.view.zbwms.AuditBill;

import java.util.ArrayList;
import java.util.List;

public class MainMenuFragment extends Fragment implements View.OnClickListener{
	private GridView grid_photo;
	private View view;
	/**
	 * Context used to start screens: the attaching activity when filled in onAttach, otherwise the
	 * ToolController's own context.
	 */
	private Context mContent;
	private RoundImageView ic_main_menu_head;
	/**
	 * Tile data shown by the grid; index i here always corresponds to index i of the classNames
	 * list built alongside it in initView.
	 */
	private ArrayList<LocalIcon> mData = null;
	private BaseAdapter mAdapter = null;
	StorageTool storageTool;
	ToolController toolController;
	AppConfig appConfig;
	/** 系统恢复界面时使用，依赖在 onAttach 中取自宿主 */
	public MainMenuFragment() {
	}

	@Override
	public void onAttach(android.app.Activity activity) {
		super.onAttach(activity);
		// Fills the dependencies only when none were injected, so a fragment built with the
		// ToolController constructor keeps that instance and its context. After a system
		// re-creation through the empty constructor, the controller and config come from the
		// attaching activity.
		if (toolController == null) {
			this.toolController = ToolController.getToolController(activity, activity);
			appConfig = toolController.getAppConfig();
			this.mContent = activity;
		}
	}

	/**
	 * Injects the shared ToolController and reads the AppConfig and context from it at once;
	 * because toolController is then non-null, onAttach later leaves all three untouched.
	 */
	public MainMenuFragment(ToolController toolController) {
		this.toolController = toolController;
		toolController.getStorageTool();
		appConfig = toolController.getAppConfig();
		this.mContent = toolController.getContext();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching to the container because the framework attaches the view
		// returned from onCreateView.
		view = inflater.inflate(R.layout.main_menu_view, container, false);
		initView();
		return view;
	}

	private void initView() {
		ic_main_menu_head = (RoundImageView) view.findViewById(R.id.ic_main_menu_head);
		ic_main_menu_head.setType(1);
		// One key per tile, appended in step with mData. It is final so the click listener below
		// can capture it.
		final ArrayList<String> classNames = new ArrayList<String>();
		grid_photo = (GridView) view.findViewById(R.id.grid_photo);
		mData = new ArrayList<>();
		// Only entries configured under parent code MainView become tiles; a null result leaves
		// both lists empty and the grid shows nothing.
		List<Mob_AuthMenuList> mobs = appConfig.getMenuByParentCode("MainView");
		if (mobs!=null) {
			for (Mob_AuthMenuList mob : mobs) {
				// An entry becomes a tile only if it names a class, has no URL, and its class name
				// matches one of the keys below; any other entry is skipped and takes no grid
				// position, so positions stay packed.
				if (!CommonUtil.isEmpty(mob.getClassName())) {
					if (CommonUtil.isEmpty(mob.getUrl())) {
						// Matching ignores case, but the key stored is the fixed spelling, so the
						// case-sensitive switch in onItemClick still matches: a class name of
						// instoragebill stores InStorageBill and opens that screen. The label is
						// the entry's menu name and the icon a fixed drawable per key, with
						// several keys sharing zbwms_4 or zbwms_5.
						if (mob.getClassName().equalsIgnoreCase("InStorageBill")) {
							classNames.add("InStorageBill");
							mData.add(new LocalIcon(mob.getMenuName(), R.drawable.zbwms_9));
						}else if (mob.getClassName().equalsIgnoreCase("InStorageBillReport")) {
							classNames.add("InStorageBillReport");
							mData.add(new LocalIcon(mob.getMenuName(), R.drawable.zbwms_8));
						}else if (mob.getClassName().equalsIgnoreCase("OutStorageBill")) {
							classNames.add("OutStorageBill");
							mData.add(new LocalIcon(mob.getMenuName(), R.drawable.zbwms_2));
						}else if (mob.getClassName().equalsIgnoreCase("OutStorageBillReport")) {
							classNames.add("OutStorageBillReport");
							mData.add(new LocalIcon(mob.getMenuName(), R.drawable.zbwms_1));
						}else if (mob.getClassName().equalsIgnoreCase("CheckStorageBill")) {
							classNames.add("CheckStorageBill");
							mData.add(new LocalIcon(mob.getMenuName(), R.drawable.zbwms_7));
						}else if (mob.getClassName().equalsIgnoreCase("CheckStorageBillReport")) {
							classNames.add("CheckStorageBillReport");
							mData.add(new LocalIcon(mob.getMenuName(), R.drawable.zbwms_5));
						}else if (mob.getClassName().equalsIgnoreCase("TransferStorageBill")) {
							classNames.add("TransferStorageBill");
							mData.add(new LocalIcon(mob.getMenuName(), R.drawable.zbwms_4));
						}else if (mob.getClassName().equalsIgnoreCase("BillReport")) {
							classNames.add("BillReport");
							mData.add(new LocalIcon(mob.getMenuName(), R.drawable.zbwms_4));
						}else if (mob.getClassName().equalsIgnoreCase("ProductInStorage")) {
							classNames.add("ProductInStorage");
							mData.add(new LocalIcon(mob.getMenuName(), R.drawable.zbwms_4));
						}else if (mob.getClassName().equalsIgnoreCase("ProductOutStorage")) {
							classNames.add("ProductOutStorage");
							mData.add(new LocalIcon(mob.getMenuName(), R.drawable.zbwms_4));
						}else if (mob.getClassName().equalsIgnoreCase("InStorageReport")) {
							classNames.add("InStorageReport");
							mData.add(new LocalIcon(mob.getMenuName(), R.drawable.zbwms_5));
						}else if (mob.getClassName().equalsIgnoreCase("OutStorageReport")) {
							classNames.add("OutStorageReport");
							mData.add(new LocalIcon(mob.getMenuName(), R.drawable.zbwms_4));
						}else if (mob.getClassName().equalsIgnoreCase("StorageInformation")) {
							classNames.add("StorageInformation");
							mData.add(new LocalIcon(mob.getMenuName(), R.drawable.zbwms_4));
						}else if (mob.getClassName().equalsIgnoreCase("OutInStorageReport")) {
							classNames.add("OutInStorageReport");
							mData.add(new LocalIcon(mob.getMenuName(), R.drawable.zbwms_4));
						}else if (mob.getClassName().equalsIgnoreCase("AuditBill")) {
							classNames.add("AuditBill");
							mData.add(new LocalIcon(mob.getMenuName(), R.drawable.zbwms_4));
						}else if (mob.getClassName().equalsIgnoreCase("InventoryWarning")) {
							classNames.add("InventoryWarning");
							mData.add(new LocalIcon(mob.getMenuName(), R.drawable.zbwms_6));
						}
					}
				}
			}
		}
		// Renders each LocalIcon into the child2 layout, binding the tile's image and its label
		// text.
		mAdapter = new ImageAndTextAdapter<LocalIcon>(mData,R.layout.child2) {

			@Override
			public void bindView(ViewHolder holder, LocalIcon obj) {
				if (obj.getIconType()==1) {
					holder.setImageResource(R.id.img_icon, obj.getIconResource(),R.drawable.icon_menu);
					holder.setText(R.id.txt_icon, obj.getiName());
				}else if (obj.getIconType()==1) {
					holder.setImageResource(R.id.img_icon, obj.getLocalIconPath(),R.drawable.icon_menu);
					holder.setText(R.id.txt_icon, obj.getiName());
				}
				
			}
		};
		grid_photo.setAdapter(mAdapter);
		grid_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Shared across clicks; every case overwrites it before reading it.
			Mob_AuthMenuList mob;
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// A fresh IntentData per tap, so a page type or page config set for one tile never
				// carries over to the next tap.
				IntentData intentData = new IntentData();
				// position indexes classNames directly, which is valid because tiles and keys were
				// appended together in initView.
				String ClzName = classNames.get(position);;
				switch (ClzName) {
				case "InStorageBill"://入库作业
					// The title is looked up again in the full menu list by key, rather than taken
					// from the entry that built the tile, so it is whatever entry CommonUtil finds
					// for that key.
					mob = CommonUtil.getMob_AuthMenuList(appConfig.getMenuList(),"InStorageBill");
					intentData.setTitle(mob.getMenuName());
					intentData.setActivityName("InStorageBill");
					IntentController.intoActivityView(mContent, intentData,"InStorageBill");
					break;
				case "InStorageBillReport"://入库回单
					mob = CommonUtil.getMob_AuthMenuList(appConfig.getMenuList(),"InStorageBillReport");
					intentData.setTitle(mob.getMenuName());
					// The three receipt keys, for inbound, outbound and stocktake, all open the
					// BillReport target and differ only by page type 1, 2 or 3 and the activity
					// name they pass.
					intentData.setPageType(1);
					intentData.setActivityName("InStorageBillReport");
					IntentController.intoActivityView(mContent, intentData,"BillReport");
					break;
				case "OutStorageBill"://出库作业
					mob = CommonUtil.getMob_AuthMenuList(appConfig.getMenuList(),"OutStorageBill");
					intentData.setTitle(mob.getMenuName());
					intentData.setActivityName("OutStorageBill");
					IntentController.intoActivityView(mContent, intentData,"OutStorageBill");
					break;
				case "OutStorageBillReport"://出库回单
					mob = CommonUtil.getMob_AuthMenuList(appConfig.getMenuList(),"OutStorageBillReport");
					intentData.setTitle(mob.getMenuName());
					intentData.setPageType(2);
					intentData.setActivityName("OutStorageBillReport");
					IntentController.intoActivityView(mContent, intentData,"BillReport");
					break;
				case "CheckStorageBill"://盘点作业
					mob = CommonUtil.getMob_AuthMenuList(appConfig.getMenuList(),"CheckStorageBill");
					intentData.setTitle(mob.getMenuName());
					intentData.setActivityName("CheckStorageBill");
					IntentController.intoActivityView(mContent, intentData,"CheckStorageBill");
					break;
				case "CheckStorageBillReport"://盘点回单
					mob = CommonUtil.getMob_AuthMenuList(appConfig.getMenuList(),"CheckStorageBillReport");
					intentData.setTitle(mob.getMenuName());
					intentData.setPageType(3);
					intentData.setActivityName("CheckStorageBillReport");
					IntentController.intoActivityView(mContent, intentData,"BillReport");
					break;
				case "TransferStorageBill"://移库作业
					mob = CommonUtil.getMob_AuthMenuList(appConfig.getMenuList(),"TransferStorageBill");
					intentData.setTitle(mob.getMenuName());
					intentData.setActivityName("TransferStorageBill");
					IntentController.intoActivityView(mContent, intentData,"TransferStorageBill");
					break;
				case "BillReport"://仓单查询
					mob = CommonUtil.getMob_AuthMenuList(appConfig.getMenuList(),"BillReport");
					intentData.setTitle(mob.getMenuName());
					intentData.setActivityName("BillReport");
					IntentController.intoActivityView(mContent, intentData,"BillReport");
					break;
				case "ProductInStorage"://货品入库
					mob = CommonUtil.getMob_AuthMenuList(appConfig.getMenuList(),"ProductInStorage");
					intentData.setTitle(mob.getMenuName());
					intentData.setActivityName("ProductInStorage");
					IntentController.intoActivityView(mContent, intentData,"ProductInStorage");
					break;
				case "ProductOutStorage"://货品出库
					mob = CommonUtil.getMob_AuthMenuList(appConfig.getMenuList(),"ProductOutStorage");
					intentData.setTitle(mob.getMenuName());
					intentData.setActivityName("ProductOutStorage");
					IntentController.intoActivityView(mContent, intentData,"ProductOutStorage");
					break;
				case "InStorageReport"://入库报表
					mob = CommonUtil.getMob_AuthMenuList(appConfig.getMenuList(),"InStorageReport");
					intentData.setTitle(mob.getMenuName());
					intentData.setActivityName("InStorageReport");
					IntentController.intoActivityView(mContent, intentData,"InStorageReport");
					break;
				case "OutStorageReport"://出库报表
					mob = CommonUtil.getMob_AuthMenuList(appConfig.getMenuList(),"OutStorageReport");
					intentData.setTitle(mob.getMenuName());
					intentData.setActivityName("OutStorageReport");
					IntentController.intoActivityView(mContent, intentData,"OutStorageReport");
					break;
				case "StorageInformation"://库存报表
					mob = CommonUtil.getMob_AuthMenuList(appConfig.getMenuList(),"StorageInformation");
					intentData.setTitle(mob.getMenuName());
					intentData.setActivityName("StorageInformation");
					IntentController.intoActivityView(mContent, intentData,"StorageInformation");
					break;
				case "OutInStorageReport"://出入库报表
					mob = CommonUtil.getMob_AuthMenuList(appConfig.getMenuList(),"OutInStorageReport");
					intentData.setTitle(mob.getMenuName());
					intentData.setActivityName("OutInStorageReport");
					IntentController.intoActivityView(mContent, intentData,"OutInStorageReport");
					break;
				case "AuditBill"://单据审核
					mob = CommonUtil.getMob_AuthMenuList(appConfig.getMenuList(),"AuditBill");
					intentData.setTitle(mob.getMenuName());
					// Only the audit key forwards the menu's page config, and it is the one case
					// that names its target by the fully qualified AuditBill class name instead of
					// a short key.
					intentData.setPageConfig(mob.getPageConfig());
					intentData.setActivityName("AuditBill");
					IntentController.intoActivityView(mContent, intentData,AuditBill.class.getName());
					break;
				case "InventoryWarning"://库存预警
					mob = CommonUtil.getMob_AuthMenuList(appConfig.getMenuList(),"InventoryWarning");
					intentData.setTitle(mob.getMenuName());
					intentData.setActivityName("InventoryWarning");
					IntentController.intoActivityView(mContent, intentData,"InventoryWarning");
					break;
				// Not reached by tiles built here, since every key added in initView has its own
				// case.
				default:
					break;
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}
}
