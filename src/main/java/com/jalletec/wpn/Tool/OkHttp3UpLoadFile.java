/*
 * Builds one multipart form POST from a parameter map and optional headers, and sends it
 * asynchronously with a new OkHttpClient. The response body and status are then handed to the
 * subclass's result method on the main thread. Subclasses implement result; upLoadFiles only
 * enqueues the call and returns at once.
 */
package com.jalletec.wpn.Tool;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 用 okhttp3 以 multipart/form-data 上传文件。params 中键为本地文件路径的项作为文件上传，值是服务器上的文件名；
 * 其它项作为普通参数。结果在主线程回调 result(返回内容, 请求码, HTTP 状态码，失败为 -1)。
 */
public abstract class OkHttp3UpLoadFile {

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    public abstract void result(String result, int requestCode, int status);

    public void upLoadFiles(String url, Map<String, String> params, Map<String, String> headers, final int requestCode) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Each key that names an existing regular file becomes a part called "file" whose filename
        // is the map value, so several files share that part name. Every other key is sent as a
        // text field, with a null value sent as an empty string.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            File file = new File(entry.getKey());
            if (file.isFile()) {
                body.addFormDataPart("file", entry.getValue(), RequestBody.create(OCTET_STREAM, file));
            } else {
                body.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        Request.Builder request = new Request.Builder().url(url).post(body.build());
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // header() replaces any earlier value set under the same name.
                request.header(entry.getKey(), entry.getValue());
            }
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        new OkHttpClient().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure reports an empty body with status -1.
                post(handler, "", requestCode, -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's thread before posting. Any HTTP status, including
                // 4xx and 5xx, reaches result together with its code.
                post(handler, response.body().string(), requestCode, response.code());
            }
        });
    }

    private void post(Handler handler, final String body, final int requestCode, final int status) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                result(body, requestCode, status);
            }
        });
    }
}
