/*
 * Stores app settings, login data and cached objects in the app's default SharedPreferences
 * through one lazily created instance. Each typed setter writes its key through a single shared
 * Editor and commits synchronously, returning whether the write reached storage. The generic put
 * methods write through the same Editor but apply asynchronously and report nothing. Getters read
 * the current preferences on every call and fall back to a default, which is mostly an empty
 * string. The menu list and the user object are stored as Gson JSON text and parsed back when
 * read.
 */
package com.jalletec.wpn.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalletec.wpn.model.hb_model.HbUser;
import com.jalletec.wpn.model.kaida_model.Mob_AuthMenuList;

import java.util.List;

/**
 * ClassName: PreferencesUtil
 * Description : SharedPreferences 缓存
 */

public class PreferencesUtil {

    private static PreferencesUtil instance = null;

    /**
     * Created once and reused by every setter. Puts stay pending in it until the next commit or
     * apply, which then writes all of them together.
     */
    private SharedPreferences.Editor mEditor;

    private Context context;

    private PreferencesUtil(Context context) {
        this.context = context;
        // The context must be assigned before this call, because getEditor reads the preferences
        // through it.
        mEditor = getEditor();
    }

    private SharedPreferences.Editor getEditor() {
        return getSharedPreferences().edit();
    }

    /**
     * Being synchronized, concurrent first calls create only one instance. The first caller's
     * Context is kept, and the contexts of later calls are ignored.
     */
    public synchronized static PreferencesUtil getInstance(Context context) {
        if (instance == null) {
            instance = new PreferencesUtil(context);

        }
        return instance;
    }

    private SharedPreferences getSharedPreferences() {
        // Fetched again on each call; for the same package, the platform returns the same default
        // preference file.
        return PreferenceManager.getDefaultSharedPreferences(context);

    }


    public boolean setMob(List<Mob_AuthMenuList> mobList) {
        Gson gson = new Gson();
        // The whole list becomes one JSON array string under "mob"; a null list is written as the
        // JSON text null.
        String mobListStr = gson.toJson(mobList);
        mEditor.putString("mob", mobListStr);
        // commit blocks until the write finishes and returns false if it failed; the other typed
        // setters below behave the same way.
        return mEditor.commit();
    }

    public List<Mob_AuthMenuList> getMob() {
        Gson gson = new Gson();
        // If "mob" was never written, the default "" makes Gson return null, so callers get null
        // instead of an empty list.
        String userStr = getSharedPreferences().getString("mob", "");
        // The anonymous TypeToken subclass keeps the generic element type, so the elements come
        // back as Mob_AuthMenuList objects instead of generic maps.
        return gson.fromJson(userStr, new TypeToken<List<Mob_AuthMenuList>>() {
        }.getType()); // 使用TypeToken将Json解析成一个List属性
    }

    public String getFHNote() {
        return getSharedPreferences().getString("fNo", "");
    }

    public boolean setFHNote(String fNo) {
        mEditor.putString("fNo", fNo);
        return mEditor.commit();
    }

    public String getHeatNote() {
        return getSharedPreferences().getString("hNo", "");
    }

    public boolean setHeatNote(String hNo) {
        mEditor.putString("hNo", hNo);
        return mEditor.commit();
    }

    public boolean setUserObject(HbUser user) {
        Gson gson = new Gson();
        String userStr = gson.toJson(user); // 将user对象转为json字符串
        mEditor.putString("user", userStr);
        return mEditor.commit();
    }

    public HbUser getUserObject() {
        Gson gson = new Gson();

        // A null default separates "never saved", which returns null, from a saved user, whose
        // JSON is then parsed.
        String userStr = getSharedPreferences().getString("user", null);
        if (userStr == null) {
            return null;
        }
        return gson.fromJson(userStr, new TypeToken<HbUser>() {
        }.getType()); // 使用TypeToken将Json解析成HbUser对象
    }

    public boolean setUserName(String userName) {
        mEditor.putString("userName", userName);
        return mEditor.commit();
    }

    public String getPort() {
        // Falls back to "8087" when the key was never set, unlike the string getters that fall
        // back to "".
        return getSharedPreferences().getString("Port", "8087");
    }

    public boolean setPort(String Port) {
        mEditor.putString("Port", Port);
        return mEditor.commit();
    }

    public String getIp() {
        return getSharedPreferences().getString("IP", "");
    }

    public boolean setIp(String IP) {
        mEditor.putString("IP", IP);
        return mEditor.commit();
    }

