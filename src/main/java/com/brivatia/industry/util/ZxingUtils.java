/*
 * Renders a string as a 300 by 300 QR code and shows it in the given ImageView. ZXing encodes the
 * text with UTF-8 into a BitMatrix, each set module becomes a black pixel and the rest white, and
 * the pixel array fills an ARGB_8888 bitmap. On null or empty input, or when encoding fails, the
 * view is left unchanged.
 */
package com.brivatia.industry.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class ZxingUtils {
    public static void createQRcodeImage(String url, ImageView iv_qr) {
        try {
            //判断url是否为空
            if (url == null || "".equals(url) || url.length() < 1) {
                return;
            }

            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");//设置字符编码

            //生成二维矩阵,编码时要指定大小
            BitMatrix matrix = new QRCodeWriter().encode(url,
                    BarcodeFormat.QR_CODE, 300, 300, hints);
            //开始利用二维码数据创建Bitmap图片，分别设为黑（0xFF000000）白（0xFFFFFFFF）两色
            int width = 300;
            // These sizes must match the 300 by 300 passed to encode, or the loops would read
            // outside the matrix or leave pixels unset.
            int height = 300;
            // Pixels are stored row by row, so x 5 and y 2 land at 2 * 300 + 5 = 605.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = Color.BLACK;
                    } else {
                        pixels[y * width + x] = Color.WHITE;
                    }
                }
            }
            // 生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // A stride equal to width means each row of 300 values fills exactly one bitmap row.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            iv_qr.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
