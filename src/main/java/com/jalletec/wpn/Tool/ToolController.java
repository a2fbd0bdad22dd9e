/*
 * Provides one shared entry point that hands out the storage singleton, app config and JSON
 * helper. Each call to `getToolController` swaps in the caller's context and activity. The storage
 * tool and app config, however, are created once with whichever context was current at first use
 * and are kept after that.
 */
package com.jalletec.wpn.Tool;

import android.app.Activity;
import android.content.Context;

public class ToolController {


    private Context context;
    private Activity activity;
    static ToolController toolController;

    public static ToolController getToolController(Context context, Activity activity){
        if(toolController==null){
            // The first call builds the instance; later calls only replace its context and
            // activity, leaving cached helpers alone.
            toolController=new ToolController(context,activity);
        }else{
            toolController.setContext(context);
            toolController.setActivity(activity);
        }
        return toolController;
    }

    public ToolController(Context context, Activity activity){
        this.context=context;
        this.activity=activity;
    }

    private StorageTool storageTool;

    public StorageTool getStorageTool(){
        if(storageTool==null){
            // Created lazily from the current context, but `StorageTool` keeps whichever context
            // it received first.
            storageTool=StorageTool.getStorageTool(context);
        }
        return storageTool;
    }

    public void setStorageTool(StorageTool storageTool) {
        this.storageTool = storageTool;
    }

    private AppConfig appConfig;

    public AppConfig getAppConfig() {
        if(appConfig==null){
            appConfig=AppConfig.getAppConfig(context);
        }
        return appConfig;
    }

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }


    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }



    public static JsonTool getJsonTool(){
        // Returns a new `JsonTool` on every call; no instance is cached.
        return new JsonTool();
    }
}
