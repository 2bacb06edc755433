/*
 * 替身：ZoomPreviewPicture 的预览界面（库在这里拿不到）。视图用代码搭：ViewPager 每页一个 BasePhotoFragment（或指定的子类），
 * 从给定的序号开始，上方显示“序号/总数”。
 */
package com.previewlibrary;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.view.BasePhotoFragment;

import java.util.List;

public class GPreviewActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<IThumbViewInfo> data = getIntent().getParcelableArrayListExtra(GPreviewBuilder.KEY_DATA);
        final Class<?> fragmentClass = (Class<?>) getIntent().getSerializableExtra(GPreviewBuilder.KEY_FRAGMENT);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        // The indicator is always number text; the library can show dots instead, chosen through
        // the builder.
        final TextView indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        root.addView(pager);
        root.addView(indicator, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                try {
                    Fragment fragment = (Fragment) fragmentClass.getDeclaredConstructor().newInstance();
                    Bundle args = new Bundle();
                    args.putParcelable(BasePhotoFragment.KEY_ITEM, data.get(position));
                    fragment.setArguments(args);
                    return fragment;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public int getCount() {
                return data.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + data.size());
            }
        });
        int index = getIntent().getIntExtra(GPreviewBuilder.KEY_INDEX, 0);
        // There is no zoom transition from the thumbnail's bounds, which the library animates on
        // open.
        pager.setCurrentItem(index);
        indicator.setText((index + 1) + "/" + data.size());
    }
}
