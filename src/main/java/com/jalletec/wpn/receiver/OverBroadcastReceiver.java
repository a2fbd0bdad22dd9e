/*
 * On each broadcast, appends the current user's database ID as one line to Out.txt in a fixed
 * folder on external storage. The write is skipped while that ID is 0. The ID is read from the
 * shared SharedStatic.user, so that object must be set before a broadcast arrives. isSDCARDMounted
 * and mkDir are static helpers that check the external storage state and create a folder.
 */
package com.jalletec.wpn.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import com.jalletec.wpn.util.SharedStatic;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

public class OverBroadcastReceiver extends BroadcastReceiver {
    /**
     * Built once when the class loads, from the external storage root plus a fixed subfolder. It
     * ends in a slash, so a file name can be appended directly.
     */
    private static String Files_PATH=Environment.getExternalStorageDirectory()+"/com.zlct.pdda/Out/";

    @Override
    public void onReceive(Context context, Intent intent) {
            // Writes only for a non-zero ID. With 0 the broadcast is ignored and no file or folder
            // is touched.
            if (SharedStatic.user.getDatabaseID()!=0){
                writeOut(Files_PATH);
            }
            
    }
    public void writeOut(String path){

        // Creates every missing parent folder in one call, so the first run works on a fresh
        // device.
        File dir=new File(Files_PATH);
        if (!dir.exists()){
            dir.mkdirs();
        }
        File out=new File(Files_PATH+"Out.txt");
        // A failure to create the file is only printed, and the method still goes on to open it
        // for writing.
        if (!out.exists()){
            try {
                out.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        BufferedWriter bw = null;
        try {
            // Opened in append mode, so each broadcast adds a line to Out.txt rather than replacing it.
            bw = new BufferedWriter(new FileWriter(out, true));
            // The ID is written as decimal text followed by the platform line separator, so each
            // broadcast adds one line such as 42.
            bw.write(SharedStatic.user.getDatabaseID()+"");
            bw.newLine();
            Log.i("Test", "uid:"+SharedStatic.user.getDatabaseID());
            bw.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }finally{
            // bw stays null if the FileWriter could not be opened, and then close is skipped.
            // Otherwise closing releases the file handle even after a failed write.
            if(bw!=null){
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * 判断sdcard是否被挂载
     */
    public static boolean isSDCARDMounted() {

        // Returns true only for the MEDIA_MOUNTED state. A read-only mount and every other state
        // give false.
        String status = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(status)) {
            return true;
        }
        return false;
    }
    /*建立文件夹*/
    public static File mkDir(String path) {
        // Returns null when external storage is not mounted, and also when creating the folder
        // throws. An existing folder is returned as it is.
        if (!isSDCARDMounted()) {
            return null;
        }
        try {
            File dir = new File(path);
            if (!dir.exists()) /* 判断sd卡上的文件夹是否存在 */
                dir.mkdirs();// 创建文件夹
            return dir;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
