/*
 * 替身：vlayout 的 DelegateAdapter。拿得到的 vlayout 1.2.40 依赖旧的 support RecyclerView，这里用 androidx。
 * 把子适配器的条目一个接一个排下来；每个子适配器的 view type 各自映射（项目的调用都不要求类型一致），
 * 子适配器自己的 notify 转成整体刷新。增删子适配器后由调用方 notify。
 */
package com.alibaba.android.vlayout;

import android.util.Pair;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Adapter> mAdapters = new ArrayList<>();
    private final List<Pair<Adapter, Integer>> mItemTypes = new ArrayList<>();
    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        this(layoutManager, false);
    }

    // In this stub the body is empty: the layout manager and hasConsistItemType are dropped, and
    // onCreateLayoutHelper is never called. vlayout's DelegateAdapter instead passes each child's
    // LayoutHelper to the layout manager to place its items.
    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
    }

    public void addAdapter(Adapter adapter) {
        addAdapter(mAdapters.size(), adapter);
    }

    public void addAdapter(int index, Adapter adapter) {
        mAdapters.add(Math.max(0, Math.min(index, mAdapters.size())), adapter);
        adapter.registerAdapterDataObserver(mObserver);
    }

    public void removeAdapter(Adapter adapter) {
        if (mAdapters.remove(adapter)) adapter.unregisterAdapterDataObserver(mObserver);
    }

    public int getAdaptersCount() {
        return mAdapters.size();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Adapter adapter : mAdapters) count += adapter.getItemCount();
        return count;
    }

    /** 找到 position 所在的子适配器，返回 (子适配器, 子适配器里的位置) */
    private Pair<Adapter, Integer> find(int position) {
        for (Adapter adapter : mAdapters) {
            if (position < adapter.getItemCount()) return Pair.create(adapter, position);
            position -= adapter.getItemCount();
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public int getItemViewType(int position) {
        Pair<Adapter, Integer> p = find(position);
        Pair<Adapter, Integer> type = Pair.create(p.first, p.first.getItemViewType(p.second));
        int index = mItemTypes.indexOf(type);
        if (index < 0) {
            mItemTypes.add(type);
            index = mItemTypes.size() - 1;
        }
        return index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Pair<Adapter, Integer> type = mItemTypes.get(viewType);
        return type.first.onCreateViewHolder(parent, type.second);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Pair<Adapter, Integer> p = find(position);
        p.first.onBindViewHolder(holder, p.second);
    }
}
