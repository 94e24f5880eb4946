/*
 * Builds the exit dialog as a Flyco BaseDialog: onCreateView inflates the layout and binds its six
 * buttons, and setUiBeforShow wires their clicks, so it relies on onCreateView having run first.
 * The buttons open the rating dialog, open Const.telegramAddress, end the process, or open other
 * store pages through Const.GoToGoogleApp. The constructor also sets the Calligraphy default font,
 * choosing it by Const.RightApp.
 */
package com.zenmemex.increas_height.custom_dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.zenmemex.increas_height.R;
import com.zenmemex.increas_height.modle.Const;
import com.flyco.dialog.widget.base.BaseDialog;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class CustomBaseDialogExit extends BaseDialog<CustomBaseDialogExit> {

    private LinearLayout lin_btn_rate;
    private LinearLayout lin_btn_exit;
    private LinearLayout lin_btn_telegram;
    private LinearLayout lin_btn_BiggerButt;
    private LinearLayout lin_btn_loseBellyFat;
    private LinearLayout lin_btn_Edit_pic;

    /**
     * The hosting activity, used to start activities and load animations.
     */
    private Activity ac;


    public CustomBaseDialogExit(Activity context) {
        super(context);
        this.ac = context;
        // CalligraphyConfig.initDefault is global, so this font choice stays in effect for views
        // inflated later, not only this dialog.
        if (Const.RightApp)
            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/iran_sans.ttf")
                    .setFontAttrId(R.attr.fontPath)
                    .build());
        else
            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/OpenSans-Regular.ttf.ttf")
                    .setFontAttrId(R.attr.fontPath)
                    .build());

    }

    @Override
    public View onCreateView() {
        // The dialog width is 85% of the screen width.
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.dialog_custom_base, null);

        lin_btn_rate = inflate.findViewById(R.id.lin_btn_rate);
        lin_btn_exit = inflate.findViewById(R.id.lin_btn_exit);
        lin_btn_telegram = inflate.findViewById(R.id.lin_btn_telegram);
        lin_btn_BiggerButt = inflate.findViewById(R.id.lin_btn_BiggerButt);
        lin_btn_loseBellyFat = inflate.findViewById(R.id.lin_btn_loseBellyFat);
        lin_btn_Edit_pic = inflate.findViewById(R.id.lin_btn_Edit_pic);
        // The shake animation plays on the rate button as soon as the view is built.
        lin_btn_rate.startAnimation(AnimationUtils.loadAnimation(ac, R.anim.shake));


        return inflate;
    }

    @Override
    public void setUiBeforShow() {

        // These listeners assume the fields set in onCreateView are already non-null.
        lin_btn_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rating dialog is shown before this one closes; both are tied to the same
                // activity.
                CustomBaseDialog_rate dialog_S = new CustomBaseDialog_rate(ac);
                dialog_S.show();
                dismiss();
            }
        });
        lin_btn_telegram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Const.telegramAddress));
                // Without an installed app that handles the tg: scheme, nothing opens.
                try {
                    // The exception is ignored so the click cannot crash, and the dialog closes
                    // either way.
                    ac.startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                }
                dismiss();
            }
        });
        lin_btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // System.exit ends the process at once, so the dismiss below is never reached.
                System.exit(0);
                dismiss();
            }
        });
        lin_btn_BiggerButt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // These three buttons bounce and open a store page but leave the dialog open.
                YoYo.with(Techniques.Bounce).playOn(v);
                Const.GoToGoogleApp(ac, Const.page_bigButt);

            }
        });
        lin_btn_loseBellyFat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YoYo.with(Techniques.Bounce).playOn(v);
                Const.GoToGoogleApp(ac, Const.page_loseBelly);
            }
        });
        lin_btn_Edit_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YoYo.with(Techniques.Bounce).playOn(v);
                Const.GoToGoogleApp(ac, Const.page_picefect);
            }
        });


    }


}
