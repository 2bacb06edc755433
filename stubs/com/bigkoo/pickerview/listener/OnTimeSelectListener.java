/*
 * 替身：Android-PickerView（Bigkoo/contrarywind）的 OnTimeSelectListener，这里拿不到这个库。
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
