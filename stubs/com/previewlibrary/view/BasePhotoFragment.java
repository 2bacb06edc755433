/*
 * 替身：ZoomPreviewPicture 的单张预览页（库在这里拿不到）。用 Glide 把图片显示在整页的 ImageView 里，点一下关闭预览；
 * 子类可在 onViewCreated 里给这个 ImageView 加别的操作，用 getBeanViewInfo() 取当前图片。
 */
package com.previewlibrary.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.previewlibrary.enitity.IThumbViewInfo;

public class BasePhotoFragment extends Fragment {
    public static final String KEY_ITEM = "key_item";

    public IThumbViewInfo getBeanViewInfo() {
        return requireArguments().getParcelable(KEY_ITEM);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is a plain ImageView, with no pinch zoom or drag-to-dismiss as on the library's
        // page.
        ImageView imageView = new ImageView(requireContext());
        Glide.with(this).load(getBeanViewInfo().getUrl()).into(imageView);
        imageView.setOnClickListener(v -> requireActivity().finish());
        return imageView;
    }
}
