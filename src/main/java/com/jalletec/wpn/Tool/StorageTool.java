/*
 * Holds app-wide storage in one lazily created instance. That instance keeps in-memory maps and
 * lists shared between screens, a cached logged-in user backed by preferences, and lazily built
 * preference, database, DAO and config helpers that all use the `Context` from the first
 * `getStorageTool` call. Messages are saved by wrapping them in generic `DataBaseObject` rows, and
 * the highest message ID seen is recorded in preferences. `getRequestParams` combines the device
 * ID, user and group code into the common request fields.
 */
package com.jalletec.wpn.Tool;

import android.app.Activity;
import android.content.Context;

import com.jalletec.wpn.bean.BillDetailBean;
import com.jalletec.wpn.db.DataBaseObject;
import com.jalletec.wpn.db.DataBaseObjectDao;
import com.jalletec.wpn.db.DatabaseHelper;
import com.jalletec.wpn.db.Message;
import com.jalletec.wpn.model.hb_model.HbUser;
import com.jalletec.wpn.model.kaida_model.Mob_AuthMenuList;
import com.jalletec.wpn.util.PreferencesUtil;
import com.jalletec.wpn.util.SharedStatic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 存储数据相关处理
 */
public class StorageTool  {

    /**
     * Static, so the device ID read or generated once is shared by every instance.
     */
    static String androidID="";

    public List<BillDetailBean> billDetailBeanList = new ArrayList<>(0);


    public List<Mob_AuthMenuList> menu = new ArrayList<>();


    public Map<String, List> addBillMap = new LinkedHashMap<>();


    public Map<Integer, Object> selectedObject = new LinkedHashMap<>();


    public Map<String, List> mapListString = new LinkedHashMap<>();
    public Map<String, Map> mapMapString = new LinkedHashMap<>();
    public Map<Integer, List> mapListInteger = new LinkedHashMap<>();
    public Map<Integer, Map> mapMapInteger = new LinkedHashMap<>();
    public Map<String, Object> mapObject = new LinkedHashMap<>();


    private HbUser user;

    public HbUser getUser() {
        if(user==null){
            // Loaded from preferences on first access only; later calls return the cached object
            // even if preferences change.
            user=getPreferencesUtil().getUserObject();
        }
        return user;
    }

    public Integer getUid(){
        // Returns 0 when no user is stored, so a request from a logged-out session sends "0".
        if(getUser()!=null){
            return getUser().getDatabaseID();
        }
        return 0;
    }

    public String getUserName(){
        if(getUser()!=null){
            return getUser().getUserName();
        }
        return "";
    }

    public void setUser(HbUser user) {
        this.user = user;
        // The user is written to preferences only when none is stored yet, so calling this with a
        // different user changes the in-memory user but keeps the stored one until `clearUser`
        // runs.
        if(getPreferencesUtil().getUserObject()==null){
            getPreferencesUtil().setUserObject(user);
        }
    }

    public void clearUser(){
        // Clears the copy in `SharedStatic`, the cached field and the stored preference, so the
        // next `getUser` finds no user.
        SharedStatic.user=null;
        user=null;
        getPreferencesUtil().setUserObject(null);
    }

    private Activity activity;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    static StorageTool storageTool;

    public static StorageTool getStorageTool(Context context){
        // Only the first caller's context is kept; contexts passed on later calls are ignored.
        if(storageTool==null){
            storageTool=new StorageTool();
            storageTool.context=context;
        }
        return storageTool;
    }
    private PreferencesUtil preferencesUtil;
    private DatabaseHelper databaseHelper;
    private Context context;
    private AppConfig appConfig;

    private Map<String,String> requestParams;

