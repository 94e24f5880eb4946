/*
 * Shows an info dialog with three buttons: rate calls Const.Rate, telegram opens
 * Const.telegramAddress, and exit only closes the dialog. Views are bound in onCreateView and
 * listeners set in setUiBeforShow, which depends on that order.
 */
package com.zenmemex.increas_height.custom_dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.zenmemex.increas_height.R;
import com.zenmemex.increas_height.modle.Const;
import com.flyco.dialog.widget.base.BaseDialog;

public class CustomBaseDialog_info extends BaseDialog<CustomBaseDialog_info> {

    private LinearLayout lin_btn_rate;
    private LinearLayout lin_btn_exit;
    private LinearLayout lin_btn_telegram;

    private Activity ac;

    public CustomBaseDialog_info(Activity context) {
        super(context);
        ac = context;


    }

    @Override
    public View onCreateView() {
        // The dialog width is 85% of the screen width.
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.dialog_info, null);

        lin_btn_rate = inflate.findViewById(R.id.lin_btn_rate);
        lin_btn_exit = inflate.findViewById(R.id.lin_btn_exit);
        lin_btn_telegram = inflate.findViewById(R.id.lin_btn_telegram);


        return inflate;
    }

    @Override
    public void setUiBeforShow() {

        lin_btn_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Rating goes straight to Const.Rate with no star check, unlike the rating dialog.
                Const.Rate(ac);
                dismiss();
            }
        });
        lin_btn_telegram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an installed app that handles the tg: scheme, nothing opens.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Const.telegramAddress));
                // ActivityNotFoundException is caught and ignored, so a missing handler only
                // closes the dialog.
                try {
                    ac.startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                }
                dismiss();
            }
        });
        lin_btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the exit dialog, this exit button just closes the dialog and leaves the
                // app running.
                dismiss();
            }
        });


    }


}
