/*
 * 替身：ZoomPreviewPicture 的预览图片信息接口（库在这里拿不到；包名拼写 enitity 照原库）。
 */
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    Rect getBounds();

    String getVideoUrl();
}
