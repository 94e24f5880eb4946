/*
 * Shows a yes/no warning dialog, built on FlycoDialog's BaseDialog, at 85 percent of the screen
 * width. Tapping either image reports the choice through the result callback and then dismisses
 * the dialog. setResult has to be called before the dialog is shown.
 */
package com.zenmemex.increas_height.modle;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zenmemex.increas_height.R;
import com.flyco.dialog.widget.base.BaseDialog;

public class CustomBaseDialog_network extends BaseDialog {

    private Context ac;


    public CustomBaseDialog_network(Context context) {
        super(context);

        try {
            ac = context;
            // The later setCancelable(false) wins, and touches outside are ignored too, so only
            // the two images close the dialog.
            setCancelable(true);
            setCanceledOnTouchOutside(false);
            setCancelable(false);

            // If setting the system alert window type throws, the exception is swallowed and the
            // dialog keeps its default window type.
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);


        } catch (Exception ex) {
        }

    }

    public interface result {
        void yesRes(boolean x);
    }

    private result res = null;

    public void setResult(result x) {
        this.res = x;

    }

    private ImageView img_yes = null;
    private ImageView img_no = null;

    private void cast(View v) {
        img_yes = v.findViewById(R.id.img_yes);
        img_no = v.findViewById(R.id.img_no);

    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View v = View.inflate(ac, R.layout.dialog_warning_network, null);

        cast(v);
        return v;
    }


    @Override
    public void setUiBeforShow() {


        // Depends on onCreateView having run first, so that cast has already set both image views.
        img_no.setOnClickListener(new onclick());
        img_yes.setOnClickListener(new onclick());
    }

    private class onclick implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            // The callback receives true for the yes image and false for the no image, and the
            // dialog is dismissed after it returns.
            if (view.getId() == R.id.img_yes) {

                res.yesRes(true);
                dismiss();

            } else if (view.getId() == R.id.img_no) {
                res.yesRes(false);
                dismiss();
            }

        }
    }
}
