/*
 * Builds a goods search form with a type spinner and name, code and spec fields, and at once asks
 * the server for basic data as request type 4. The caller's map serves both as request parameters
 * and as the search criteria. http() merges the shared request parameters into it, and getSelect()
 * writes the user's choices back into it and returns it. The type spinner is filled only when that
 * map already holds a goodsType key, with a leading all-types entry whose ID is 0.
 */
package com.jalletec.wpn.view.partView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jalletec.wpn.R;
import com.jalletec.wpn.Tool.ApacheHttpTool;
import com.jalletec.wpn.Tool.StorageTool;
import com.jalletec.wpn.bean.GoodsTypeBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 物料快速搜索框 */
public class InventoryShearchView implements ApacheHttpTool.HttpResultDao {

	public TextView tv_submit;
	LinearLayout layout_goodsType;
	public LinearLayout layout_goodsName;
	public LinearLayout layout_goodsCode;
	public LinearLayout layout_goodsSpec;
	EditText et_goodsName;
	EditText edt_goodsCode;
	EditText edt_goodsSpec;
	public Spinner sn_goodsType;

	View partView;
	StorageTool storageTool;
	Context context;
	/**
	 * Kept parallel to goodsTypeStrList: spinner index i names entry i here, which getSelect
	 * relies on.
	 */
	List<GoodsTypeBean> goodsTypeList = new ArrayList<GoodsTypeBean>(0);
	List<String> goodsTypeStrList = new ArrayList<String>(0);
	ArrayAdapter goodsTypeAdapter;
	/**
	 * Owned by the caller and changed in place by http() and getSelect().
	 */
	Map<String, String> map;

	public InventoryShearchView(StorageTool storageTool, Context context, Map<String, String> map) {
		this.context = context;
		this.storageTool = storageTool;
		this.map = map;
		LayoutInflater factory = LayoutInflater.from(this.context);
		partView = factory.inflate(R.layout.dialog_inventory_shearch, null);
		initViews();
		http();

	}

	public View getView() {
		return partView;
	}

	public void initViews() {
		layout_goodsType = (LinearLayout) partView.findViewById(R.id.layout_goodsType);
		layout_goodsType.setVisibility(View.VISIBLE);
		sn_goodsType = (Spinner) partView.findViewById(R.id.sn_goodsType);
		goodsTypeAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item,
				goodsTypeStrList);
		sn_goodsType.setAdapter(goodsTypeAdapter);
		layout_goodsName = (LinearLayout) partView.findViewById(R.id.layout_goodsName);
		layout_goodsName.setVisibility(View.VISIBLE);
		et_goodsName = (EditText) partView.findViewById(R.id.et_goodsName);
		layout_goodsCode = (LinearLayout) partView.findViewById(R.id.layout_goodsCode);
		layout_goodsCode.setVisibility(View.VISIBLE);
		edt_goodsCode = (EditText) partView.findViewById(R.id.edt_goodsCode);
		layout_goodsSpec = (LinearLayout) partView.findViewById(R.id.layout_goodsSpec);
		layout_goodsSpec.setVisibility(View.VISIBLE);
		edt_goodsSpec = (EditText) partView.findViewById(R.id.edt_goodsSpec);
		tv_submit = (TextView) partView.findViewById(R.id.tv_submit);
	}

	public void http() {
		// Shared parameters overwrite caller keys of the same name.
		map.putAll(storageTool.getRequestParams());
		ApacheHttpTool.getHttp(storageTool.getAppConfig().getAdress() + "APP/Basics/findBasics", map, 4, this, context);
	}

	public void responseCode(String strJson) {
		JsonObject asJsonObject = (JsonObject) new JsonParser().parse(strJson);
		// Expects a JSON object with a boolean result and a data object; a false result leaves the
		// lists as they were.
		if (asJsonObject.get("result").getAsBoolean()) {
			JsonObject data = (JsonObject) new JsonParser().parse(asJsonObject.get("data").toString());
			Gson gson = new Gson();
			// Type entries are loaded only if the caller asked for them by putting a non-null
			// goodsType into the map.
			if (map.get("goodsType") != null) {
				if (data.get("goodsTypeList") != null) {
					List<GoodsTypeBean> list = gson.fromJson(data.get("goodsTypeList").toString(),
							new TypeToken<List<GoodsTypeBean>>() {
							}.getType());
					goodsTypeList.clear();
					goodsTypeStrList.clear();
					// Index 0 is a synthetic all-types entry with ID 0. Example: server types A
					// (5) and B (9) give [全部, A, B], and choosing position 2 puts goodsType "9".
					GoodsTypeBean goodsTypeBean = new GoodsTypeBean();
					goodsTypeBean.setGoodsTypeName("全部");
					goodsTypeBean.setDatabaseID(0);
					goodsTypeList.add(goodsTypeBean);
					goodsTypeList.addAll(list);
					for (GoodsTypeBean bean : goodsTypeList)
						goodsTypeStrList.add(bean.getGoodsTypeName());
					goodsTypeAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	public Map<String, String> getSelect() {
		GoodsTypeBean bean;
		// Until the type list has come the spinner has no selection (-1) and the type is left out.
		if (sn_goodsType.getSelectedItemPosition() >= 0) {
			bean = goodsTypeList.get(sn_goodsType.getSelectedItemPosition());
			map.put("goodsType", bean.getDatabaseID() + "");
		}
		// Appending "" turns each Editable into a String; an empty field sends an empty string.
		map.put("goodsName", et_goodsName.getText() + "");
		map.put("goodsCode", edt_goodsCode.getText() + "");
		map.put("goodsSpec", edt_goodsSpec.getText() + "");
		return map;
	}

	@Override
	public void parseNetData(Object result, int requestType) {
		// A failed request arrives as "" and leaves the lists empty.
		if (requestType == 4 && !"".equals(result))
			responseCode(result.toString());
	}

	@Override
	public void doErrorNet(int requestType) {
	}

	@Override
	public void doRequestNet(int requestType) {
	}
}