    public Map<String, String> getRequestParams() {
        // A new map on every call, so callers may add their own entries without affecting other
        // requests.
        requestParams=new HashMap<>();
        androidID=getPreferencesUtil().getAndroidID();
        // An empty stored ID means none was saved yet; one is obtained from `ActivityTool` and
        // persisted so later calls reuse it.
        if(androidID.equals("")){
            androidID=ActivityTool.getAndroidID(context);
            getPreferencesUtil().setAndroidID(androidID);
        }
        requestParams.put("androidID",androidID);
        requestParams.put("uid",""+getUid());
        requestParams.put("userName",getUserName());
        requestParams.put("groupCode",getAppConfig().getGroupCode());
        return requestParams;
    }

    public Context getContext() {
        return context;
    }

    public AppConfig getAppConfig() {
        if(appConfig==null){
            // Reads the context from the static singleton instead of this object's own field.
            appConfig=AppConfig.getAppConfig(storageTool.context);
        }
        return appConfig;
    }

    public DatabaseHelper getDatabaseHelper() {
        if(databaseHelper==null){
            databaseHelper = DatabaseHelper.getInstance(context);
        }
        return databaseHelper;
    }

    public void setDatabaseHelper(DatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }

    public PreferencesUtil getPreferencesUtil() {
        if(preferencesUtil==null){
            preferencesUtil =PreferencesUtil.getInstance(context);
        }
        return preferencesUtil;
    }

    public void setPreferencesUtil(PreferencesUtil preferencesUtil) {
        this.preferencesUtil = preferencesUtil;
    }

    private DataBaseObjectDao dataBaseObjectDao;

    public DataBaseObjectDao getDataBaseObjectDao() {
        if(dataBaseObjectDao==null){
            dataBaseObjectDao=new DataBaseObjectDao(context);
        }
        return dataBaseObjectDao;
    }
    //插入一个DataBaseObject到缓存中
    public void insertDataBaseObject(DataBaseObject dataBaseObject){
        getDataBaseObjectDao().insert(dataBaseObject);
    }

    //获取缓存中的所有DataBaseObject
    public List<DataBaseObject> findAllDataBaseObject(){
        return getDataBaseObjectDao().selectAll();
    }

    //根据条件查找DataBaseObject
    public List<DataBaseObject> findAllByObject(Map<String,Object> dataBaseObjectMap){
        return getDataBaseObjectDao().queryByObject(dataBaseObjectMap);
    }



    //保存一个消息到缓存
    public void saveMessage(Message message){
        //获取message 转类型为  DataBaseObject
        DataBaseObject dataBaseObject=new DataBaseObject();
        // Messages share the generic table, told apart by type "Message"; the content goes in
        // `free1` and the message's database ID in `intFree1`.
        dataBaseObject.setType("Message");
        dataBaseObject.setFree1(message.getContent());
        dataBaseObject.setIntFree1(message.getDatabaseID());
        insertDataBaseObject(dataBaseObject);

    }
    //保存一组消息到缓存
    public void saveListMessage(List<com.jalletec.wpn.db.Message> list){
        // Tracks the largest database ID in the batch; an empty list leaves it at 0.
        Integer maxID=0;
        for (com.jalletec.wpn.db.Message message:list){
            saveMessage(message);
            if(message.getDatabaseID()>maxID){
                maxID=message.getDatabaseID();
            }
        }
        String nowID=getPreferencesUtil().getNewMessageID();
        // The stored newest ID only moves up: with "12" stored and a batch holding IDs 5 and 20,
        // "20" is saved; a batch topping out at 8 leaves "12". If nothing is stored yet, the batch
        // maximum is saved even when it is 0.
        if(nowID.equals("") || maxID>Integer.valueOf(nowID)){
            getPreferencesUtil().setNewMessageID(""+maxID);
        }

    }
    public void clearAll(){
        // Empties the four keyed maps and the bill detail list; `menu`, `addBillMap`,
        // `selectedObject` and `mapObject` keep their contents.
        mapListString.clear();
        mapMapString.clear();
        mapListInteger.clear();
        mapMapInteger.clear();
        billDetailBeanList.clear();
    }
}
