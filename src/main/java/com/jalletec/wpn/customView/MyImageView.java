/*
 * Loads a remote image into an ImageView: setImageURL starts a thread per call that opens an HTTP
 * connection, decodes the body into a Bitmap and posts it to the main looper for display. A
 * non-200 status, an undecodable body or any exception leaves the current image unchanged.
 */
package com.jalletec.wpn.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 显示网络图片的 ImageView：setImageURL 在后台线程下载并解码，完成后在界面线程显示（无论是否已显示在窗口中）。
 */
public class MyImageView extends ImageView {

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageURL(final String path) {
        // Each call starts its own thread with no cancellation, so two quick calls can finish in
        // either order and whichever finishes last is shown.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
                    // Connecting and reading each give up after 10 seconds.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        return;
                    }
                    final Bitmap bitmap;
                    try (InputStream in = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                    if (bitmap != null) {
                        // Views may only be changed on the UI thread, hence the post to the main
                        // looper.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
