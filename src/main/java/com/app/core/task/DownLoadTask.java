/*
 * Downloads one URL with several FileDownloadThread workers and reports the outcome to a Handler.
 * run reads the content length and splits it into equal blocks. It starts one worker per block,
 * then polls every worker until all report completion. An unknown length or any exception sends
 * message 258 carrying cmd; success sends a message whose what is cmd, arg1 is 1 and obj is a list
 * of downloaded bytes then total bytes.
 */
package com.app.core.task;

import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

import com.app.core.FileDownloadThread;
import com.jalletec.wpn.util.CommonUtil;

import java.io.File;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * 多线程文件下载
 * 
 */
public class DownLoadTask implements Runnable {
	private String downloadUrl;
	private int threadNum;
	private String filePath;
	private Handler mHandler;
	private ProgressBar mProgressbar;
	private int blockSize;
	int cmd;

	public DownLoadTask(Handler mHandler, String downloadUrl, int cmd, int threadNum, String filePath) {
		this.downloadUrl = downloadUrl;//下载路径
		this.threadNum = threadNum;//线程数
		this.filePath = filePath;//文件路径
		this.mHandler = mHandler;
		this.cmd = cmd;
	}

	@Override
	public void run() {
		FileDownloadThread[] fds = new FileDownloadThread[threadNum];
		try {
			
			URL url = new URL(downloadUrl);
			URLConnection conn = url.openConnection();
			int realLength = conn.getContentLength();
			// getContentLength returns -1 when the server sends no length, so this check catches
			// both unknown and empty content.
			if(realLength<=0)
			{
				//表示下载文件失败
				CommonUtil.writeExceptionToLog("读取文件失败");
				Message msg = new Message();
				msg.what = 258;
				msg.obj = cmd;
				mHandler.sendMessage(msg);
				return;
			}
			/**
			 * 如果整除,则每个线程只用下载blockSize个字节的内容.如果不整除,则除最后一个线程外剩下的线程只用下载blockSize个字节的内容,最后一个线程下载剩下的内容
			 */
			if (realLength % threadNum == 0) {
				blockSize = (realLength / threadNum);
			} else {
				// Rounding up lets threadNum blocks cover the whole file: 10 bytes over 3 threads
				// gives blockSize 4, covering 12. A threadNum of 0 makes the remainder test above
				// throw ArithmeticException, which the catch turns into message 258.
				blockSize = (realLength / threadNum) + 1;
			}
			File file = new File(filePath);
			for (int threadId = 0; threadId < fds.length; threadId++) {
				/**
				 * 开启线程下载文件,threadId为线程号
				 */
				fds[threadId] = new FileDownloadThread(url, file,
						blockSize, (threadId+1));
				fds[threadId].setName("Thread:" + threadId);
				fds[threadId].start();
			}
			boolean isfinished = false;
			int downloadedAllSize = 0;
			/**
			 * 循环判断所有线程是否完成下载
			 */
			while (isfinished == false) {
				// Each pass resets the sum, so the reported size is the total from the pass that
				// found every worker completed.
				isfinished = true;
				/**
				 * 累加每个线程完成的下载的文件大小
				 */
				downloadedAllSize = 0;
				for (int i = 0; i < fds.length; i++) {
					downloadedAllSize += fds[i].getDownloadLength();
					if (fds[i].isCompleted() == false) {
						isfinished = false;
					}
				}
			}
			List<Integer> list = new ArrayList<Integer>();
			//已下载大小
			list.add(downloadedAllSize);
			//文件总大小
			list.add(realLength);
			Message msg = new Message();
			msg.what = Integer.valueOf(cmd);
			msg.obj = list;
			msg.arg1 = 1;
			mHandler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			//表示下载文件失败
			CommonUtil.writeExceptionToLog(e.toString());
			Message msg = new Message();
			msg.what = 258;
			msg.obj = cmd;
			mHandler.sendMessage(msg);
		}
	}

}
