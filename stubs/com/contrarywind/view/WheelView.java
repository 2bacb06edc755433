/*
 * 替身：Android-PickerView（contrarywind）wheelview 的 WheelView，这里拿不到这个库。
 * 一个简单的滚轮：显示当前项和上下各两项；上下拖动或点选别的项改变当前项。
 * 当前项改变时（setCurrentItem 或用户选择）通知 OnItemSelectedListener。
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private WheelAdapter mAdapter;
    private OnItemSelectedListener mListener;
    private boolean mCyclic;
    private int mCurrentItem;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mItemHeight;
    private float mDownY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mItemHeight = mPaint.getTextSize() * 2.2f;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int currentItem) {
        int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
        if (count > 0) {
            currentItem = mCyclic ? ((currentItem % count) + count) % count : Math.max(0, Math.min(currentItem, count - 1));
        }
        if (currentItem == mCurrentItem) return;
        mCurrentItem = currentItem;
        invalidate();
        // This fires on setCurrentItem calls too; the library's WheelView reports a selection only
        // after a user scroll settles.
        if (mListener != null) mListener.onItemSelected(currentItem);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (mItemHeight * 3), widthMeasureSpec),
                resolveSize((int) (mItemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
        if (count == 0) return;
        float centerY = getHeight() / 2f;
        for (int offset = -VISIBLE_ITEMS / 2; offset <= VISIBLE_ITEMS / 2; offset++) {
            int index = mCurrentItem + offset;
            if (mCyclic) index = ((index % count) + count) % count;
            else if (index < 0 || index >= count) continue;
            mPaint.setColor(offset == 0 ? Color.parseColor("#2a2a2a") : Color.parseColor("#a8a8a8"));
            float y = centerY + offset * mItemHeight - (mPaint.descent() + mPaint.ascent()) / 2;
            // Items are drawn with String.valueOf, so IPickerViewData items don't show
            // getPickerViewText as they do in the library.
            canvas.drawText(String.valueOf(mAdapter.getItem(index)), getWidth() / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - mDownY;
            // Taps and drags jump by whole steps, with no fling or smooth scroll as in the
            // library.
            int steps = Math.abs(dy) < mItemHeight / 2
                    ? Math.round((event.getY() - getHeight() / 2f) / mItemHeight)   // 点选
                    : -Math.round(dy / mItemHeight);                                 // 拖动
            setCurrentItem(mCurrentItem + steps);
        }
        return true;
    }
}
