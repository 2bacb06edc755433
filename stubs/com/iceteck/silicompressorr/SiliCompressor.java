/*
 * 替身：SiliCompressor 视频压缩（库在这里拿不到）。不压缩：把视频复制到目标目录，返回副本的路径。
 */
package com.iceteck.silicompressorr;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SiliCompressor {
    private static final SiliCompressor INSTANCE = new SiliCompressor();

    public static SiliCompressor with(Context context) {
        return INSTANCE;
    }

    /**
     * This is a plain byte copy that keeps the source file name; the library writes a transcoded
     * file.
     */
    public String compressVideo(String videoFilePath, String destinationDir) throws IOException {
        File src = new File(videoFilePath);
        File dest = new File(destinationDir, src.getName());
        dest.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return dest.getPath();
    }

    /** 尺寸和码率不起作用 */
    public String compressVideo(String videoFilePath, String destinationDir, int outWidth, int outHeight, int bitrate) throws IOException {
        return compressVideo(videoFilePath, destinationDir);
    }
}
