/*
 * Shows a tutorial dialog with a title, a description, an image and a button that opens a video.
 * When the dialog is created, cast() builds the mirrored title row, looks up the views and sizes
 * the image. Its view fields are public so the host can fill them once the dialog exists. The
 * cls_var field holds the item whose video is opened. The host must be an Activity_menu_Exercise,
 * whose handler is stopped before the video starts.
 */
package com.zenmemex.increas_height.custom_dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmemex.increas_height.R;
import com.zenmemex.increas_height.activity.Activity_menu_Exercise;
import com.zenmemex.increas_height.ads.get_codeAdmob;
import com.zenmemex.increas_height.modle.App;
import com.zenmemex.increas_height.modle.Const;
import com.zenmemex.increas_height.modle.cls_var;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class cls_dialog_tutorial extends Dialog implements
        android.view.View.OnClickListener {

    private Activity activity;
    public  TextView  txt_dialog_title,txt_dialog_content,txt_dialog_lable_Description;
    public  ImageView img_TutorDialog;

    private View view;
    /**
     * Created empty in the constructor and passed unchanged to Const.watchYoutubeVideo on click,
     * so whatever is stored here when the video button is pressed decides which video opens.
     */
    public cls_var cls_var;

    public cls_dialog_tutorial(Activity a ) {
        super(a);
        activity = a;
        cls_var = new cls_var();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which is why it is the first step after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tutorials);
        cast();
    }

    private void cast() {


        LinearLayout lin_title = findViewById(R.id.lin_title);
        txt_dialog_content = findViewById(R.id.txt_dialog_content);


        lin_title.removeAllViews();
        // title layout and text alignment follow the app's reading direction
        if (Const.RightApp) {
            view = getLayoutInflater().inflate(R.layout.item_title_dialog_right, null);
            lin_title.setHorizontalGravity(Gravity.END);
            txt_dialog_content.setGravity(Gravity.RIGHT);
        } else {
            view = getLayoutInflater().inflate(R.layout.item_title_dialog_left, null);
            lin_title.setHorizontalGravity(Gravity.START);
            txt_dialog_content.setGravity(Gravity.LEFT);
        }
        lin_title.addView(view);

        // Looked up after the title row is attached, so views from the inflated row can be found.
        txt_dialog_title = findViewById(R.id.txt_dialog_title);
        txt_dialog_lable_Description = findViewById(R.id.txt_dialog_lable_Description);

        img_TutorDialog = findViewById( R.id.img_TutorDialog );

        TextView txt_btnTutorDialog = findViewById(R.id.txt_btnTutorDialog);

        ImageView img_back_dialog_video = findViewById(R.id.img_back_dialog_video);

        img_back_dialog_video.setOnClickListener(this);

        txt_btnTutorDialog.setOnClickListener(this);



        int sizeScreen = Const.getSizeScreen(activity);
        // Makes the image square and 100 smaller than the screen size: a size of 1080 gives 980 by
        // 980.
        img_TutorDialog.getLayoutParams().height = sizeScreen - 100;
        img_TutorDialog.getLayoutParams().width = sizeScreen - 100;

        Typeface Face = Const.getTypeFaceTitle(getContext());
        Const.getTypeFaceContent(getContext(), txt_dialog_content);
        Const.getTypeFaceContent(getContext(), txt_btnTutorDialog);
        txt_dialog_title.setTypeface(Face);

        txt_dialog_lable_Description.setTypeface(Face);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.txt_btnTutorDialog:
                dismiss();
                break;
            // Casts the host activity, so opening this dialog from any other activity makes this
            // click throw a ClassCastException. The activity's handler is stopped before the video
            // is launched with the application context.
            case R.id.img_back_dialog_video:
                ( (Activity_menu_Exercise) activity ).Stop_Handler_Dialog();
                Const.watchYoutubeVideo(App.mContext, cls_var);

                break;
            default:
                break;
        }

    }



    /**
     * Clears the banner container before adding a new banner AdView, so repeated calls leave a
     * single banner there.
     */
    private void ADGoolgeDialog() {
        RelativeLayout rel_banner = findViewById(R.id.rel_banner);
        rel_banner.removeAllViews();
        AdView mAdView = new AdView(activity);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(get_codeAdmob.banner_ad_unit_idMe);
        mAdView.loadAd(App.StartAds());
        rel_banner.addView(mAdView);
    }

}
