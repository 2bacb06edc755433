/*
 * 替身：Android-PickerView（contrarywind）wheelview 的 OnItemSelectedListener，这里拿不到这个库。
 */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
