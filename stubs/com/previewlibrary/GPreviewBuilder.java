/*
 * 替身：ZoomPreviewPicture 的 GPreviewBuilder（库在这里拿不到）。收集图片、起始序号和页面 Fragment 类，start() 打开 GPreviewActivity。
 */
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.view.BasePhotoFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GPreviewBuilder {
    static final String KEY_DATA = "imagePaths";
    static final String KEY_INDEX = "position";
    static final String KEY_FRAGMENT = "className";

    public enum IndicatorType {Dot, Number}

    private final Activity activity;
    private final Intent intent;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
        intent = new Intent(activity, GPreviewActivity.class).putExtra(KEY_FRAGMENT, BasePhotoFragment.class);
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public GPreviewBuilder setData(List<? extends IThumbViewInfo> data) {
        intent.putParcelableArrayListExtra(KEY_DATA, new ArrayList<>(data));
        return this;
    }

    public GPreviewBuilder setSingleData(IThumbViewInfo data) {
        return setData(Collections.singletonList(data));
    }

    public GPreviewBuilder setUserFragment(Class<? extends BasePhotoFragment> fragmentClass) {
        intent.putExtra(KEY_FRAGMENT, fragmentClass);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        intent.putExtra(KEY_INDEX, index);
        return this;
    }

    /** 以下三项（单图显示方式、下滑关闭、指示器样式）不起作用：预览界面总是用“序号/总数” */
    public GPreviewBuilder setSingleShowType(boolean singleShowType) {
        return this;
    }

    public GPreviewBuilder setSingleFling(boolean singleFling) {
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        return this;
    }

    public void start() {
        activity.startActivity(intent);
    }
}
