/*
 * Shows a full-width picker dialog at the bottom of the screen, wrapping a PickAreaView that is
 * filled with the address list given to the constructor. When the user confirms, it passes the
 * picker's province, city and district names to an optional listener and closes. The view is
 * inflated and wired in onCreate, so the list must be supplied at construction.
 */
package com.td.module_core.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.td.module_core.R;
import com.td.module_core.entity.AddressBean;

import java.util.List;

public class CityPickerDialog extends Dialog {

    private Context mContext;
    private TextView cancelTv;
    private TextView areaTv;
    private TextView submitTv;
    private PickAreaView cityPick;
    private List<AddressBean> addressBeans;
    private SubmitClickListener submitClickListener;

    public void setSubmitClickListener(SubmitClickListener submitClickListener) {
        this.submitClickListener = submitClickListener;
    }

    /**
     * The list is only stored here and reaches the picker when onCreate runs init, that is, when
     * the dialog is first shown.
     */
    public CityPickerDialog(@NonNull Context context,List<AddressBean> addressBeans) {
        super(context, R.style.NormalDialog);
        this.addressBeans = addressBeans;
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.city_picker_dialog_layout, null);
        setContentView(view);

        cancelTv = view.findViewById(R.id.cancelTv);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        areaTv = view.findViewById(R.id.areaTv);

        submitTv = view.findViewById(R.id.submitTv);

        cityPick = view.findViewById(R.id.cityPick);
        // setData reads index 0 at each level, so the list must be non-empty and its first
        // province must have a city with at least one district.
        cityPick.setData(addressBeans);

        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it can be set at any point before
                // confirming; if it is null, the tap only closes the dialog.
                if(submitClickListener != null){
                    submitClickListener.onClick(cityPick.getText());
                }
                dismiss();
            }
        });

        // Bottom gravity combined with MATCH_PARENT width and WRAP_CONTENT height anchors the
        // dialog along the bottom edge, sized to its content.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.DialogAnimation);
        }
    }

    /**
     * Receives the array from PickAreaView.getText, in the order province, city, district.
     */
    public interface SubmitClickListener{
        void onClick(String[] address);
    }

}
