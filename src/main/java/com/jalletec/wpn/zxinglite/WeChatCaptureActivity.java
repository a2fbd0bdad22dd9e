/*
 * Barcode scanner screen: a full-screen SurfaceView hosts the camera preview, each preview frame
 * is handed to zxing, and the first frame that decodes ends the activity with the text under
 * EXTRA_BARCODE. The camera is opened when the surface is created and released when the surface is
 * destroyed or when the activity pauses while finishing.
 */
package com.jalletec.wpn.zxinglite;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * 相机扫码界面：用 zxing 解码相机预览帧，解出后把内容放在 extra "barocode" 中返回（RESULT_OK）。
 */
@SuppressWarnings("deprecation")
public class WeChatCaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Key of the result extra; AccountTest sets this same string when it completes a scan.
     */
    public static final String EXTRA_BARCODE = "barocode";

    private Camera camera;
    /**
     * One reader reused for every frame; decode resets it after each attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView surfaceView = new SurfaceView(this);
        surfaceView.getHolder().addCallback(this);
        setContentView(surfaceView);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Opens the first back-facing camera; a null result or any failure shows a toast and
            // closes the screen.
            camera = Camera.open();
            if (camera == null) {
                throw new RuntimeException("no camera");
            }
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /** 解码一帧 NV21 预览，解出即返回结果 */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames can still arrive after finish has been called, so they are dropped; camera here
        // is the one the callback was given.
        if (isFinishing() || data == null || camera == null) {
            return;
        }
        // The frame size comes from the current preview parameters, since the byte array alone
        // does not tell its width.
        Camera.Size size = camera.getParameters().getPreviewSize();
        String text = decode(data, size.width, size.height);
        if (text != null) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_BARCODE, text));
            finish();
        }
    }

    /** 按亮度平面解码条码或二维码，解不出为 null */
    String decode(byte[] data, int width, int height) {
        // The first width*height bytes of an NV21 frame are the luminance plane, which is all
        // zxing needs; the whole frame is used, without cropping or mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            // decodeWithState sets up the format readers once and reuses them on later frames.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (NotFoundException e) {
            // No code found in this frame; the preview keeps running and the next frame is tried.
            return null;
        } finally {
            // Clears state left by this frame before the next attempt.
            reader.reset();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a finishing activity releases here; otherwise surfaceDestroyed releases the camera
        // when the surface goes away.
        if (isFinishing()) {
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared before stopping, so no frame is delivered for a released
            // camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
