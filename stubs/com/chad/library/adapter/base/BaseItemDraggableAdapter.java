/*
 * 替身：BaseRecyclerViewAdapterHelper (BRVAH) 2.x 的 BaseItemDraggableAdapter，这里拿不到 2.x。
 * 长按切换控件开始拖动（交给 androidx ItemTouchHelper），拖动时在 data 里移动条目。
 */
package com.chad.library.adapter.base;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private ItemTouchHelper mItemTouchHelper;
    private int mToggleViewId;

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /** 调用方都传 dragOnLongPress = true：长按 toggleViewId 的控件开始拖动 */
    public void enableDragItem(ItemTouchHelper itemTouchHelper, int toggleViewId, boolean dragOnLongPress) {
        // The dragOnLongPress flag is ignored and a long press always starts the drag; BRVAH 2.x
        // starts the drag on touch when it is false.
        mItemTouchHelper = itemTouchHelper;
        mToggleViewId = toggleViewId;
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        super.onBindViewHolder(holder, position);
        if (mItemTouchHelper == null || holder.getItemViewType() != 0) return;
        holder.getView(mToggleViewId).setOnLongClickListener(v -> {
            mItemTouchHelper.startDrag(holder);
            return true;
        });
    }

    /**
     * No item drag listener is told about the move, as it would be in BRVAH 2.x.
     */
    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = source.getAdapterPosition() - getHeaderLayoutCount();
        int to = target.getAdapterPosition() - getHeaderLayoutCount();
        if (from < 0 || to < 0 || from >= mData.size() || to >= mData.size()) return;
        if (from < to) {
            for (int i = from; i < to; i++) Collections.swap(mData, i, i + 1);
        } else {
            for (int i = from; i > to; i--) Collections.swap(mData, i, i - 1);
        }
        notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
    }
}
