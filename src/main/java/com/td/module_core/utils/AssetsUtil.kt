/*
 * Reads files bundled in the app's assets: text is read line by line into one string, images are
 * decoded into bitmaps, and a fixed asset URI names a GIF.
 */
package com.td.module_core.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/**
 * @description： 获取本地assets目录下文件
 */
fun getJson(fileName: String, context: Context): String {
    val stringBuilder = StringBuilder()
    try {
        val assetManager = context.assets
        val bf = BufferedReader(
            InputStreamReader(
                assetManager.open(fileName)
            )
        )
        // Lines are appended without separators, so line breaks are dropped; for JSON these are
        // only whitespace.
        var line: String?
        while (bf.readLine().also { line = it } != null) {
            stringBuilder.append(line)
        }
        bf.close()
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return stringBuilder.toString()
}

/**
 * @description： 获取本地assets目录下图片
 */
fun getAssetsBitmap(context: Context, file: String): Bitmap? {
    // Stays null when the file cannot be opened, and decodeStream also returns null for data it
    // cannot decode.
    var image: Bitmap? = null
    val am = context.assets
    try {
        val `is` = am.open(file)
        image = BitmapFactory.decodeStream(`is`)
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return image
}

/**
 * @description： 本地gif动图地址
 */
fun getPlayingUrl(): String {
    return "file:///android_asset/playing.gif"
}
