/*
 * Turns JSON text into Java values with Gson: the caller passes a map from JSON key to TypeToken,
 * and each key found is decoded into that generic type and stored under the same key in a result
 * map. The envelope readers differ in where they look: one expects a boolean result, a message and
 * a data object and decodes data whenever present; another expects a string result code and
 * decodes data only for "200"; the flat reader takes keys from the top level. The ResultObj
 * builder wraps the boolean envelope reader for one key and moves result and message into their
 * own fields. The static methods are synchronized on the class, while the string-code reader is an
 * instance method that locks only its own object, so the two groups do not exclude each other.
 */
package com.jalletec.wpn.Tool;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jalletec.wpn.bean.GoodsTypeBean;
import com.jalletec.wpn.bean.UserBean;
import com.jalletec.wpn.model.hb_model.Warehouse;
import com.jalletec.wpn.response.ResultObj;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsonTool{

    /**
     * 暂时不用
     * */
    Context context;

    /**
     * Gson instances are thread-safe, so this one instance is shared by every key-by-key decode
     * below; toString and intoObject build their own instead.
     */
    public static Gson gson=new Gson();

    /**
     * Returns an empty string for null rather than Gson's text null, so callers can test for "";
     * any other object is serialized by Gson's reflection over its fields.
     */
    public synchronized static String toString(Object obj) {
        Gson gson = new Gson();
        return obj != null ? gson.toJson(obj) : "";
    }

    public synchronized static void  analysisData(Object obj,Object a) {
    }
    public ResponseAppData analysisData(Object obj, String name,TypeToken typeToken){
        HashMap<String ,TypeToken> map=new HashMap<>();
        map.put(name,typeToken);
        ResponseAppData responseAppData=new ResponseAppData();
        responseAppData.setResult("400");
        return responseAppData;
    }


    /**
     * Reads an envelope whose result is a code string. result must be present: get returns null
     * for a missing key and the next line then throws NullPointerException. getAsString accepts
     * both 200 and "200", giving "200" in each case. Returns null only when json is null;
     * otherwise the map always holds result, holds message when that key exists, and holds the
     * requested data keys only for code 200.
     */
    public synchronized Map<String,Object> analysisData(String json, Map<String,TypeToken> name){
        if (json == null) return null;

        Map<String,Object> resultMap = new HashMap<>();
        JsonParser jsonParser = new JsonParser();
        // Malformed text throws Gson's JsonSyntaxException, and a top-level array or primitive
        // throws IllegalStateException from getAsJsonObject.
        JsonObject jsonObject = jsonParser.parse(json).getAsJsonObject();
        //获取总code
        String result= jsonObject.get("result").getAsString();
        // Stored as a String here, whereas getResponse stores a Boolean under the same key, so
        // callers must know which parser built the map before casting.
        resultMap.put("result",result);

        //获取提示消息
        if(jsonObject.get("message")!=null){
            // getAsString strips the quotes, so "message":"ok" is stored as ok. A JSON null
            // message is stored as null.
            resultMap.put("message",jsonObject.get("message").isJsonNull() ? null : jsonObject.get("message").getAsString());        }
        // Only code "200" decodes data; for a code such as "400" the map carries result and
        // message only, and data need not exist at all.
        if(result.equals("200")){
            // data is re-parsed from its own text and cast, so it must be a JSON object; an array
            // or a missing data key fails at this line.
            JsonObject jsonObjectData = (JsonObject)jsonParser.parse(jsonObject.get("data").toString());
            // Keys absent from data are left out of the map, so callers must test for null. A key
            // present with JSON null is still found, because get returns JsonNull, and Gson
            // decodes its text null to null, so the key maps to null.
            for(Map.Entry<String,TypeToken> entry : name.entrySet()){
                String key = entry.getKey();
                TypeToken typeToken=entry.getValue();
                if(jsonObjectData.get(key)!=null){
                    String _json =jsonObjectData.get(key).toString();
                    Type type = typeToken.getType();
                    // Decodes with the token's full generic type, so a TypeToken<List<Warehouse>>
                    // yields a List of Warehouse objects instead of a list of Gson's generic maps.
                    Object _object=gson.fromJson(_json, type);
                    resultMap.put(key, _object);
                }
            }
        }
        return resultMap;
    }

    /**
     * json转java对象
     */
    public synchronized static <T> T intoObject(String json, Class<T> cls) {
        // Builds a fresh Gson for each call; JSON fields with no matching member in cls are
        // ignored, and members with no matching field keep their defaults.
        Gson gson = new Gson();
        T t = gson.fromJson(json, cls);

        return t;
    }
    /*
    返回ResultObj类型
     */

    public synchronized static  ResultObj getResponse(Object data,String field,TypeToken token){
        // Wraps the single field and its token in a one-entry map so the map-based overload does
        // the parsing.
        Map<String,TypeToken>map=new HashMap<>();
        map.put(field,token);
        // data is turned into text with toString, so it must be a String or an object whose
        // toString yields the JSON; a null data throws NullPointerException here.
        Map<String,Object>responseData=JsonTool.getResponse(data.toString(),map);
        ResultObj resultObj=new ResultObj();
        // The overload stores result as a Boolean, so this cast holds; result is removed after
        // copying so the map passed to setData ends up with decoded keys only.
        if(responseData.get("result")!=null){
            resultObj.setResult((Boolean)responseData.get("result"));
            responseData.remove("result");
        }
        // message arrives as raw JSON text because the overload stores it with toString:
        // "message":"ok" reaches setMessage as "ok" with its quote marks still on.
        if(responseData.get("message")!=null){
            resultObj.setMessage(responseData.get("message").toString());
            responseData.remove("message");
        }

        // What is left is the map from field to decoded object, or an empty map when data lacked
        // the field.
        resultObj.setData(responseData);
        return resultObj;
    }


    /**
     *
     * @param json 需要转换的json字符串
     * @param name json中的名称，与实体类中的名称一致
     * @return Map<String,Object> 返回的Map中包含了 关键词：result：true   message
     */
    public synchronized static Map<String,Object> getResponse(String json, Map<String,TypeToken> name){
        // Returns null only for null json; every other path returns a map, possibly empty.
        if (json == null) return null;

        Map<String,Object> resultMap = new HashMap<>();
        JsonParser jsonParser = new JsonParser();
        // Same parse rules as analysisData: malformed text throws JsonSyntaxException and a
        // non-object top level throws IllegalStateException.
        JsonObject jsonObject = jsonParser.parse(json).getAsJsonObject();
        //获取总code
        if(jsonObject.get("result")!=null){
            // getAsBoolean reads a JSON true/false directly and parses any other primitive as
            // text, so "true" gives true while 200 or "200" gives false.
            Boolean result= jsonObject.get("result").getAsBoolean();
            resultMap.put("result",result);
        }
        //获取提示消息
        if(jsonObject.get("message")!=null){
            // Unlike analysisData, this keeps the JSON text form: a string message keeps its
            // surrounding quotes and a JSON null message becomes the four-character string null.
            resultMap.put("message",jsonObject.get("message").toString());
        }
        // Data is decoded whenever present, whatever result says, so a false result with a data
        // object still yields its keys. A JSON null data passes this check, since get returns
        // JsonNull, and getAsJsonObject then throws IllegalStateException.
        if(jsonObject.get("data")!=null){
            JsonObject jsonObjectData = jsonParser.parse(jsonObject.get("data").toString()).getAsJsonObject();
            // Same per-key loop as analysisData: absent keys are skipped and a JSON null value is
            // stored as null. With the sample in main, warehouseList becomes a one-element
            // List<Warehouse>.
            for(Map.Entry<String,TypeToken> entry : name.entrySet()){
                String key = entry.getKey();
                TypeToken typeToken=entry.getValue();
                if(jsonObjectData.get(key)!=null){
                    String _json =jsonObjectData.get(key).toString();
                    Type type = typeToken.getType();
                    Object _object=gson.fromJson(_json, type);
                    resultMap.put(key, _object);
                }
            }
        }
        return resultMap;
    }
    /**
     * Decodes the requested keys straight from the top-level object, for responses with no
     * result/message/data envelope.
     */
    public synchronized static Map<String,Object> getFlatResponse(String json, Map<String,TypeToken> name){
        if (json == null) return null;

        Map<String,Object> resultMap = new HashMap<>();

        // An empty string returns an empty map instead of reaching the parser; null has already
        // returned null above.
        if (json == null || json.equals("")) return resultMap;

        JsonParser jsonParser = new JsonParser();
        JsonObject jsonObject = jsonParser.parse(json).getAsJsonObject();


        // Keys not in the object are left out of the map, and no result or message entry is ever
        // added.
        for(Map.Entry<String,TypeToken> entry : name.entrySet()){

            // get finds a key whose value is JSON null, and Gson then stores null for it.
            if(jsonObject.get(entry.getKey())!=null){

                String _json =jsonObject.get(entry.getKey()).toString();
                Type type = entry.getValue().getType();
                Object _object=gson.fromJson(_json, type);
                resultMap.put(entry.getKey(), _object);
            }
        }

        return resultMap;


    }
    //test
    public static void main(String args[]){

        // Three keys are registered, each with its list token; getResponse decodes only those that
        // appear inside data, and keys in data with no token, such as billCode and billGroupList,
        // are ignored.
        Map<String,TypeToken> map=new HashMap<>();
        TypeToken<List<Warehouse>> typeTokenList = new TypeToken<List<Warehouse>>() {};
        TypeToken<List<UserBean>> typeTokenList2 = new TypeToken<List<UserBean>>() {};
        TypeToken<List<GoodsTypeBean>> typeTokenList3 = new TypeToken<List<GoodsTypeBean>>() {};
        map.put("warehouseList", typeTokenList);
        map.put("billTypeList", typeTokenList2);
        map.put("goodsTypeList", typeTokenList3);
        String json="{\n" +
                "    \"result\": true,\n" +
                "    \"data\": {\n" +
                "        \"warehouseList\": [\n" +
                "            {\n" +
                "                \"warehouseCode\": \"A\",\n" +
                "                \"warehouseName\": \"一号仓库\",\n" +
                "                \"managerID\": 4,\n" +
                "                \"notes\": \"\",\n" +
                "                \"enableMark\": 1,\n" +
                "                \"deleteMark\": 0,\n" +
                "                \"databaseID\": 1,\n" +
                "                \"createdTime\": \"Feb 6, 2021 4:16:45 PM\",\n" +
                "                \"modifyTime\": \"Feb 6, 2021 7:17:43 PM\",\n" +
                "                \"creatorID\": 4,\n" +
                "                \"creatorName\": \"admin\"\n" +
                "            }\n" +
                "        ],\n" +
                "        \"billCode\": \"IB-20210409-5\",\n" +
                "        \"billGroupList\": [\n" +
                "            {\n" +
                "                \"groupCode\": \"ZL\",\n" +
                "                \"groupName\": \"赵六\",\n" +
                "                \"notes\": \"供应商\",\n" +
                "                \"enableMark\": 1,\n" +
                "                \"deleteMark\": 0,\n" +
                "                \"databaseID\": 4,\n" +
                "                \"createdTime\": \"Mar 30, 2021 3:26:41 PM\",\n" +
                "                \"modifyTime\": \"Mar 30, 2021 3:27:04 PM\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"groupCode\": \"ls\",\n" +
                "                \"groupName\": \"李四\",\n" +
                "                \"notes\": \"\",\n" +
                "                \"enableMark\": 1,\n" +
                "                \"deleteMark\": 0,\n" +
                "                \"databaseID\": 5,\n" +
                "                \"createdTime\": \"Apr 2, 2021 11:31:51 AM\",\n" +
                "                \"creatorID\": 4,\n" +
                "                \"creatorName\": \"admin\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"groupCode\": \"ww\",\n" +
                "                \"groupName\": \"王五\",\n" +
                "                \"notes\": \"\",\n" +
                "                \"enableMark\": 1,\n" +
                "                \"deleteMark\": 0,\n" +
                "                \"databaseID\": 6,\n" +
                "                \"createdTime\": \"Apr 2, 2021 11:32:08 AM\",\n" +
                "                \"creatorID\": 4,\n" +
                "                \"creatorName\": \"admin\"\n" +
                "            }\n" +
                "        ],\n" +
                "        \"billTypeList\": [\n" +
                "            {\n" +
                "                \"categoriesID\": 1,\n" +
                "                \"categoriesName\": \"入库单据\",\n" +
                "                \"billTypeName\": \"采购入库\",\n" +
                "                \"notes\": \"\",\n" +
                "                \"enableMark\": 1,\n" +
                "                \"deleteMark\": 0,\n" +
                "                \"databaseID\": 1,\n" +
                "                \"createdTime\": \"Feb 6, 2021 5:21:11 PM\",\n" +
                "                \"creatorID\": 4,\n" +
                "                \"creatorName\": \"admin\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"categoriesID\": 1,\n" +
                "                \"categoriesName\": \"入库单据\",\n" +
                "                \"billTypeName\": \"委外回库\",\n" +
                "                \"notes\": \"\",\n" +
                "                \"enableMark\": 1,\n" +
                "                \"deleteMark\": 0,\n" +
                "                \"databaseID\": 4,\n" +
                "                \"createdTime\": \"Mar 29, 2021 1:53:51 PM\",\n" +
                "                \"creatorID\": 4,\n" +
                "                \"creatorName\": \"admin\"\n" +
                "            }\n" +
                "        ]\n" +
                "    }\n" +
                "}";
        // The cast is unchecked: the map holds Object, and the stored value is whatever Gson built
        // for the List<Warehouse> token.
        List<Warehouse> warehouseList=(List<Warehouse>) JsonTool.getResponse(json,map).get("warehouseList");
        // Prints the warehouseName of the first element; this throws NullPointerException if
        // warehouseList was absent, since get then returns null.
        System.out.println( warehouseList.get(0).getWarehouseName());


    }
    /**
     * Runs the same decode as main as an instance method, against a larger sample whose data also
     * carries userList and goodsTypeList, so all three registered keys are present and decoded.
     */
    public void test(){

        Map<String,TypeToken> map=new HashMap<>();
        TypeToken<List<Warehouse>> typeTokenList = new TypeToken<List<Warehouse>>() {};
        TypeToken<List<UserBean>> typeTokenList2 = new TypeToken<List<UserBean>>() {};
        TypeToken<List<GoodsTypeBean>> typeTokenList3 = new TypeToken<List<GoodsTypeBean>>() {};
        map.put("warehouseList", typeTokenList);
        map.put("userList", typeTokenList2);
        map.put("goodsTypeList", typeTokenList3);
        String json="{\n" +
                "    \"result\": true,\n" +
                "    \"data\": {\n" +
                "        \"warehouseList\": [\n" +
                "            {\n" +
                "                \"warehouseCode\": \"A\",\n" +
                "                \"warehouseName\": \"一号仓库\",\n" +
                "                \"managerID\": 4,\n" +
                "                \"notes\": \"\",\n" +
                "                \"enableMark\": 1,\n" +
                "                \"deleteMark\": 0,\n" +
                "                \"databaseID\": 1,\n" +
                "                \"createdTime\": \"Feb 6, 2021 4:16:45 PM\",\n" +
                "                \"modifyTime\": \"Feb 6, 2021 7:17:43 PM\",\n" +
                "                \"creatorID\": 4,\n" +
                "                \"creatorName\": \"admin\"\n" +
                "            }\n" +
                "        ],\n" +
                "        \"userList\": [\n" +
                "            {\n" +
                "                \"databaseID\": 1,\n" +
                "                \"userName\": \"superAdmin\",\n" +
                "                \"realName\": \"超级管理员\",\n" +
                "                \"phoneNumber\": \"\",\n" +
                "                \"email\": \"\"\n" +
                "            }\n" +
                "        ],\n" +
                "        \"billGroupList\": [\n" +
                "            {\n" +
                "                \"groupCode\": \"A-001\",\n" +
                "                \"groupName\": \"1号班组\",\n" +
                "                \"notes\": \"内部部门\",\n" +
                "                \"enableMark\": 1,\n" +
                "                \"deleteMark\": 0,\n" +
                "                \"databaseID\": 1,\n" +
                "                \"createdTime\": \"Mar 26, 2021 3:59:21 PM\",\n" +
                "                \"modifyTime\": \"Mar 29, 2021 12:03:13 PM\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"groupCode\": \"B-002\",\n" +
                "                \"groupName\": \"供应商1\",\n" +
                "                \"notes\": \"供应商\",\n" +
                "                \"enableMark\": 1,\n" +
                "                \"deleteMark\": 0,\n" +
                "                \"databaseID\": 2,\n" +
                "                \"createdTime\": \"Mar 26, 2021 3:59:42 PM\",\n" +
                "                \"creatorID\": 1,\n" +
                "                \"creatorName\": \"superAdmin\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"groupCode\": \"C-001\",\n" +
                "                \"groupName\": \"客户1\",\n" +
                "                \"notes\": \"客户\",\n" +
                "                \"enableMark\": 1,\n" +
                "                \"deleteMark\": 0,\n" +
                "                \"databaseID\": 3,\n" +
                "                \"createdTime\": \"Mar 26, 2021 4:00:01 PM\",\n" +
                "                \"creatorID\": 1,\n" +
                "                \"creatorName\": \"superAdmin\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"groupCode\": \"ZL\",\n" +
                "                \"groupName\": \"赵六\",\n" +
                "                \"notes\": \"供应商\",\n" +
                "                \"enableMark\": 1,\n" +
                "                \"deleteMark\": 0,\n" +
                "                \"databaseID\": 4,\n" +
                "                \"createdTime\": \"Mar 30, 2021 3:26:41 PM\",\n" +
                "                \"modifyTime\": \"Mar 30, 2021 3:27:04 PM\"\n" +
                "            }\n" +
                "        ],\n" +
                "        \"billTypeList\": [\n" +
                "            {\n" +
                "                \"categoriesID\": 1,\n" +
                "                \"categoriesName\": \"入库单据\",\n" +
                "                \"billTypeName\": \"采购入库\",\n" +
                "                \"notes\": \"\",\n" +
                "                \"enableMark\": 1,\n" +
                "                \"deleteMark\": 0,\n" +
                "                \"databaseID\": 1,\n" +
                "                \"createdTime\": \"Feb 6, 2021 5:21:11 PM\",\n" +
                "                \"creatorID\": 4,\n" +
                "                \"creatorName\": \"admin\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"categoriesID\": 1,\n" +
                "                \"categoriesName\": \"入库单据\",\n" +
                "                \"billTypeName\": \"委外回库\",\n" +
                "                \"notes\": \"\",\n" +
                "                \"enableMark\": 1,\n" +
                "                \"deleteMark\": 0,\n" +
                "                \"databaseID\": 4,\n" +
                "                \"createdTime\": \"Mar 29, 2021 1:53:51 PM\",\n" +
                "                \"creatorID\": 4,\n" +
                "                \"creatorName\": \"admin\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"categoriesID\": 2,\n" +
                "                \"categoriesName\": \"出库单据\",\n" +
                "                \"billTypeName\": \"销售出库\",\n" +
                "                \"notes\": \"\",\n" +
                "                \"enableMark\": 1,\n" +
                "                \"deleteMark\": 0,\n" +
                "                \"databaseID\": 5,\n" +
                "                \"createdTime\": \"Mar 29, 2021 1:54:13 PM\",\n" +
                "                \"creatorID\": 4,\n" +
                "                \"creatorName\": \"admin\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"categoriesID\": 2,\n" +
                "                \"categoriesName\": \"出库单据\",\n" +
                "                \"billTypeName\": \"委外出库\",\n" +
                "                \"notes\": \"\",\n" +
                "                \"enableMark\": 1,\n" +
                "                \"deleteMark\": 0,\n" +
                "                \"databaseID\": 6,\n" +
                "                \"createdTime\": \"Mar 29, 2021 1:54:18 PM\",\n" +
                "                \"creatorID\": 4,\n" +
                "                \"creatorName\": \"admin\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"categoriesID\": 3,\n" +
                "                \"categoriesName\": \"盘点单据\",\n" +
                "                \"billTypeName\": \"月盘点\",\n" +
                "                \"notes\": \"\",\n" +
                "                \"enableMark\": 1,\n" +
                "                \"deleteMark\": 0,\n" +
                "                \"databaseID\": 7,\n" +
                "                \"createdTime\": \"Mar 29, 2021 1:54:30 PM\",\n" +
                "                \"creatorID\": 4,\n" +
                "                \"creatorName\": \"admin\"\n" +
                "            }\n" +
                "        ],\n" +
                "        \"goodsTypeList\": [\n" +
                "            {\n" +
                "                \"goodsTypeName\": \"工具类\",\n" +
                "                \"enableMark\": 1,\n" +
                "                \"deleteMark\": 0,\n" +
                "                \"databaseID\": 1,\n" +
                "                \"createdTime\": \"Apr 7, 2021 3:46:56 PM\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"goodsTypeName\": \"易耗品\",\n" +
                "                \"enableMark\": 1,\n" +
                "                \"deleteMark\": 0,\n" +
                "                \"databaseID\": 2,\n" +
                "                \"createdTime\": \"Apr 7, 2021 3:46:56 PM\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"goodsTypeName\": \"屏\",\n" +
                "                \"enableMark\": 1,\n" +
                "                \"deleteMark\": 0,\n" +
                "                \"databaseID\": 3,\n" +
                "                \"createdTime\": \"Apr 7, 2021 3:46:56 PM\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"goodsTypeName\": \"线\",\n" +
                "                \"enableMark\": 1,\n" +
                "                \"deleteMark\": 0,\n" +
                "                \"databaseID\": 4,\n" +
                "                \"createdTime\": \"Apr 7, 2021 3:46:56 PM\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"goodsTypeName\": \"塑件-赵六\",\n" +
                "                \"enableMark\": 1,\n" +
                "                \"deleteMark\": 0,\n" +
                "                \"databaseID\": 5,\n" +
                "                \"createdTime\": \"Apr 7, 2021 3:46:56 PM\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"goodsTypeName\": \"塑件-甲厂\",\n" +
                "                \"enableMark\": 1,\n" +
                "                \"deleteMark\": 0,\n" +
                "                \"databaseID\": 6,\n" +
                "                \"createdTime\": \"Apr 7, 2021 3:46:56 PM\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"goodsTypeName\": \"塑件-乙厂\",\n" +
                "                \"enableMark\": 1,\n" +
                "                \"deleteMark\": 0,\n" +
                "                \"databaseID\": 7,\n" +
                "                \"createdTime\": \"Apr 7, 2021 3:46:56 PM\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"goodsTypeName\": \"塑件-丙厂\",\n" +
                "                \"enableMark\": 1,\n" +
                "                \"deleteMark\": 0,\n" +
                "                \"databaseID\": 8,\n" +
                "                \"createdTime\": \"Apr 7, 2021 3:46:56 PM\"\n" +
                "            }\n" +
                "        ]\n" +
                "    }\n" +
                "}";
        // Only warehouseList is read back from the decoded map, with the same unchecked cast as in
        // main.
        List<Warehouse> warehouseList=(List<Warehouse>) JsonTool.getResponse(json,map).get("warehouseList");
        System.out.println( warehouseList.get(0).getWarehouseName());
        Map<String,Object> maps=new HashMap<>();
    }
    public void MapIntoResultObj(){
    }
}
