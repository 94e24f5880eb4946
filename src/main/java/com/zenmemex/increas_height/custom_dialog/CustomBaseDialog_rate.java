/*
 * Shows a star rating dialog in which touch ratings are rounded up to whole stars. Send with five
 * stars calls Const.Rate and then ends the process; any lower rating shows a toast and closes the
 * dialog. Cancel ends the process.
 */
package com.zenmemex.increas_height.custom_dialog;

import android.app.Activity;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmemex.increas_height.R;
import com.zenmemex.increas_height.modle.Const;
import com.flyco.dialog.widget.base.BaseDialog;

public class CustomBaseDialog_rate extends BaseDialog<CustomBaseDialog_rate> {


    private TextView txt_sendrare;
    private TextView txt_cancelrate;
    private RatingBar ratingBar;
    private Activity ac;


    public CustomBaseDialog_rate(Activity context) {
        super(context);
        ac = context;

    }

    @Override
    public View onCreateView() {
        widthScale(.85f);
        View inflate = View.inflate(mContext, R.layout.rate_fake, null);
        ratingBar = inflate.findViewById(R.id.ratingBar);
        txt_sendrare = inflate.findViewById(R.id.txt_sendrare);
        txt_cancelrate = inflate.findViewById(R.id.txt_cancelrate);
        if (Const.RightApp) {
            // A 180 degree rotation plus a vertical flip leaves the bar mirrored left to right
            // when Const.RightApp is set.
            ratingBar.setRotation(180);
            ratingBar.setScaleY(-1);

        }
        return inflate;
    }


    @Override
    public void setUiBeforShow() {

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar rating, float touche, boolean fromTouch) {

                if (fromTouch) {
                    // Example: a touch at 3.2 stars becomes 4; setting the rating fires this
                    // listener again with fromTouch false, so it does not loop.
                    rating.setRating((float) Math.ceil(touche));
                }
            }
        });
        txt_sendrare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only exactly 5 stars reaches Const.Rate; 4 stars shows the txt_rate toast.
                if (ratingBar.getRating() == 5) {


                    Const.Rate(ac);

                    // The process ends here, so the dismiss after this branch runs only in the
                    // toast case.
                    System.exit(0);

                } else {

                    Toast.makeText(ac, R.string.txt_rate, Toast.LENGTH_SHORT).show();

                }
                dismiss();
            }
        });

        txt_cancelrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel also ends the process; the following dismiss is not reached.
                System.exit(0);

                dismiss();
            }
        });
    }
}
