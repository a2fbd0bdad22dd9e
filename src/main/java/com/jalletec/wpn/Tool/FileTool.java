/*
 * Collects file helpers used across the app: fixed storage paths on external storage, a check that
 * the SD card is mounted, creation of files and directories, copying of files and streams, reading
 * a file into bytes, and deriving names from paths, URLs and content URIs. The creation helpers
 * return null instead of throwing when the card is absent or an exception occurs, so callers must
 * check the result.
 */
package com.jalletec.wpn.Tool;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.jalletec.wpn.util.DateTool;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件处理驱动类
 */
public class FileTool {

	/**
	 * Files_PATH and Files_Out_PATH are not final and can be reassigned at run time; all four
	 * paths end with a slash so that names can be appended directly.
	 */
	public static String Files_PATH = Environment.getExternalStorageDirectory() + "/com.zbtec/Files/";
	public final static String IMAGE_CACHE_PATH = Environment.getExternalStorageDirectory() + "/com.zbtec/ImageCrach/";
	public final static String APK_PATH = Environment.getExternalStorageDirectory() + "/com.zbtec/apk/";
	public static String Files_Out_PATH = Environment.getExternalStorageDirectory() + "/com.zbtec/Out/";

	/**
	 * 判断SD卡ian是否安装
	 * 
	 * @return
	 */
	public static boolean isSDCARDMounted() {
		String status = Environment.getExternalStorageState();
		// The string compared is the value of Environment.MEDIA_MOUNTED; any other state,
		// including read-only, counts as not mounted.
		if ("mounted".equals(status)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 根据文件路径获得文件名
	 * 
	 * @param pathandname
	 * @return
	 */
	public static String getFileName(String pathandname) {
		File file = new File(pathandname);
		// Returns an empty string instead of a name when nothing exists at the path.
		if (file.exists()) {
			return file.getName();
		} else {
			return "";
		}
	}

	/**
	 * 根据Uri获取文件路径
	 * 
	 * @param context
	 * @param uri
	 * @return
	 */
	public static String getPath(final Context context, final Uri uri) {
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			String[] projection = { "_data" };
			Cursor cursor = null;
			try {
				// For content URIs the path is read from the _data column of the first row; a
				// failed query, a missing column or an empty result falls through to the final
				// return of null.
				cursor = context.getContentResolver().query(uri, projection, null, null, null);
				int column_index = cursor.getColumnIndexOrThrow("_data");
				if (cursor.moveToFirst()) {
					return cursor.getString(column_index);
				}
			} catch (Exception e) {

			}

		} else if ("file".equalsIgnoreCase(uri.getScheme())) {

			return uri.getPath();
		}

		return null;
	}

	/**
	 * 创建临时文件
	 * 
	 * @param keyWord
	 * @return
	 */
	public static File createTempFile(String keyWord) {
		String time = DateTool.getTimestamp();

		if (isSDCARDMounted()) {
			File tempDistFile = new File(Files_PATH);
			try {
				// The name is the timestamp followed by keyWord; an existing file with that name
				// is deleted and then recreated empty.
				String filePath = tempDistFile.getPath() + File.separator + time + keyWord;
				File tempFile = new File(filePath);
				if (!tempFile.getParentFile().exists()) {
					tempFile.getParentFile().mkdirs();
				}
				if (tempFile.exists()) {
					tempFile.delete();
				}
				tempFile.createNewFile();
				return tempFile;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 在SD卡中创建文件
	 * 
	 * @param file
	 * @return
	 */
	public static File createFile(File file) {

		if (isSDCARDMounted()) {
			try {
				if (!file.getParentFile().exists()) {
					file.getParentFile().mkdirs();
				}
				// Deleting first means the returned file starts out empty.
				if (file.exists()) {
					file.delete();
				}
				file.createNewFile();
				return file;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	/**
	 * 复制文件
	 * 
	 * @param fromFile
	 * @param toFile
	 * @return
	 */
	public static boolean copyFile(File fromFile, File toFile) {

		try {
			// Copies in 5 KB chunks and returns false on any exception.
			FileInputStream fileInputStream = new FileInputStream(fromFile);
			BufferedInputStream fin = new BufferedInputStream(fileInputStream);
			FileOutputStream fileOutputStream = new FileOutputStream(toFile);

			BufferedOutputStream fot = new BufferedOutputStream(fileOutputStream);
			int c;
			byte[] buffer = new byte[5 * 1024];
			while ((c = fin.read(buffer)) != -1) {
				fot.write(buffer, 0, c);
			}

			fot.flush();
			fin.close();
			fot.close();
			fileOutputStream.close();
			fileInputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * 将流中读取的内容复制到目标流
	 * 
	 * @param source
	 *            原流
	 * @param dest
	 *            目标流
	 * @throws IOException
	 */
	public static void copyStream(InputStream source, OutputStream dest) throws IOException {

		int n;

		int bufferSize = 8 * 1024;

		byte[] buffer = new byte[bufferSize];

		// Reads 8 KB at a time until the end of the stream; neither stream is closed or flushed
		// here, so the caller owns both.
		while ((n = source.read(buffer, 0, bufferSize)) != -1) {

			dest.write(buffer, 0, n);

		}

	}

	/**
	 * 创建一个临时文件，用于存储图片的压缩包，和图片
	 * 
	 * @return
	 */
	public static File createTempFile() {
		File mTempOutImgFile = null;
		try {
			// Always the same file, fmcg.jpg in the image cache, so each call discards what the
			// previous call left there; an IOException is only printed, and the File is still
			// returned.
			String fileUrl = IMAGE_CACHE_PATH + "fmcg.jpg";
			mTempOutImgFile = new File(fileUrl);
			if (mTempOutImgFile.exists()) {
				mTempOutImgFile.delete();
			}
			if (!mTempOutImgFile.getParentFile().exists()) {
				mTempOutImgFile.getParentFile().mkdirs();
			}
			mTempOutImgFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return mTempOutImgFile;
	}

	public static byte[] getBytesFromFile(String filePath) throws Exception {
		File file = new File(filePath);
		byte[] bytesArray = null;
		// A missing file gives null rather than an empty array.
		if (file.exists()) {
			FileInputStream fis = new FileInputStream(file);
			ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
			byte[] b = new byte[1000];
			int n;
			while ((n = fis.read(b)) != -1) {
				bos.write(b, 0, n);
			}
			fis.close();
			bos.close();
			bytesArray = bos.toByteArray();
		}
		return bytesArray;
	}

	/*************************************************
	 * 获取URL地址的图片名
	 * 
	 * @return 返回图片名
	 *************************************************/
	public static String getImgUrl(String imgUrlStr) {
		String imgname = "";
		if (!"".equals(imgUrlStr)) {
			try {
				int i = imgUrlStr.lastIndexOf("/");
				// The check i > 0 skips a slash at index 0, so "a/b.png" gives "b.png", while
				// "/b.png" or a string with no slash gives an empty name.
				if (i > 0) {
					imgname = imgUrlStr.substring(i + 1, imgUrlStr.length());
				}
			} catch (Exception e) {
			}
		}
		return imgname;
	}

	/**
	 * 在SD卡中创建目录
	 * 
	 * @param filepath
	 * @return
	 */
	public static File mkDir(String filepath) {
		if (isSDCARDMounted()) {
			try {
				File file = new File(filepath);
				if (!file.exists()) {
					file.mkdirs();
				}
				return file;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

}
