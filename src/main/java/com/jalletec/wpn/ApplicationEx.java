/*
 * Sets up process-wide state when the app starts. It installs the crash handler, records this
 * object as the static singleton, builds the DatabaseHelper and keeps the application context in a
 * static field. Other code reaches it through getInstance and getContext, which return null until
 * onCreate has run.
 */
package com.jalletec.wpn;

import android.app.Application;
import android.content.Context;

import com.jalletec.wpn.Tool.CrashHandler;
import com.jalletec.wpn.Tool.StorageTool;
import com.jalletec.wpn.db.DatabaseHelper;

public class ApplicationEx extends Application {
    final String TAG = ApplicationEx.class.getName();
    /**
     * Assigned in onCreate, so getInstance returns null if it is called before the application is
     * created.
     */
    private static ApplicationEx application;
    private CrashHandler crashHandler;
    private StorageTool storageTool;
    DatabaseHelper mDatabaseHelper; 
    private  static final int MEMORY_SIZE=51200; 
    /**
     * Holds at most one listener, and each call to setWXPayListener replaces the previous one.
     */
    public WXPayListener mWXListener;

    public void setStorageTool(StorageTool storageTool) {
        this.storageTool = storageTool;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public interface WXPayListener{
        void onPayRes();
    }
    //微信支付后的监听器
    public void setWXPayListener(WXPayListener listener){
        mWXListener=listener;
    }


    private static Context mContext;
    public static ApplicationEx getInstance() {
        return application;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // The crash handler is set up before the singleton and database, so it is already in place
        // for the rest of onCreate.
        crashHandler = CrashHandler.getInstance();
        crashHandler.init(this);
        application = this;
        mDatabaseHelper = new DatabaseHelper(ApplicationEx.this);
        mContext = getApplicationContext();

    }


    public static Context getContext() {
        return mContext;
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only asks the runtime to collect garbage when the system reports low memory, and the
        // runtime may ignore the request.
        System.gc();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
