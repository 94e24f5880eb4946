/*
 * Lets the user set height and weight by scrolling two rulers: a vertical ScrollView for height
 * and a horizontal ObservableHorizontalScrollView for weight. The scroll offsets are turned into
 * centimetres and kilograms through px2dip and shown in two labels. onCreate runs cast, which
 * binds and sizes the views, registers the listeners, starts the tutorial flow and applies the
 * stored gender. The rulers are then animated to the last saved offsets, right away or after the
 * help overlay is tapped. Saving goes through a confirmation dialog, stores the values and raw
 * offsets in cls_Prefs, and leaves through goto_MainActivity.
 */
package com.zenmemex.increas_height.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.zenmemex.increas_height.R;
import com.zenmemex.increas_height.custom_dialog.CustomBaseDialog_save_weight;
import com.zenmemex.increas_height.modle.Const;
import com.zenmemex.increas_height.modle.ObservableHorizontalScrollView;
import com.zenmemex.increas_height.modle.cls_Prefs;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_GetHeight_Weight extends Activity implements View.OnClickListener, ViewTreeObserver.OnScrollChangedListener {

    private cls_Prefs pr = null;
    private ImageView img_boy, img_girl, img_btn_ok, img_save_tik, img_cancle, img_help_vertical, img_help_horizentall;

    private RelativeLayout rel_1, rel_2, rel_3, relMain_helps, rel_pointer, rel_space, rel_userinfo_body;
    private ScrollView scrollHeight;
    private LinearLayout lin_save, lin_loads;
    private ObservableHorizontalScrollView scrollWeight;
    private TextView txt_height, txt_weight_value, txt_lable_height, txt_lable_weight, txt_title, txt_saveBtn;
    private int scrollX, scrollY;
    private Handler handler;
    private Context context;
    private String strPage = "";
    private result res;
    private ImageView userinfo_body;
    /**
     * Default ruler offsets in pixels, used when no saved offset exists or a saved one is 0. At
     * density 2, 300 px shows 160 cm and 1024 px shows 98 kg (512 dp / 7 = 73, plus 25).
     */
    private int _scrollX = 1024, _scrollY = 300;
    private CustomBaseDialog_save_weight dialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so the prefs must be created here to read the
        // language; cast later replaces pr with a new instance bound to the activity.
        if (pr == null) pr = new cls_Prefs(newBase);
        // Locale and RTL are applied to the base context before it is wrapped, so resources loaded
        // later use the chosen language.
        Const.setLocale(newBase, pr.Get_Lan());
        Const.RTL_SET(pr);
        //calligraphy
        if (!Const.RightApp)
            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder().setDefaultFontPath("fonts/Coves_Bold.ttf").setFontAttrId(R.attr.fontPath).build());
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight);
        cast();
        context = this;

        scrollWeight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets the scroll view still handle the touch itself.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // Run only when the finger lifts, so the weight ruler's scroller task starts
                    // after the drag ends and not on every move.
                    scrollWeight.startScrollerTask();
                }
                return false;
            }
        });
    }

    @Override
    public void onScrollChanged() {
        // Registered with both rulers' view tree observers, so every call re-reads both offsets
        // and refreshes both labels, whichever ruler moved.
        scrollY = scrollHeight.getScrollY();
        scrollX = scrollWeight.getScrollX();

        if (scrollY == 0) txt_height.setText("" + 85);
        else {
            // Height in cm is dp / 2 + 85. For example, 300 px at density 2 is 150 dp, giving 75 +
            // 85 = 160. Offset 0 shows 85, the same as the formula.
            int dp = px2dip(context, scrollY);
            txt_height.setText((dp / 2 + 85) + "");
        }
        // Offset 0 shows 25 kg, the same result the formula gives for 0.
        if (scrollX == 0) txt_weight_value.setText("" + 25);
        else {
            int dp = px2dip(context, scrollX);
            // Weight in kg is dp / 7 + 25 with integer division. For example, 1400 px at density 2
            // is 700 dp, giving 100 + 25 = 125.
            txt_weight_value.setText(((dp / 7) + 25) + "");
        }
    }

    private void cast() {
        // Binds every view and wires all listeners; onScrollChanged, help and setgirl_boy depend
        // on these fields being set first.
        pr = new cls_Prefs(this);
        txt_weight_value = findViewById(R.id.txt_weight_value);
        img_save_tik = findViewById(R.id.img_save_tik);
        img_help_vertical = findViewById(R.id.img_help_vertical);
        img_help_horizentall = findViewById(R.id.img_help_horizentall);
        img_btn_ok = findViewById(R.id.img_btn_ok);
        img_cancle = findViewById(R.id.img_cancle);
        lin_save = findViewById(R.id.lin_save);
        lin_loads = findViewById(R.id.lin_loads);
        txt_saveBtn = findViewById(R.id.txt_saveBtn);
        // The loading strip stays hidden until goto_MainActivity shows it, and the help overlay
        // starts visible so help() can decide whether to hide it.
        lin_loads.setVisibility(View.GONE);
        relMain_helps = findViewById(R.id.relMain_helps);
        relMain_helps.setVisibility(View.VISIBLE);
        txt_height = findViewById(R.id.txt_height);
        txt_lable_height = findViewById(R.id.txt_lable_height);
        txt_lable_weight = findViewById(R.id.txt_lable_weight);
        img_boy = findViewById(R.id.img_boy);
        img_girl = findViewById(R.id.img_girl);
        txt_title = findViewById(R.id.txt_title);
        scrollWeight = findViewById(R.id.scrollview_weight);
        scrollHeight = findViewById(R.id.scrollview_Height);
        userinfo_body = findViewById(R.id.userinfo_body);
        rel_pointer = findViewById(R.id.rel_pointer);
        rel_space = findViewById(R.id.rel_space);
        rel_userinfo_body = findViewById(R.id.rel_userinfo_body);

        // Starting label that matches a height ruler at offset 0.
        txt_height.setText("85");

        rel_2 = findViewById(R.id.rel_2);
        rel_3 = findViewById(R.id.rel_3);
        // Must run after rel_2, rel_3, rel_space and the body views are bound, because it writes
        // their layout params.
        setSize();

        img_btn_ok.setOnClickListener(this);
        img_cancle.setOnClickListener(this);
        lin_save.setOnClickListener(this);
        relMain_helps.setOnClickListener(this);
        img_boy.setOnClickListener(this);
        img_girl.setOnClickListener(this);
        scrollWeight.getViewTreeObserver().addOnScrollChangedListener(this);
        scrollHeight.getViewTreeObserver().addOnScrollChangedListener(this);
        help();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            strPage = extras.getString("page");
        }
        // Runs after the "page" extra is read, so the gender highlight and body image are in place
        // as the screen first draws.
        setgirl_boy();
    }

    private void setSize() {
        int sizeHeight = Const.getSizeScreenHeight(this);
        // The title and the custom fonts are shown only on screens taller than 960 px.
        if (sizeHeight > 960)
            txt_title.setVisibility(View.VISIBLE);

        if (sizeHeight > 960 && Const.RightApp) {
            final Typeface face_titr = Typeface.createFromAsset(getAssets(), "fonts/titr" + ".ttf");
            final Typeface face_countdown = Typeface.createFromAsset(getAssets(), "fonts/countdown" + ".ttf");

            txt_title.setTypeface(face_titr);
            txt_saveBtn.setTypeface(face_titr);
            txt_weight_value.setTypeface(face_countdown);
            txt_height.setTypeface(face_countdown);


            txt_lable_height.setTypeface(face_countdown);
            txt_lable_weight.setTypeface(face_countdown);
        }
        // Panel height is half the screen plus a twelfth of that half. For a 1920 px screen: 960 +
        // 80 = 1040.
        int userinfoheight = (sizeHeight / 2);
        userinfoheight = userinfoheight + (userinfoheight / 12);
        rel_2.getLayoutParams().height = userinfoheight;
        rel_userinfo_body.getLayoutParams().height = userinfoheight;
        userinfo_body.getLayoutParams().height = userinfoheight;
        // The spacer is twice the panel height less a tenth of it; with 1040 that is 2080 - 104 =
        // 1976.
        rel_space.getLayoutParams().height = (userinfoheight * 2) - (userinfoheight / 10);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Places the pointer at the panel height less an eighth of it; with 1040 that is 1040 -
        // 130 = 910 px from the top.
        params.setMargins(0, userinfoheight - (userinfoheight / 8), 0, 0);
        rel_pointer.setLayoutParams(params);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    private void help() {
        boolean show = new cls_Prefs(this).Get_tutorShow();
        // With the tutorial off, the overlay is hidden and the rulers animate at once; otherwise
        // they wait until onClick fires res.
        if (!show) {
            relMain_helps.setVisibility(View.GONE);
            dynamicAnimAction();
        } else {
            // Invoked from onClick when the overlay or its OK button is tapped, so the rulers
            // start moving only after the help is dismissed.
            res = new result() {
                @Override
                public void succesfull(boolean isTrue) {
                    if (isTrue)
                        dynamicAnimAction();
                }
            };
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    YoYo.with(Techniques.SlideOutUp).duration(4000).playOn(img_help_vertical);
                    YoYo.with(Techniques.SlideOutLeft).duration(4000).playOn(img_help_horizentall);
                    // Reposts itself every second, restarting the 4-second slides. It stops when
                    // dynamicAnimAction clears this handler's queue, or when the screen is destroyed.
                    handler.postDelayed(this, 1000);
                }
            }, 0);
        }

    }

    private void dynamicAnimAction() {
        Handler h1 = new Handler();
        h1.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Index 0 holds the weight (X) offset and index 1 the height (Y) offset, the same
                // order save() writes. A non-empty list must have both entries as integer strings.
                ArrayList<String> xy = pr.Get_PositionWeightHeight();
                if (xy.size() > 0) {
                    _scrollX = (Integer.parseInt(xy.get(0)) == 0 ? _scrollX : Integer.parseInt(xy.get(0)));
                    _scrollY = (Integer.parseInt(xy.get(1)) == 0 ? _scrollY : Integer.parseInt(xy.get(1)));
                }
                // Animating scrollY moves the ruler, which fires onScrollChanged, so the labels
                // follow the animation.
                ObjectAnimator animation2 = ObjectAnimator.ofInt(scrollHeight, "scrollY", _scrollY);
                animation2.setDuration(900);
                animation2.start();
                Handler h2 = new Handler();
                h2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Starts 800 ms after the height animation, so the two 900 ms animations
                        // overlap by 100 ms.
                        ObjectAnimator animation1 = ObjectAnimator.ofInt(scrollWeight, "scrollX", _scrollX);
                        animation1.setDuration(900);
                        animation1.start();
                        // Clearing the help handler's queue ends the repeating hint slides once
                        // the rulers have been placed.
                        if (handler != null)
                            handler.removeCallbacksAndMessages(null);
                    }
                }, 800);
            }
        }, 300);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest dp. For example, 301 px at density
        // 2 is 150.5, plus 0.5 gives 151.
        return (int) (pxValue / scale + 0.5f);
    }

    @Override
    public void onClick(View view)  {
        switch (view.getId()) {
            // Tapping the overlay and tapping OK do the same thing: hide the help and run the
            // pending ruler animation.
            case R.id.relMain_helps:
                relMain_helps.setVisibility(View.GONE);
                if (res != null) {
                    res.succesfull(true);
                }
                break;
            case R.id.img_btn_ok:
                relMain_helps.setVisibility(View.GONE);
                if (res != null) {
                    res.succesfull(true);
                }
                break;
            case R.id.lin_save:
                save();
                break;
            case R.id.img_cancle:
                goto_MainActivity();
                break;
            case R.id.img_boy:
                // Writes and redraws only when the stored value does not already contain the
                // chosen type, so tapping the selected gender again does nothing.
                if (!pr.Get_MenOrWomens().contains(Const.type_person.boy.toString())) {
                    pr.Set_MenOrWomens(Const.type_person.boy.toString());
                    setgirl_boy();
                }
                break;
            case R.id.img_girl:
                if (!pr.Get_MenOrWomens().contains(Const.type_person.girl.toString())) {
                    pr.Set_MenOrWomens(Const.type_person.girl.toString());
                    setgirl_boy();
                }
                break;
        }
    }

    private void setgirl_boy() {
        if (pr == null) pr = new cls_Prefs(this);
        // Both backgrounds are reset first so only the newly selected button keeps the border.
        img_boy.setBackgroundResource(R.drawable.circular_back);
        img_girl.setBackgroundResource(R.drawable.circular_back);
        ImageView b_g = null;
        if (pr.Get_MenOrWomens().contains(Const.type_person.boy.toString())) {
            b_g = img_boy;

            userinfo_body.setImageResource(R.drawable.userinfo_body_boy);
            b_g.setBackgroundResource(R.drawable.circular_select_border);
        } else {
            b_g = img_girl;
            userinfo_body.setImageResource(R.drawable.userinfo_body_girl);
            b_g.setBackgroundResource(R.drawable.circular_select_border);
        }
        YoYo.with(Techniques.Wave).playOn(b_g);
        YoYo.with(Techniques.FadeIn).playOn(userinfo_body);
    }

    private interface result {
        void succesfull(boolean isTrue);
    }

    private void goto_MainActivity() {
        // Shows the loading strip before leaving. A "page" extra containing "settings" just
        // finishes back to the caller; otherwise Activity_Main is started first.
        lin_loads.setVisibility(View.VISIBLE);
        if (strPage.contains("settings"))
            finish();
        else {
            Intent i = new Intent(this, Activity_Main.class);
            startActivity(i);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        goto_MainActivity();
    }

    @Override
    protected void onDestroy() {
        // Ends the tutorial hint loop if the overlay was never tapped.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void save() {
        dialog = new CustomBaseDialog_save_weight(this, new CustomBaseDialog_save_weight.result() {
            @Override
            public void save(boolean isTrue) {
                // Nothing is stored or changed when the dialog reports false.
                if (isTrue) {
                    YoYo.with(Techniques.Flash).playOn(img_save_tik);
                    // Height and weight are parsed back from the label texts, so they are the
                    // values onScrollChanged last wrote.
                    pr.Set_Height(Integer.parseInt(txt_height.getText().toString()));
                    pr.Set_Weight(Integer.parseInt(txt_weight_value.getText().toString()));
                    ArrayList<String> xy = new ArrayList<>();
                    // The raw pixel offsets are stored so dynamicAnimAction can later scroll the
                    // rulers back to the same spot.
                    xy.add(0, scrollX + "");
                    xy.add(1, scrollY + "");
                    pr.Set_PositionWeightHeight(xy);
                    Log.d("kkkkkkk", scrollX +"  "+ scrollY);
                    goto_MainActivity();
                }
            }
        });

        dialog.show();
        // The dialog's text fields are filled only after show(), with units added, so the dialog
        // displays the current label values.
        if (dialog.isShowing()) {
            dialog.txt_height.setText(txt_height.getText().toString() + " CM");
            dialog.txt_weight.setText(txt_weight_value.getText().toString() + " KG");
        }


    }
}
