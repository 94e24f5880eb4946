/*
 * Asks the user to confirm or cancel and reports the answer through the res callback given to the
 * constructor: true for ok, false for cancel. The callback runs before the dialog dismisses.
 */
package com.zenmemex.increas_height.custom_dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zenmemex.increas_height.R;
import com.flyco.dialog.widget.base.BaseDialog;

public class CustomBaseDialog_restProgress extends BaseDialog<CustomBaseDialog_restProgress> {




    private TextView tv_info_ok;
    private TextView tv_info_cancle;
    /**
     * Receiver of the answer; it is called without a null check, so callers must pass one.
     */
    private res result;

    public CustomBaseDialog_restProgress(Activity context, res result) {
        super(context);
        this.result = result;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.dialog_rest_progress, null);

        tv_info_ok= inflate.findViewById(R.id.tv_info_ok);
        tv_info_cancle = inflate.findViewById(R.id.tv_info_cancle);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {

        tv_info_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                result.result_yes(true);
                dismiss();
            }
        });
        tv_info_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               result.result_yes(false);
                dismiss();
            }
        });
    }

    /**
     * Callback with the user's choice; each click calls result_yes once before the dialog closes.
     */
    public interface res {

        void result_yes(boolean value);
    }


}
