/*
 * Draws text as a QR code bitmap. ZXing encodes the text as UTF-8 into a w×h bit matrix; each set
 * module becomes an opaque black pixel and each clear one opaque white.
 */
package com.td.module_core.utils

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import java.util.Hashtable

/**
 * 生成二维码bitmap
 * @return bitmap
 */
fun createQRCode(url: String, w: Int, h: Int): Bitmap {
    val map = Hashtable<EncodeHintType, String>()
    map[EncodeHintType.CHARACTER_SET] = "utf-8" // 设置字符集编码类型
    val writer = QRCodeWriter()
    val matrix = writer.encode(url, BarcodeFormat.QR_CODE, w, h, map)
    // Pixels are stored row by row, so with w = 200 the point (3, 1) is at index 203.
    val pixels = IntArray(w * h)
    for (y in 0 until h) {
        for (x in 0 until w) {
            if (matrix.get(x, y)) {
                pixels[y * w + x] = 0xff000000.toInt()
            } else
                pixels[y * w + x] = 0xffffffff.toInt()
        }
    }
    val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
    return bitmap
}
