/*
 * Fills a plain object from a JSONObject by reflection. parseJSONObject collects the object's own
 * and inherited fields through getFields. For each field whose name matches a JSON key, it
 * converts the value according to the field's simple type name. Lists and unrecognised types are
 * handled by creating new instances and recursing, so nested classes need an accessible
 * no-argument constructor.
 */
package com.app.net.util;

import com.jalletec.wpn.util.CommonUtil;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataParser {

	 /**
     * 递归取字段（包括父类声明的字段，直到endCls为止）
     */
    public static List<Field> getFields(Class<?> cla,Class<?> endCls) {
        List<Field> fieldlist = new ArrayList<Field>();
        // Recursion stops at endCls, so its fields and those above it are left out; with
        // Object.class, a subclass's fields come before its superclass's.
        if(! cla.equals(endCls)) {
            Field[] fs = cla.getDeclaredFields();
            for(Field f:fs) {
                fieldlist.add(f);
            }
            Type t = cla.getGenericSuperclass();
            Class<?> c = (Class<?>) t;
            fieldlist.addAll(getFields(c,endCls));
        }
        return fieldlist;
    }
    
    //解析json对象->实体
 	@SuppressWarnings({ "unchecked" })
     public static void parseJSONObject(JSONObject json, Object obj) throws Exception {
        	
        	List<Field> fieldlist = getFields(obj.getClass(),Object.class);
        	for (Field field : fieldlist) {
        		field.setAccessible(true);
        		String fieldname = field.getName();
        		String fieldType = field.getType().getSimpleName();
        		//跳过json中不存在、为null或为空的字段
        		if(json.has(fieldname))
        		{
        			// A key is skipped when it is absent, JSON null, the text null or empty text,
        			// which leaves the field at its current value; an empty array prints as [] and
        			// is not skipped.
        			if(json.isNull(fieldname) || "null".equals(String.valueOf(json.get(fieldname))) ) continue;
        			else if(String.valueOf(json.get(fieldname)).length()<=0) continue;
        		}
        		else
        			continue;
        		//List类型
        		if ("List".equals(fieldType)) {
        			// Only a field declared exactly as List reaches this branch; an ArrayList
        			// field falls through to the nested-object branch.
        			ParameterizedType pt = (ParameterizedType) field.getGenericType();

                    // 得到list中泛型的类型,例如pt=List<Cuntry>(对象),则i=Cuntry
                    Class<?> i = (Class<?>) pt.getActualTypeArguments()[0];
                    
                    JSONArray jsonArray = json.getJSONArray(fieldname);
                    
                    ArrayList arrayList = new ArrayList();
                    
                    boolean flg = i.getName().contains("$");  //内部类

                    int counter = 0;
                    while (counter < jsonArray.length()) {
                        // 本地对象
                    	Object o = i.newInstance(); // i是本地类（是list的一个所属类型，比如list<Country>）

                        // Array items that are not objects give null here and are dropped, so the
                        // list can be shorter than the array.
                        JSONObject subJson = jsonArray.optJSONObject(counter);
                        if (subJson != null) {
                            parseJSONObject(subJson, o);
                            arrayList.add(o);
                        }
                        counter++;
                    }
                    field.set(obj, arrayList);
                }else if (("String[]").equals(fieldType)) {
                	JSONArray jsonArray = json.getJSONArray(fieldname);
                	
                	String[] temps = new String[jsonArray.length()];
                	
                	int counter = 0;
                	while(counter < jsonArray.length()) {
                		String o = jsonArray.getString(counter);
                		temps[counter] = o;
                		counter++;
                	}
                	field.set(obj, temps);
                }
                else if ("String".equals(fieldType)) {
        			// Any JSON value, numbers and booleans included, is stored as its text form.
        			field.set(obj, String.valueOf(json.get(fieldname)));
        		} 
        		//取出bean里的int 成员信息
        		else if ("int".equals(fieldType) || "Integer".equals(fieldType)) {
        			// Numbers go through their text form, so 3.5 for an int field throws
        			// NumberFormatException, which ends the whole parse.
        			field.set(obj, Integer.parseInt(String.valueOf(json.get(fieldname))) );
        		} 
        		//float
        		else if ("float".equals(fieldType) || "Float".equals(fieldType)) {
        			field.set(obj, Float.parseFloat(String.valueOf(json.get(fieldname))) );
        		}
        		//double
        		else if ("double".equals(fieldType) || "Double".equals(fieldType)) {
        			field.set(obj, Double.parseDouble(String.valueOf(json.get(fieldname))) );
        		}
        		//boolean
        		else if ("boolean".equals(fieldType) || "Boolean".equals(fieldType)) {
        			// parseBoolean yields true only for the text true in any letter case; anything
        			// else becomes false.
        			field.set(obj, Boolean.parseBoolean(String.valueOf(json.get(fieldname))) );
        		} 
        		//Long
        		else if ("long".equals(fieldType) || "Long".equals(fieldType)) {
        			field.set(obj, Long.parseLong(String.valueOf(json.get(fieldname))) );
        		}
        		//Date
        		else if ("Date".equals(fieldType) || "date".equals(fieldType)) {
        			String date = String.valueOf(json.get(fieldname));
        			if(CommonUtil.isEmpty(date))
        				field.set(obj, null);
        			else
        			{
        				String format = "";
        				// The pattern is chosen by length: 10 characters for date only, 16 adding
        				// hours and minutes, 19 adding seconds; these formatters use the default
        				// locale and time zone.
        				if(date.length() == 10)
        					format = "yyyy-MM-dd";
        				else if(date.length() == 16)
        					format = "yyyy-MM-dd HH:mm";
        				else if(date.length() == 19)
                			format = "yyyy-MM-dd HH:mm:ss";
        				
        				if (!CommonUtil.isEmpty(format)) {
        					SimpleDateFormat formatter = new SimpleDateFormat(format);
        					field.set(obj, formatter.parse(date));
						} else {
							SimpleDateFormat formatter = new SimpleDateFormat("MMM d, yyyy HH:mm:ss",Locale.ENGLISH);
							try {
								//含有"time"字段时取其中的毫秒值
	        					int begin = date.indexOf("\"time\":");
	        					// An embedded "time": key is read as epoch milliseconds up to the
	        					// next comma; begin must be past index 0, and errors in this
	        					// branch are printed and leave the field unchanged.
	        					if(begin > 0) {
	        						int end = date.indexOf(",",begin);
	        						long value = new Long(date.substring(begin + 7, end));
	        						field.set(obj, new Date(value));
	        					}
	        					else// 的确是date类型
	        					{
	        						field.set(obj, formatter.parse(date));
	        					}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
        			}
        		}
        		//本地对象类型
        		else {
        			// Any other field type is treated as a nested JSON object; getJSONObject
        			// throws if the value is not an object.
        			Class<?> i = (Class<?>)field.getType();
        			JSONObject jsonObj = json.getJSONObject(fieldname);
        			
        			boolean flg = i.getName().contains("$");  //内部类
        			
        			Object o = i.newInstance(); // i是本地类
        			
        			parseJSONObject(jsonObj, o);
        			field.set(obj, o);
        		}
        	}
        }
    
	
}
