/*
 * Routes diagnostic text to Logcat and, for exception text, also appends it with a timestamp to
 * SysLog.txt under FileTool.Files_PATH. The static formatter, directory and file are shared by
 * every call.
 */
package com.jalletec.wpn.Tool;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppLogController {

	static SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	static File dir = new File(FileTool.Files_PATH);
	/**
	 * Built when the class is first loaded, from whatever Files_PATH holds at that moment.
	 */
	static File file = new File(FileTool.Files_PATH + "SysLog.txt");

	public static void printLog(Object object, String data) {
			// The tag is the runtime class name of object, so object must not be null.
			Log.d("<" + object.getClass().getName() + ">", data);

	}

	public static void printHttpLog(String URL_DESC, String data) {

			Log.d("HTTP:" + URL_DESC, "url[" + data + "]");

	}

	public static void printTestLog(String data) {

			Log.d("测试Log", data);

	}

	public static void writeExceptionToLog(String ex) {

			Log.i("Log", "Log=="+ex);
			writeLogToFile(ex);

	}

	public static void writeLogToFile(String content) {

		Date currDATE = new Date();
		String     currLONGTIME = formatter.format(currDATE);
		if (!dir.exists()){
			dir.mkdirs();

		}
		// A failure to create the file is only printed; the writer below then reports any error of
		// its own.
		if (!file.exists()){
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		BufferedWriter bw = null;
		try {
			// Append mode keeps earlier entries, and each entry is one line made of the formatted
			// time, a space, the content and then CRLF.
			bw = new BufferedWriter(new FileWriter(file,true));
			bw.write(currLONGTIME + " " + content + "\r\n");
			bw.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}finally {
			if (bw != null) {
				try {
					bw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

}
