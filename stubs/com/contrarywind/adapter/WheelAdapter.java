/*
 * 替身：Android-PickerView（contrarywind）wheelview 的 WheelAdapter，这里拿不到这个库。
 */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
