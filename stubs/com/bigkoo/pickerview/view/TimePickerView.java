/*
 * 替身：Android-PickerView（Bigkoo/contrarywind）的 TimePickerView，这里拿不到这个库。
 * 底部弹出的对话框：标题栏（取消、标题、确定）和 setType 选中的年/月/日/时/分/秒 滚轮，
 * 初始为当前时间（限制在可选范围内）；点“确定”把选中的时间（限制在范围内）交给 OnTimeSelectListener。
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView extends Dialog {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private final PickerOptions mOptions;
    private final WheelView[] mWheels = new WheelView[6];
    private final int[] mMin = new int[6];

    public TimePickerView(PickerOptions options) {
        super(options.context);
        mOptions = options;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(options.cancelable);
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColorWheel);
        LinearLayout bar = new LinearLayout(options.context);
        TextView cancel = text(options.textContentCancel, options.textColorCancel);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = text(options.textContentTitle, options.textColorTitle);
        TextView submit = text(options.textContentConfirm, options.textColorConfirm);
        submit.setOnClickListener(this::submit);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(options.context);
        Calendar selected = clamp(Calendar.getInstance());
        int firstYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : selected.get(Calendar.YEAR) - 10;
        int lastYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : selected.get(Calendar.YEAR) + 10;
        // In this stub, month and day wheels always offer 1–12 and 1–31, and without start or end
        // dates the years run ten either side. The library narrows months and days to the chosen
        // year, month and bounds, and defaults to a wider span of years.
        int[][] ranges = {{firstYear, lastYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            if (!options.type[i]) continue;
            final int from = ranges[i][0], to = ranges[i][1];
            final String label = LABELS[i];
            mMin[i] = from;
            mWheels[i] = new WheelView(options.context);
            mWheels[i].setAdapter(new WheelAdapter<String>() {
                @Override
                public int getItemsCount() {
                    return to - from + 1;
                }

                @Override
                public String getItem(int index) {
                    return (from + index) + label;
                }

                @Override
                public int indexOf(String o) {
                    return Integer.parseInt(o.replace(label, "")) - from;
                }
            });
            int value = selected.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0);
            mWheels[i].setCurrentItem(value - from);
            wheels.addView(mWheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(wheels);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView text(String s, int color) {
        TextView view = new TextView(getContext());
        int padding = (int) (15 * getContext().getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(s);
        view.setTextColor(color);
        return view;
    }

    private Calendar clamp(Calendar c) {
        if (mOptions.startDate != null && c.before(mOptions.startDate)) c.setTimeInMillis(mOptions.startDate.getTimeInMillis());
        if (mOptions.endDate != null && c.after(mOptions.endDate)) c.setTimeInMillis(mOptions.endDate.getTimeInMillis());
        return c;
    }

    private void submit(View v) {
        Calendar c = clamp(Calendar.getInstance());
        int day = c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (mWheels[i] == null) continue;
            int value = mMin[i] + mWheels[i].getCurrentItem();
            if (FIELDS[i] == Calendar.DAY_OF_MONTH) day = value;
            else c.set(FIELDS[i], FIELDS[i] == Calendar.MONTH ? value - 1 : value);
        }
        // In this stub, day 31 in a 30-day month becomes the month's last day; the library's day
        // wheel never offers it.
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (mOptions.timeSelectListener != null) mOptions.timeSelectListener.onTimeSelect(clamp(c).getTime(), v);
        dismiss();
    }
}
