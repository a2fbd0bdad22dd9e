/*
 * Offers an app update when the running version string differs from the available one. Choosing
 * update downloads the package through `DownFiler`. Its success callback builds the local file
 * path and starts the system installer. On API 24 and later the installer receives the file
 * through a `FileProvider` content URI.
 */
package com.jalletec.wpn.Tool;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class UpdateVersionHelper {
    String downFilerUrl="";
    String savePath="";
    Context context;
    String nowVersion;
    String newVersion;
    String providerAuthorities;

    public UpdateVersionHelper(String downFilerUrl, String savePath, Context context, String nowVersion, String newVersion, String providerAuthorities) {
        this.downFilerUrl = downFilerUrl;
        this.savePath = savePath;
        this.context = context;
        this.nowVersion = nowVersion;
        this.newVersion = newVersion;
        this.providerAuthorities = providerAuthorities;
    }

    public void testing(Boolean isForced) {
        // Versions are compared as exact strings, so any difference, even an older "new" version,
        // triggers the prompt.
        if (nowVersion.equals(newVersion)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A forced update cannot be dismissed by back or an outside touch.
        builder.setCancelable(!isForced);
        builder.setTitle("新版本");
        builder.setMessage("您是否要更新到" + newVersion + "版本？");
        builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApacheHttpTool.HttpResultDao httpResultDao = new ApacheHttpTool.HttpResultDao() {

                    @Override
                    public void parseNetData(Object jsonObjectStr, int code) {
                        // The file name is the part of the URL after the last '/'; `savePath` must
                        // already end with a separator, as in "/sdcard/dl/" plus "app.apk" giving
                        // "/sdcard/dl/app.apk".
                        String fileName = downFilerUrl.substring(downFilerUrl.lastIndexOf("/") + 1);        //获取文件名字
                        String realFileName = savePath + fileName;
                        installAPK(realFileName, providerAuthorities, context);
                    }

                    @Override
                    public void doErrorNet(int errorcode) {

                    }

                    @Override
                    public void doRequestNet(int code) {

                    }
                };
                DownFiler mcd = new DownFiler(context);
                mcd.startDownFile(downFilerUrl, savePath, 1, httpResultDao);
            }

        });
        // The cancel button appears only when `isForced` is explicitly false.
        if (isForced != null && !isForced) {//不是强制更新时可取消
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }

    //安装应用
    public void installAPK(String realFileName, String providerAuth, Context context) {

        Uri fileUri;
        File file = new File(realFileName);
        if (Build.VERSION.SDK_INT >= 24) {
            fileUri = FileProvider.getUriForFile(context, providerAuth, file);
        } else {
            fileUri = Uri.fromFile(file);
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        //授予临时读写权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
