/*
 * Shows a dialog with a food's title, description and image, laid out for either a right-to-left
 * or a left-to-right reading direction. onCreate inflates the layout, and cast() then looks up and
 * styles the views. The text and image fields therefore exist only after the dialog has been
 * created, for example by show(). Callers then fill them through setdata, and the text button
 * closes the dialog.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenmemex.increas_height.R;
import com.zenmemex.increas_height.modle.Const;
import com.zenmemex.increas_height.modle.cls_var;

import java.util.ArrayList;

public class cls_dialog_food extends Dialog implements android.view.View.OnClickListener {

    private Activity activity;
    private TextView txt_dialog_title,txt_dialog_content;
    private ImageView img_dilog_food;
    private ArrayList<cls_var> arr;

    public cls_dialog_food(Activity a) {
        super(a);
        activity = a;
    }

    /**
     * Must be called after onCreate has run, because before that the three view fields are still
     * null and this throws. pic is passed to Glide as an int, such as a drawable resource id.
     */
    public void setdata(String title,String content,int pic){
        txt_dialog_title.setText(title);
        txt_dialog_content.setText(content);
        Glide.with(activity).load(pic).into(img_dilog_food);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or Android rejects the
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_food);
        cast();

    }

    private void cast() {


        LinearLayout lin_title = findViewById(R.id.lin_title);
        txt_dialog_content = findViewById(R.id.txt_dialog_content);


        lin_title.removeAllViews();
        View view;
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

        // Looked up only after the title row is attached, so a view that lives in the inflated row
        // can be found.
        txt_dialog_title = findViewById(R.id.txt_dialog_title);
        TextView txt_dialog_lable_Description = findViewById(R.id.txt_dialog_lable_Description);

        img_dilog_food  = findViewById( R.id.img_dilog_food );

        TextView txt_btnTutorDialog = findViewById(R.id.txt_btnTutorDialog);

        txt_btnTutorDialog.setOnClickListener(this);



        int sizeScreen = Const.getSizeScreen(activity);
        // Makes the image square and 100 smaller than the screen size: a size of 720 gives 620 by
        // 620.
        img_dilog_food.getLayoutParams().height = sizeScreen - 100;
        img_dilog_food.getLayoutParams().width = sizeScreen - 100;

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
            default:
                break;
        }

    }


    public void ADGoolgeDialog() {
    }

}
