/*
 * Downloads one file from a URL into a local directory on a background thread and reports progress
 * through a Handler. The worker writes the shared fields filename, fileSize and downLoadFileSize.
 * It then posts message 0 when copying starts, 1 after each chunk, 2 when finished and -1 on any
 * exception. The handler shows and updates the progress dialog when asked to, and on completion
 * hands responseCode to the supplied HttpResultDao.
 */
package com.jalletec.wpn.Tool;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownFiler {
	ProgressDialog progressDialog;
	String filename;
	String fileNa;
	String fileEx;
	int downLoadFileSize;
	int fileSize;
	Context context;

	/**
	 * Created with the no-argument constructor, so it binds to the Looper of the constructing
	 * thread; construct DownFiler on the UI thread so that the toast and dialog run there.
	 */
	private Handler handler = new Handler()

	{
		@Override

		public void handleMessage(Message msg) {
			if (!Thread.currentThread().isInterrupted()) {

				Bundle bundle = msg.getData();
				switch (msg.what)

				{
					case -1:
						String error = msg.getData().getString("error");
						Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
						if (progressDialog != null) {
							progressDialog.cancel();
						}
						break;

					// There is no break here: after showing the dialog it falls through to case 1,
					// which sets the first progress value.
					case 0:
						int isShowProgressDialog = bundle.getInt("isShowProgressDialog");// 是否显示进度对话框
						if (isShowProgressDialog == 1) {
							initProgressDialog(100);
						}
					case 1:

						// The value is widened to long before multiplying so that large files do
						// not overflow int; for example, 512 of 2048 bytes gives 512*100/2048 =
						// 25. fileSize is nonzero here because down_file throws when it is zero or
						// less.
						int downLoadProgress = (int) ((long) downLoadFileSize * 100 / fileSize);// 计算下载进度百分比
						if (bundle.getInt("isShowProgressDialog") == 1) {
							progressDialog.setProgress(downLoadProgress);
						}

						break;

					case 2:

						// The dao travels inside the message bundle and, once the stream is
						// exhausted, receives the fixed code "200" together with the caller's
						// responseCode.
						int responseCode = bundle.getInt("responseCode");
						int showDialog = bundle.getInt("isShowProgressDialog");
						if (showDialog == 1) {
							progressDialog.cancel();
						}
						((ApacheHttpTool.HttpResultDao) bundle.getSerializable("dao")).parseNetData("200", responseCode);
						break;
				}

			}
			super.handleMessage(msg);
		}

		;

	};

	/**
	 * 构造函数
	 *
	 * @param context
	 */
	public DownFiler(Context context) {
		this.context = context;

	}

	public void startDownFile(final String fileNetUrl, final String fileLocalDir, final int responseCode, final ApacheHttpTool.HttpResultDao dao) {

		startDownFile(fileNetUrl, fileLocalDir, responseCode, true, dao);
	}

	/**
	 * The flag is passed on as 1 or 0 because it travels in the message Bundle as an int, which
	 * the handler compares with 1.
	 */
	public void startDownFile(final String fileNetUrl, final String fileLocalDir, final int responseCode, final boolean isShowProgressDialog, final ApacheHttpTool.HttpResultDao dao) {


		if (isShowProgressDialog) {
			new Thread() {
				@Override
				public void run() {
					try {
						down_file(fileNetUrl, fileLocalDir, responseCode, 1, dao);
					} catch (Exception e) {
						e.printStackTrace();
						sendError(e);
					}
				}
			}.start();
		} else {
			new Thread() {
				@Override
				public void run() {
					try {
						down_file(fileNetUrl, fileLocalDir, responseCode, 0, dao);
					} catch (Exception e) {
						e.printStackTrace();
						sendError(e);
					}
				}
			}.start();
		}
	}

	/*
	 * 下载文件的主要方法
	 *
	 * @throws IOException
	 */

	public void down_file(String url, String localDir, int responseCode, int isShowProgressDialog, ApacheHttpTool.HttpResultDao dao) throws IOException {

		// Everything after the last slash becomes the file name, so ".../pkg/app.apk" gives
		// "app.apk"; localDir is joined without a separator, so it must end with one.
		filename = url.substring(url.lastIndexOf("/") + 1);// 通过下载文件的地址，得到包括扩展名的文件名

		URL myURL = new URL(url);

		URLConnection conn = myURL.openConnection();

		conn.connect();

		InputStream is = conn.getInputStream();// 建立一个与更新文件的输入流

		this.fileSize = conn.getContentLength();

		// A missing or zero Content-Length aborts the download, which also prevents division by
		// zero in the percentage.
		if (this.fileSize <= 0) {

			throw new RuntimeException("无法获知文件大小 "); // 如果文件错误，抛出异常

		}

		if (is == null) {

			throw new RuntimeException("stream is null");

		}

		File filed = new File(localDir);

		File downFile = new File(localDir + filename);// 将文件下载到储存卡指定目录，指定文件名

		if (!filed.exists()) {

			filed.mkdirs();

		}

		if (!downFile.exists()) {

			downFile.createNewFile();

		}

		// Opened without append, so an existing file with the same name is overwritten.
		FileOutputStream fos = new FileOutputStream(localDir + filename);

		byte buf[] = new byte[1024];

		downLoadFileSize = 0;

		sendMsg(0, responseCode, isShowProgressDialog, dao); // 通过handler传递ProgressDialog初始化下载
		while (true) {

			int numread = is.read(buf);

			if (numread == -1)

			{

				break;

			}

			fos.write(buf, 0, numread);

			downLoadFileSize += numread;

			// One message is posted for every buffer of up to 1024 bytes that is read.
			sendMsg(1, responseCode, isShowProgressDialog, dao);

			}
		sendMsg(2, responseCode, isShowProgressDialog, dao);
		try

		{

			is.close();

		}

		catch (Exception ex)

		{

			Log.e("tag", "error: " + ex.getMessage(), ex);

		}

	}

	/** 下载失败：提示错误并关闭进度框 */
	private void sendError(Exception e) {
		Message msg = handler.obtainMessage(-1);
		msg.getData().putString("error", "下载失败：" + e.getMessage());
		handler.sendMessage(msg);
	}

	private void sendMsg(int flag, int responseCode, int isShowProgressDialog, ApacheHttpTool.HttpResultDao dao) {

		Message msg = new Message();

		msg.what = flag;

		Bundle bundle = new Bundle();// 携带回调所需的参数

		bundle.putInt("responseCode", responseCode);

		bundle.putInt("isShowProgressDialog", isShowProgressDialog);

		bundle.putSerializable("dao", dao);

		msg.setData(bundle);

		handler.sendMessage(msg)

		;

	}

	private void initProgressDialog(int fileSize) {

		progressDialog = new ProgressDialog(context);

		progressDialog.setProgress(0);// 设置进度条的初始值

		progressDialog.setTitle("正在下载...");

		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);// 设置样式

		progressDialog.setCancelable(false);// 设置对话框不可取消

		progressDialog.setCanceledOnTouchOutside(false);// 设置点击进度对话框外的区域对话框不消失

		progressDialog.setMax(fileSize);

		progressDialog.show();

	}

}
