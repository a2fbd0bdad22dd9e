/*
 * Unwraps JSON server replies into beans with Gson. show and showObject first require a top-level
 * boolean "result" to be true, then read "data" and convert its "list" array or its "object"
 * member. showPlainObject converts the whole text directly. The target class always comes from the
 * sample instance passed in, and one static Gson and JsonParser serve every call.
 */
package com.jalletec.wpn.Tool;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jalletec.wpn.bean.WarningCountBean;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class AnalyzeDataFactory { 

	static Gson gson=new Gson();
	static JsonParser jsonParser=new JsonParser();
	
	public static void AnalyzeWork_PartGridView(
			List<Map<String, String>> list, String value,
			Map<String, String> dataMap
			) {

	}

	/**
	 * The element type is t.getClass(), not T, so t must be a non-null sample. A false result
	 * gives null, and so does a "data" with no "list".
	 */
	public static <T> List<T> show(T t, String value){
		List<T> partList=null;
		JsonObject jsonObject=(JsonObject) jsonParser.parse(value);
		String result=jsonObject.get("result").getAsBoolean()+"";
		if (result.equals("true")) {
			//处理返回数据 获取里面的明细list
			JsonObject dataObject=(JsonObject) jsonParser.parse(jsonObject.get("data").toString()); 

			if (dataObject.get("list")==null) {
				return null;
			}
			String list=dataObject.get("list").toString();
			Type listType=TypeToken.getParameterized(List.class, t.getClass()).getType();
			partList=gson.fromJson(list, listType);
		}
		return partList;
	}
	
	/**
	 * 获取Object对象类型
	 * @param t
	 * @param value
	 * @return
	 */
	public static <T> T showObject(T t, String value){
		T objectType=null;
		JsonObject jsonObject=(JsonObject) jsonParser.parse(value);
		String result=jsonObject.get("result").getAsBoolean()+"";
		if (result.equals("true")) {
			//处理返回数据 获取里面的object
			JsonObject dataObject=(JsonObject) jsonParser.parse(jsonObject.get("data").toString()); 

			if (dataObject.get("object")==null) {
				return null;
			}
			String obj=dataObject.get("object").toString();
			objectType=(T) gson.fromJson(obj, t.getClass());
		}
		return objectType;
	}
	
	/**
	 * 获取object对象
	 * @param t
	 * @param value
	 * @return
	 */
	public static <T> T showPlainObject(T t, String value){
		// Reads the text as a bare object with no result or data wrapper; main shows this by
		// filling two counts from a flat JSON object.
		return (T) gson.fromJson(value, t.getClass());
	}
	
	public static void main(String[] args) {
		//Object测试
		WarningCountBean warningBean=AnalyzeDataFactory.showPlainObject(new WarningCountBean(),
				"{\"excessNum\":59,\"lackNum\":1649}");
		System.out.println(warningBean.getExcessNum());
		System.out.println(warningBean.getLackNum());
	}
}
