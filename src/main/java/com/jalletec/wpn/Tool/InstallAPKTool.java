/*
 * Starts the system package installer on an APK file and chooses the URI form according to the API
 * level.
 */
package com.jalletec.wpn.Tool;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class InstallAPKTool {

	/**
	 * 自动安装apk
	 * @param path
	 * @param AuthorityPre
	 * @param context
	 */
	public static void installAPK(String path,String AuthorityPre, Context context) {
		File file = new File(path);
		Uri fileUri;
		if (Build.VERSION.SDK_INT >= 24) {
			fileUri = FileProvider.getUriForFile(context, AuthorityPre, file);
		}else {
			fileUri = Uri.fromFile(file);
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
