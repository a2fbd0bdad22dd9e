/*
 * Renders text as ZXing codes into Android bitmaps. QR codes are encoded and drawn in one method.
 * CODE_128 barcodes are encoded by the shared `encodeAsBitmap` step and then turned 90 degrees by
 * `rotateBmp`. Encoding uses UTF-8 with a zero quiet-zone margin, and empty input returns null.
 */
package com.jalletec.wpn.Tool;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 条形码相关util类
 */
public class QRCodeUtils {

    //生成二维码
    public static Bitmap createQRCode(String deliveryId, int width, int height){
        Bitmap bitmap = null;
        // 判断字符串是否为空
        if (TextUtils.isEmpty(deliveryId)) {
            return null;
        }
        QRCodeWriter writer = new QRCodeWriter();
        Map<EncodeHintType, String> hints = new HashMap<EncodeHintType, String>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, "0");
        try {
            // Because `MARGIN` is "0", the matrix carries no white border around the symbol.
            BitMatrix bitMatrix = writer.encode(deliveryId, BarcodeFormat.QR_CODE, width, height,
                    hints);
            int[] pixels = new int[width * height];
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    if (bitMatrix.get(j, i)) {
                        // Set modules get `0x00000000`; the `RGB_565` config has no alpha channel,
                        // so this draws black, and clear modules draw white.
                        pixels[i * width + j] = 0x00000000;
                    } else {
                        pixels[i * width + j] = 0xffffffff;
                    }
                }
            }
            // Pixels are stored row-major with stride `width`, matching the `i * width + j` index
            // used above.
            bitmap = Bitmap
                    .createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565);

        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 生成一维码，这里用了CODE128
     * @param contents
     *          要生成的信息
     */
    public static Bitmap createBarcode(String contents, int width, int height) {
        if (TextUtils.isEmpty(contents)) {
            return null;
        }
        // Encodes at the requested size, then rotates 90 degrees, so the returned bitmap's width
        // and height are swapped relative to the arguments.
        return rotateBmp(encodeAsBitmap(contents, BarcodeFormat.CODE_128, width, height), 90);
    }

    // 将字符串转化为一维码相同的方法
    protected static Bitmap encodeAsBitmap(String contents,
                                           BarcodeFormat format, int desiredWidth, int desiredHeight) {
        final int WHITE = 0xFFFFFFFF;
        final int BLACK = 0xFF000000;

        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix result = null;
        try {
            Map<EncodeHintType, String> hints = new HashMap<EncodeHintType, String>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, "0");
            // The writer may return a matrix of a different size than requested, so the pixel
            // buffer below is sized from the result, not from `desiredWidth` and `desiredHeight`.
            result = writer
                    .encode(contents, format, desiredWidth, desiredHeight, hints);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];

        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // Opaque black for bars and opaque white for gaps in an `ARGB_8888` bitmap.
                pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    // 旋转一定的度数
    public static Bitmap rotateBmp(Bitmap bitmap, int orientationDegree) {

        if (orientationDegree == 0 || null == bitmap) {
            return bitmap;
        }
        Matrix m = new Matrix();
        // Rotates about the bitmap's center. `createBitmap` with this matrix sizes the output to
        // the rotated bounds.
        m.setRotate(orientationDegree, (float) bitmap.getWidth() / 2,
                (float) bitmap.getHeight() / 2);
        try {
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), m, true);
            // When a new bitmap was produced, the input is recycled, so callers must not use the
            // bitmap they passed in after this call.
            if (bitmap != rotatedBitmap) {
                bitmap.recycle();
                bitmap = rotatedBitmap;
            }
        } catch (OutOfMemoryError e) {
            // 内存不足时返回原图
        }
        return bitmap;
    }
}