    public String getSysAdress() {
        return getSharedPreferences().getString("adress", "");
    }

    public boolean setSysAdress(String adress) {
        mEditor.putString("adress", adress);
        return mEditor.commit();
    }


    public String getRoot() {
        return getSharedPreferences().getString("Root", "");
    }

    public boolean setRoot(String Root) {
        mEditor.putString("Root", Root);
        return mEditor.commit();
    }

    public String getUserID() {
        return getSharedPreferences().getString("UID", "");
    }

    public String getUserName() {
        return getSharedPreferences().getString("userName", "");
    }


    public boolean setUserID(String UID) {
        mEditor.putString("UID", UID);
        return mEditor.commit();
    }

    public boolean getIsRememberPassWord() {
        return getSharedPreferences().getBoolean("isRememberPassWord", false);
    }

    public boolean setIsRememberPassWord(boolean isRememberPassWord) {
        mEditor.putBoolean("isRememberPassWord", isRememberPassWord);
        return mEditor.commit();
    }

    public boolean getIsVersionUpdate() {
        return getSharedPreferences().getBoolean("isVersionUpdate", false);
    }

    /**
     * Writes the same "isVersionUpdate" key that getIsVersionUpdate reads, which stays false until
     * this stores true.
     */
    public boolean setIsvVersionUpdate(boolean isRememberPassWord) {
        mEditor.putBoolean("isVersionUpdate", isRememberPassWord);
        return mEditor.commit();
    }

    public String getPassword() {
        return getSharedPreferences().getString("passWord", "");
    }

    public String getLDate() {
        return "";
    }

    public boolean setPassword(String passWord) {
        mEditor.putString("passWord", passWord);
        return mEditor.commit();
    }

    public String getGroupCode() {
        return getSharedPreferences().getString("groupCode", "");
    }

    public boolean setGroupCode(String groupCode) {
        mEditor.putString("groupCode", groupCode);
        return mEditor.commit();
    }

    public String getUserCode() {
        return getSharedPreferences().getString("usercode", ""); // default userCode
    }


    public boolean setUserCode(String setUserCode) {
        // The key is the all-lower-case "usercode", which matches the key getUserCode reads.
        mEditor.putString("usercode", setUserCode);
        return mEditor.commit();
    }

    public boolean setAndroidID(String setAndroidID) {
        mEditor.putString("androidID", setAndroidID);
        return mEditor.commit();
    }

    public String getAndroidID() {
        return getSharedPreferences().getString("androidID", ""); // default androidID
    }


    public boolean setLDate(String time) {
        mEditor.putString("ldate", time);
        return mEditor.commit();
    }

    public boolean setJSESSIONID(String time) {
        mEditor.putString("JSESSIONID", time);
        return mEditor.commit();
    }

    public String getJSESSIONID() {
        return getSharedPreferences().getString("JSESSIONID", "");
    }

    public boolean setNewMessageID(String time) {
        mEditor.putString("newMessageId", time);
        return mEditor.commit();
    }

    public String getNewMessageID() {
        return getSharedPreferences().getString("newMessageId", "");
    }

    public String getBluetoothMacAddress() {
        return getSharedPreferences().getString("BluetoothMacAddress", "");
    }

    public boolean setBluetoothMacAddress(String macAddress) {
        mEditor.putString("BluetoothMacAddress", macAddress);
        return mEditor.commit();
    }


    // 存储
    public void putInt(String key, int value) {
        // apply returns at once and writes to disk in the background. The new value is visible to
        // getters straight away, but no success result is available.
        SharedPreferences.Editor editor = mEditor.putInt(key, value);
        editor.apply();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = mEditor.putString(key, value);
        editor.apply();
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = mEditor.putBoolean(key, value);
        editor.apply();
    }

    public void putFloat(String key, float value) {
        SharedPreferences.Editor editor = mEditor.putFloat(key, value);
        editor.apply();
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = mEditor.putLong(key, value);
        editor.apply();
    }

    /**
     * The second argument is the fallback returned when the key is absent. Reading a key that was
     * stored with a different type throws a ClassCastException.
     */
    public int getInt(String key, int value) {
        return getSharedPreferences().getInt(key, value);
    }

    public String getString(String key, String value) {
        return getSharedPreferences().getString(key, value);
    }

    public boolean getBoolean(String key, boolean value) {
        return getSharedPreferences().getBoolean(key, value);
    }

    public float getFloat(String key, float value) {
        return getSharedPreferences().getFloat(key, value);
    }



}
