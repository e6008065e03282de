/*
 * Encodes a URL as a QR code with ZXing. It first builds an in-memory black-and-white bitmap and
 * can then save it as a PNG under the app's private files directory. createQRImage builds on
 * createQRBitmap and turns every failure into a false return instead of an exception.
 */
package com.garreren.gsdk.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class QRcode
{
    public static String TAG = QRcode.class.getSimpleName();

    /**
     * 生成url的二维码图片
     */
    public static Bitmap createQRBitmap(String url, int widthPix, int heightPix) throws WriterException
    {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII URL text encode, and margin 1 gives a narrower quiet zone than the
        // encoder's default.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
        // Pixels are stored row by row at index y * width + x; for example, x=3, y=2 at width 400
        // lands at index 803.
        int[] pixels = new int[widthPix * heightPix];
        for (int y = 0; y < heightPix; y++)
        {
            for (int x = 0; x < widthPix; x++)
            {
                pixels[y * widthPix + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
        return bitmap;
    }

    /**
     * 生成url的二维码PNG,保存在应用files目录下的path + fileName
     */
    public static boolean createQRImage(String url, int widthPix, int heightPix, String path, String fileName,
            Context context)
    {
        try
        {
            // getFilesDir() + path joins strings, so path must begin with a separator; "/qr" gives
            // the qr folder inside files.
            File dir = new File(context.getFilesDir() + path);
            // mkdirs also creates missing parents. If the directory neither exists nor can be
            // created, the method returns false before any encoding.
            if (!dir.exists() && !dir.mkdirs())
            {
                return false;
            }
            Bitmap bitmap = createQRBitmap(url, widthPix, heightPix);
            // try-with-resources closes the stream even when compress fails, and compress's own
            // success flag is returned.
            try (FileOutputStream out = new FileOutputStream(new File(dir, fileName)))
            {
                return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        catch (WriterException | IOException | IllegalArgumentException e)
        {
            Log.e(TAG, "createQRImage failed: " + e);
            return false;
        }
    }
}
