/*
 * Shows a checkbox list of storage locations and records which ones are selected for one goods
 * item in locationMap, keyed by location database ID. setGoodsID must run before the list binds,
 * because each row reads locationMap to set its checkbox. When storageTool.mapMapInteger already
 * has a map for the goods, toggles write straight into it; otherwise the new map is not put into
 * storageTool here. responseCode fills the list from the server's data.list.
 */
package com.jalletec.wpn.view.partView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jalletec.wpn.R;
import com.jalletec.wpn.Tool.StorageTool;
import com.jalletec.wpn.adapter.BaseAdapteraModel;
import com.jalletec.wpn.adapter.ViewHolder;
import com.jalletec.wpn.bean.StorageLocationBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SelectLocationDialog {

	View partView;
	ListView lv;

	public BaseAdapteraModel selectLocationAdapter;
	List<StorageLocationBean> storageLocationBeanList = new ArrayList<StorageLocationBean>(0);
	public Map<Integer, StorageLocationBean> locationMap;
	public TextView tv_add;
	public TextView tv_out;
	Context context;
	StorageTool storageTool;

	public SelectLocationDialog(StorageTool storageTool,Context context) {
		this.context = context;
		this.storageTool=storageTool;
		LayoutInflater factory = LayoutInflater.from(this.context);
		partView = factory.inflate(R.layout.dialog_select_location, null);
		initViews();
	}
	/**
	 * An unknown goods ID gets a fresh insertion-ordered map, so selections keep the order they
	 * were clicked in.
	 */
	public void setGoodsID(Integer goodsID){
		locationMap=storageTool.mapMapInteger.get(goodsID);
		if(locationMap==null)
			locationMap=new LinkedHashMap<Integer, StorageLocationBean>();
	}
	public BaseAdapteraModel getAdapter(){
		return selectLocationAdapter;
	}

	public View getView() {
		return partView;
	}

	public void initViews() {
		lv = (ListView) partView.findViewById(R.id.lv);
		tv_add=(TextView)partView.findViewById(R.id.tv_add);
		tv_out=(TextView)partView.findViewById(R.id.tv_out);
 		initSelectLocationAdapter();
	}

	public void initSelectLocationAdapter() {
		selectLocationAdapter = new BaseAdapteraModel(context, R.layout.dialog_select_location_item,
				storageLocationBeanList) {
			@Override
			public View getView(final int position, final View convertView, final ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				final StorageLocationBean bean=storageLocationBeanList.get(position);


				final CheckBox cb_checkBox= (CheckBox)ViewHolder.get(view,R.id.ck_location);
				// Rows are recycled, so the check state is recomputed from locationMap on every
				// bind instead of kept in the view.
				if(locationMap.containsKey(bean.getDatabaseID()))
					cb_checkBox.setChecked(true);
				else
					cb_checkBox.setChecked(false);

				((TextView)ViewHolder.get(view,R.id.tv_warehouseName)).setText(""+bean.getWarehouseName());
				((TextView)ViewHolder.get(view,R.id.tv_locationCode)).setText(""+bean.getLocationCode());
				view.setOnClickListener(null);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Clicking anywhere on the row flips the checkbox and records the new
						// state in the map at once.
						if(cb_checkBox.isChecked()){
							cb_checkBox.setChecked(false);
							saveSelectLocation(bean,false);
						}
						else {
							cb_checkBox.setChecked(true);
							saveSelectLocation(bean,true);
						}

					}
				});
				return view;
			}
		};
		lv.setAdapter(selectLocationAdapter);
	}
	//保存或移除选中的库位
	public void saveSelectLocation(StorageLocationBean bean,boolean select){
		// Selecting an already selected ID replaces its entry; removing an unselected ID does
		// nothing.
		if(select)
			locationMap.put(bean.getDatabaseID(),bean);
		else {
			if (locationMap.containsKey(bean.getDatabaseID()))
				locationMap.remove(bean.getDatabaseID());
		}
	}
	//处理服务器返回
	public void responseCode(String strJson) {
		JsonObject asJsonObject = (JsonObject) new JsonParser().parse(strJson);
		// A false result or a missing list leaves the current rows unchanged.
		if (asJsonObject.get("result").getAsBoolean()) {
			JsonObject data = (JsonObject) new JsonParser().parse(asJsonObject.get("data").toString());
			Gson gson = new Gson();
			if (data.get("list") != null) {
				List<StorageLocationBean> list = gson.fromJson(data.get("list").toString(),
						new TypeToken<List<StorageLocationBean>>(){}.getType());
				// Refilled in place because the adapter holds this list object.
				storageLocationBeanList.clear();
				storageLocationBeanList.addAll(list);
				selectLocationAdapter.notifyDataSetChanged();
			}
		}
	}

}
