/*
 * Runs each HTTP GET, form POST or file download on its own background thread and hands the
 * response text back through a Handler. The static getHttp, postHttp and downFiles entry points
 * build an instance with a type tag and start it. run picks requestData, post or downFile by that
 * tag, then result packs the text, the caller's responseCode and the callback into a Message.
 * Because the Handler is created while the instance is built, handleMessage runs on the Looper of
 * the calling thread and invokes parseNetData there. All requests share one static cookie store,
 * and the static mcontext keeps whichever Context was passed last.
 */
package com.jalletec.wpn.Tool;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jalletec.wpn.util.CommonUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.util.EntityUtils;

public class ApacheHttpTool extends Thread {
	static Context mcontext;

	/**
	 * Used for both the connect and the read timeout of GET requests: 1000 × 60 = 60000 ms, one
	 * minute. POST and DOWN use the client defaults instead.
	 */
	protected static final int timeout = 1000 * 60;
	protected static final int bufferSize = 1024 * 8;
	protected static final String encode = "UTF-8";
	private static final String TAG = "WebClient";
	
	// 共享的Cookie上下文
	static BasicHttpContext context = new BasicHttpContext();
	static {
	   // Every GET, POST and DOWN request runs in a child of this context: the cookie store is
	   // shared, so cookies set by one response, such as a session, go out with later requests,
	   // while each request keeps its own connection attributes.
	   context.setAttribute(ClientContext.COOKIE_STORE, new BasicCookieStore() );
	}
	private static HttpRequestBase mHttpRequest;
	 
	Context mContext;
	
	String url = null;
	Map<String, String> params = null;
	String httpType = null;
	HttpResultDao dao;
	int responseCode;

	String localSaveFilePath;
	
	/**
	 * Callback for one request. parseNetData receives the body text as an Object together with the
	 * responseCode given when the request was started, which is echoed back unchanged.
	 */
	public interface HttpResultDao extends Serializable{
		public void parseNetData(Object obj, int responseCode);
		public void doRequestNet(int responseCode);
		public void doErrorNet(int responseCode);
	}
	
	private ApacheHttpTool(String url, Map<String, String> params,
			String httpType, int responseCode, HttpResultDao dao)
	{
		this.url = url;
		this.params = params;
		this.httpType = httpType;
		this.responseCode = responseCode;
		this.dao = dao;
	}
	
	/**
	 * Same as the other constructor plus the download target. localSaveFilePath comes third here,
	 * but second in the downFiles argument list.
	 */
	private ApacheHttpTool(String url, Map<String, String> params, String localSaveFilePath,
			String httpType, int responseCode, HttpResultDao dao){
		this.url = url;
		this.params = params;
		this.httpType = httpType;
		this.responseCode = responseCode;
		this.dao = dao;
		this.localSaveFilePath = localSaveFilePath;
	}

	public static void getHttp(String url, Map<String, String> params,
			int responseCode, HttpResultDao dao, Context context)
	{
		// Overwritten on every call, so mcontext holds the Context of the latest request and is
		// shared by all threads.
		mcontext = context;
		ApacheHttpTool httpManager = new ApacheHttpTool(url, params, "GET",
				responseCode, dao);
		httpManager.start();
	}

	public static void postHttp(String url, Map<String, String> params,
			int responseCode, HttpResultDao dao, Context context)
	{
		mcontext = context;
		ApacheHttpTool httpManager = new ApacheHttpTool(url, params, "POST",
				responseCode, dao);
		httpManager.start();
	}
	
	public static void downFiles(String url, String localSaveFilePath, Map<String, String> params, 
			int responseCode, HttpResultDao dao, Context context){
		mcontext = context;
		ApacheHttpTool downFileHttpManager = new ApacheHttpTool(url,params, localSaveFilePath , "DOWN", responseCode, dao);
		downFileHttpManager.start();
	}

