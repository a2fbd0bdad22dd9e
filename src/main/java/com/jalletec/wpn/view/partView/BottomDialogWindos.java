/*
 * Builds a goods panel listing the storage locations chosen for one goods item, each with an
 * editable quantity and a delete button. Locations live in storageTool.mapMapInteger, keyed first
 * by goods database ID and then by location database ID. refreshData copies one inner map's beans
 * into locationBeanList, which the adapter displays. The list holds the same bean objects as the
 * map, so quantities written on focus loss and deletes reach the shared map directly. refreshData
 * must run before any delete, because the delete handler finds the map through selectGoodsBean.
 */
package com.jalletec.wpn.view.partView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalletec.wpn.R;
import com.jalletec.wpn.Tool.StorageTool;
import com.jalletec.wpn.adapter.BaseAdapteraModel;
import com.jalletec.wpn.adapter.ViewHolder;
import com.jalletec.wpn.bean.GoodsBean;
import com.jalletec.wpn.bean.StorageLocationBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BottomDialogWindos {

	/**
	 * The adapter holds this exact list, so it is cleared and refilled in place rather than
	 * replaced.
	 */
	public List<StorageLocationBean> locationBeanList = new ArrayList<StorageLocationBean>(0);

	Context context;
	StorageTool storageTool;
	GoodsBean selectGoodsBean;
	public TextView tv_selectLocation;
	public ListView lv;
	public BaseAdapteraModel baseAdapteraModel;
	public TextView btn_out;
	public TextView btn_submit;
	TextView tv_goodsName;
	TextView tv_goodsCode;
	View partView;

	public BottomDialogWindos(StorageTool storageTool) {
		this.storageTool = storageTool;
		context = storageTool.getContext();
		LayoutInflater factory = LayoutInflater.from(context);
		partView = factory.inflate(R.layout.dialog_goods, null);
		initViews();
	}

	public View getView() {
		return partView;
	}

	public void initViews() {
		tv_selectLocation = (TextView) partView.findViewById(R.id.tv_selectLocation);
		lv = (ListView) partView.findViewById(R.id.lv);
		btn_out= (TextView) partView.findViewById(R.id.btn_out);
		btn_submit= (TextView) partView.findViewById(R.id.btn_submit);
		tv_goodsName = (TextView) partView.findViewById(R.id.tv_goodsName);
		tv_goodsCode = (TextView) partView.findViewById(R.id.tv_goodsCode);
		initAdapter();
	}

	public void initAdapter() {
		baseAdapteraModel=new BaseAdapteraModel(context, R.layout.dialog_bottom_item, locationBeanList) {
			@Override
			public View getView(final int position, View convertView, final ViewGroup parent) {
				final StorageLocationBean bean = locationBeanList.get(position);
				View view = super.getView(position, convertView, parent);
				((TextView) ViewHolder.get(view, R.id.tv_locationCode)).setText(bean.getLocationCode());
				final EditText edt_goodsNum=(EditText)  view.findViewById(R.id.edt_goodsNum);
				// A missing or non-positive quantity shows as blank, so 0.0 appears as an empty
				// field rather than "0.0".
				if(bean.getGoodsNum()!=null && bean.getGoodsNum()>0)
				edt_goodsNum.setText( bean.getGoodsNum()+"");
				else
				edt_goodsNum.setText("");
				// The typed number reaches the bean only when the field loses focus, so a value
				// still being edited is not yet stored.
				edt_goodsNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View view, boolean b) {
						if(!b){
							String goodsNum=edt_goodsNum.getText().toString().trim();
							// An empty field or a lone decimal point counts as 0.0; for example
							// "12.5" is stored as 12.5.
							if(goodsNum.equals("") || goodsNum.equals("."))
								bean.setGoodsNum(0.0);
							else
								bean.setGoodsNum(Double.parseDouble( goodsNum));
						}
					}
				});
				ImageView btn_delete = (ImageView) ViewHolder.get(view, R.id.image_delete_location);
				btn_delete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Removes the row from both the visible list and the shared inner map, so
						// the location is gone from storageTool as well; notifyDataSetChanged
						// rebinds the rows so their captured positions match again.
						locationBeanList.remove(position);
						storageTool.mapMapInteger.get(selectGoodsBean.getDatabaseID()).remove(bean.getDatabaseID());
						baseAdapteraModel.notifyDataSetChanged();
					}
				});

				((TextView) ViewHolder.get(view, R.id.tv_goodsUnit)).setText(bean.getGoodsUnit());
				return view;
			}
		};
		lv.setAdapter(baseAdapteraModel);
	}

	public void refreshData(GoodsBean goodsBean) {
		tv_goodsName.setText("物料名称：" + goodsBean.getGoodsName());
		tv_goodsCode.setText("物料编号：" + goodsBean.getGoodsCode());
		selectGoodsBean = goodsBean;
		locationBeanList.clear();
		// The list receives the map's own beans, so edits in the panel change the stored entries;
		// a goods item with no map shows an empty list.
		Map<Integer, StorageLocationBean> map = storageTool.mapMapInteger.get(selectGoodsBean.getDatabaseID());
		if (map != null) {
			Set set = map.entrySet();
			for (Iterator it = set.iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				StorageLocationBean bean = (StorageLocationBean) entry.getValue();
				StorageLocationBean storageLocationBean = new StorageLocationBean();
				storageLocationBean.setGoodsCode(goodsBean.getGoodsCode());
				storageLocationBean.setGoodsUnit(goodsBean.getGoodsUnit());
				storageLocationBean.setGoodsID(goodsBean.getDatabaseID());
				storageLocationBean.setGoodsName(goodsBean.getGoodsName());
				locationBeanList.add(bean);
			}
		}
		baseAdapteraModel.notifyDataSetChanged();
	}
	/**
	 * Takes the location map from the caller and stamps each bean with the goods code, unit, ID
	 * and name before listing it. Unlike the other overload, it leaves the name and code labels
	 * unchanged.
	 */
	public void refreshData(GoodsBean goodsBean,Map<Integer, StorageLocationBean> map) {
		this.selectGoodsBean=goodsBean;
		locationBeanList.clear();
		if (map != null) {
			for (Map.Entry<Integer, StorageLocationBean> entry : map.entrySet()) {
				StorageLocationBean bean = entry.getValue();
				bean.setGoodsCode(goodsBean.getGoodsCode());
				bean.setGoodsUnit(goodsBean.getGoodsUnit());
				bean.setGoodsID(goodsBean.getDatabaseID());
				bean.setGoodsName(goodsBean.getGoodsName());
				locationBeanList.add(bean);
			}
		}
		baseAdapteraModel.notifyDataSetChanged();
	}
}
