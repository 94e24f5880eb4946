/*
 * Confirms saving a height and weight: save reports true through the result listener, cancel
 * reports false, and either then closes the dialog. txt_height and txt_weight are public so the
 * caller can fill in the values. That works only once onCreateView has bound them.
 */
package com.zenmemex.increas_height.custom_dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmemex.increas_height.R;
import com.flyco.dialog.widget.base.BaseDialog;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class CustomBaseDialog_save_weight extends BaseDialog<CustomBaseDialog_save_weight> {

    private LinearLayout lin_btn_cancel;
    private LinearLayout lin_btn_save;
    public TextView txt_height;
    public TextView txt_weight;


    @Override
    public View onCreateView() {
        widthScale(0.85f);
        // Resets the app-wide Calligraphy default font each time the view is built, which also
        // affects views inflated afterwards.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Coves_Bold.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
        View inflate = View.inflate(mContext, R.layout.dialog_save_height_weight, null);

        lin_btn_cancel = inflate.findViewById(R.id.lin_btn_cancel);
        lin_btn_save = inflate.findViewById(R.id.lin_btn_save);
        txt_height = inflate.findViewById(R.id.txt_height);
        txt_weight = inflate.findViewById(R.id.txt_weight);

        return inflate;
    }


    /**
     * Set by the constructor and called on every button click without a null check.
     */
    result listener;

    public CustomBaseDialog_save_weight(Activity context, result res) {
        super(context);
        listener = res;

    }

    @Override
    public void setUiBeforShow() {

        lin_btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.save(true);
                dismiss();
            }
        });
        lin_btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.save(false);

                dismiss();
            }
        });
    }

    public interface result {

        void save(boolean value);
    }


}