	/**
	 * A failed request, a caught exception or an unknown type all leave strMsg empty, so the
	 * callback still fires with "" and the fixed state 200 instead of being skipped.
	 */
	@Override
	public void run() {
		String strMsg = "";
		try {
			
			if (httpType != null) {
				if (httpType.equals("GET")) {
					strMsg = requestData(url, params);
				} else if (httpType.equals("POST")) {
					strMsg = post(url, params);
				} else if(httpType.equals("DOWN")){
					strMsg=downFile(url, params, localSaveFilePath);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		result(strMsg, responseCode, 200, dao);
	}

	public String requestData(String url, Map<String, String> params)
			throws Exception {
		// 设置请求参数（每个请求一份，同时进行的请求互不干扰）
		HttpParams httpParams = new BasicHttpParams();
		// 设置连接超时和 Socket 超时
		HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
		HttpConnectionParams.setSoTimeout(httpParams, timeout);
		HttpConnectionParams.setSocketBufferSize(httpParams, bufferSize);

		// 允许重定向
		HttpClientParams.setRedirecting(httpParams, true);

		// 创建 HttpClient 实例
		HttpClient httpClient = new DefaultHttpClient(httpParams);

		if (params != null) {
			// getParamsStr starts the query with "?", so a url "base" with params {id=7} becomes
			// "base?id=7".
			url += getParamsStr(params);
		}
		HttpGet httpGet = new HttpGet(url);
		//写服务器日志
		CommonUtil.writeExceptionToLog("[GET]"+url);
		try {
			Log.i(TAG, "doGet:" + url);
			HttpResponse response = httpClient.execute(httpGet, new BasicHttpContext(context));
			if (response.getStatusLine().getStatusCode() == 200) {
				// 获取响应内容
				return EntityUtils.toString(response.getEntity());
			} else {
				// This exception, like any other in the try, is caught below and rethrown with the
				// same prefix added again. run then turns it into an empty result.
				throw new Exception("Error Response:"
						+ response.getStatusLine().toString());
			}
		} catch (Exception e) {
			throw new Exception("Error Response:" + e.toString());
		} finally {
			// 断开连接（释放资源）
			httpGet.abort();
		}
	}

	/**
	 * Sends params as a UTF-8 form-encoded body using a fresh client with default timeouts. The
	 * body is returned whatever the status code; only encoding, protocol or I/O errors give "".
	 */
	private String post(String url, Map<String, String> params) {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);
		//写服务器日志
		CommonUtil.writeExceptionToLog("[POST]"+url);
		List<BasicNameValuePair> data_value = new ArrayList<BasicNameValuePair>();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				data_value.add(new BasicNameValuePair(entry.getKey(), entry
						.getValue()));
			}
		}
		Log.i(TAG, "doPost:" + url);
		try {
			// 把数据值组装进httppost
			httpPost.setEntity(new UrlEncodedFormEntity(data_value, encode));
			
			HttpResponse httpResponse = httpClient.execute(httpPost, new BasicHttpContext(context));
			HttpEntity entity = httpResponse.getEntity();
			
			System.out.println(httpResponse.getStatusLine().getStatusCode());
			
			return EntityUtils.toString(entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";
}
	
	/**
	 * Streams the response body into localSaveFilePath, creating the file if absent, and
	 * overwrites any earlier content. It returns "" both on success and on failure; a reply other
	 * than 200 writes nothing.
	 */
	public String downFile(String url, Map<String, String> params, String localSaveFilePath){
		    DefaultHttpClient httpClient = new DefaultHttpClient();
			// 构造get请求
			HttpGet httpGet = new HttpGet(url);
			//写服务器日志
			CommonUtil.writeExceptionToLog("[DOWN]"+url);
			try {
					// 获取数据并写入文件(仅在下载文件时使用，其他传文本信息的不可用)
					HttpResponse httpResponse = httpClient.execute(httpGet, new BasicHttpContext(context));
					if (httpResponse.getStatusLine().getStatusCode() != 200) {
						throw new IOException("Error Response:" + httpResponse.getStatusLine());
					}
					HttpEntity entity = httpResponse.getEntity();
					InputStream is = entity.getContent();
					File file = new File(localSaveFilePath);
					if (!file.exists())
						file.createNewFile();
					OutputStream os = new FileOutputStream(file);
					// Reads up to 1 MB at a time. Each chunk is copied into an array of exactly
					// len bytes, so a short final read writes no stale bytes left in the buffer;
					// read returning -1 at end of stream ends the loop.
					byte[] read = new byte[1024 * 1024];
					int len = -1;
					while ((len = is.read(read)) > 0) {
						byte[] newbyte = new byte[len];
						System.arraycopy(read, 0, newbyte, 0, len);
						os.write(newbyte);
					}
					os.flush();
					os.close();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return "";
	}

	/**
	 * Created during construction, so it is bound to the calling thread's Looper. For messages
	 * with what 1, it reads the callback back from the bundle and passes it the body and
	 * responseCode.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				Bundle bundle = msg.getData();
				String value = (String) bundle.get("value");
				int responseCode = bundle.getInt("responseCode");
				int responseState = bundle.getInt("responseState");
				
				dao = (HttpResultDao) bundle.getSerializable("dao");
				dao.parseNetData(value, responseCode);
			}
		}
	};

	/**
	 * Called from the worker thread at the end of run. It packs the value, responseCode,
	 * responseState and callback into a Bundle so the Handler can deliver them on its own thread.
	 */
	public void result(String value, int responseCode, int responseState,
			HttpResultDao dao) {
		
		Bundle bundle = new Bundle();
		Message message = new Message();
		bundle.putString("value", value);
		bundle.putInt("responseCode", responseCode);
		bundle.putInt("responseState", responseState);

		bundle.putSerializable("dao", dao);

		message.setData(bundle);
		message.what = 1;

		handler.sendMessage(message);
	}

	/**
	 * Builds a query string: each entry becomes "&key=value", with only the value URL-encoded as
	 * UTF-8, and then the first "&" becomes "?". For {a="x y"}, the loop gives "&a=x+y" and the
	 * result is "?a=x+y". A null or empty map gives "", and entry order follows the map's
	 * iteration order.
	 */
	public static String getParamsStr(Map<String, String> paramMap) {
		String params = "";
		if (paramMap == null) {
			return "";
		}
		Iterator<Entry<String, String>> it = paramMap.entrySet().iterator();
		while (it.hasNext()) {
			Entry entry = (Entry) it.next();
			try {
				params += "&" + entry.getKey() + "="
						+ URLEncoder.encode((entry.getValue()).toString(), "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		if (params.length() > 0)
			return params.replaceFirst("&", "?");
		else
			return params;
	}

}
