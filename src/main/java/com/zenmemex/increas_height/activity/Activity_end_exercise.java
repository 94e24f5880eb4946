/*
 * Shows a summary after a workout, clears stored progress when the plan is finished, and offers a
 * BMI calculator. onCreate reads time, day, exercise count and type from the intent extras.
 * ChecksAllStepsEnds then decides from cls_Prefs whether every checked day is at 100, and if so
 * all progress, steps and calories for days 1 to 30 are zeroed. The BMI button checks the two
 * fields, computes the index and stores height, weight, value and verdict in cls_Prefs; initViews
 * reads these back on the next visit. A network receiver helper is created in onResume and
 * unregistered in onStop.
 */
package com.zenmemex.increas_height.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.zenmemex.increas_height.R;
import com.zenmemex.increas_height.modle.App;
import com.zenmemex.increas_height.modle.Const;
import com.zenmemex.increas_height.modle.cls_Prefs;
import com.zenmemex.increas_height.modle.cls_registerBroadCast;
import com.zenmemex.increas_height.modle.reffragments;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_end_exercise extends AppCompatActivity implements View.OnClickListener {


    /**
     * Built in onResume, then unregistered and nulled in onStop so the next resume builds a fresh
     * one.
     */
    cls_registerBroadCast networkRegister;

    private TextView txt_title_end;
    private TextView txt_day, txt_timeAll, txt_Kcal, txt_ExerCise;

    private EditText edt_weight, edt_height;
    private Button btn_Bmi;
    private TextView txt_result_bmi_number, txt_result_Bmi;

    private cls_Prefs pr = null;
    private LinearLayout lin_remember;
    /**
     * Static, so it is shared by every instance; onBackPressed calls its reffragment() only when
     * one has been set.
     */
    public static reffragments refTwo;
    /**
     * Type string from the "type" extra, such as "morning" or "night", passed as the key part of
     * every prefs read and write here.
     */
    private  String type ;


    @Override
    protected void attachBaseContext(Context newBase) {
        // Only the RightApp case calls initDefault; otherwise the Calligraphy font config already
        // in effect is kept.
        if (Const.RightApp)
            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/OpenSans-Light.ttf")
                    .setFontAttrId(R.attr.fontPath)
                    .build()
            );

        if (pr == null)
            pr = new cls_Prefs(newBase);
        Const.ChangeLang(newBase, pr.Get_Lan());

        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end);


        initViews();
        // These defaults are shown when the intent carries no extras.
        String timeAll = "00:00";
        int day = 0;
        long allMotion = 0;


        Bundle personalBundle = getIntent().getExtras();
        if (personalBundle != null) {
            timeAll = personalBundle.getString("timeAll");
            day = personalBundle.getInt("Day");
            // The count is read with getInt and widened to the long local.
            allMotion = personalBundle.getInt("AllMotion");
            personalBundle.getLong("timeMiliSec");
            type = personalBundle.getString("type");
        }

        if (pr == null)
            pr = new cls_Prefs(this);


        // once every day is complete, reset progress, steps and calories
        Log.d("eeeeeeeee", type + "    " + day + "      " + ChecksAllStepsEnds());
        // The Log argument above also calls ChecksAllStepsEnds, so it runs twice. For morning and
        // night, each run writes a zero step entry.
        if (ChecksAllStepsEnds()) {
            YoYo.with(Techniques.Flash).playOn(txt_title_end);

            for (int i = 1; i <= 30; i++) {

                // Zeroes progress and steps for day i. The inner loop clears calories for days 1
                // to 30, so it repeats on each of the 30 outer passes.
                pr.Set_ProgressAll(i, type, 0);
                pr.Set_Steps(i, type, 0);
                Log.d("kkkk_Step_", i + "");

                for (int w = 1; w < 31; w++)
                    pr.Set_Cal(0.0, w, type);
            }
        }
        String str_out = "";
        // Morning and night show their own name; any other type shows the day number, e.g. "Day :
        // 5".
        if (type.equals("morning"))
            str_out = "morning";
        else if (type.equals("night"))
            str_out = "night";
        else
            str_out = "Day : " + day;

        // For morning and night, the step entry at index day is zeroed on every finish,
        // whatever the check above returned.
        if (type.equals("morning") || type.equals("night"))
            pr.Set_Steps(day, type, 0);
        txt_day.setText(str_out);

        txt_timeAll.setText(timeAll);
        txt_ExerCise.setText("" + allMotion);


    }

    /**
     * For morning or night it only zeroes step index 0 or 1 and returns false. Otherwise it checks
     * days 1 to 30 except 4, 8, ... 28, which is 23 days, and returns false at the first whose
     * progress is not exactly 100; progress 80 on day 3 stops at i = 3. It returns true only when
     * all 23 are at 100.
     */
    private boolean ChecksAllStepsEnds() {
        boolean flag = false;
        if (type.equals(Const.type_step.morning + ""))
            pr.Set_Steps(0, type, 0);
        else if (type.equals(Const.type_step.night + ""))
            pr.Set_Steps(1, type, 0);
        else {
            // every fourth day is skipped in the check
            for (int i = 1; i <= 30; i++) {

                if (i % 4 == 0)
                    continue;
                if (100 != pr.Get_ProgressAll(i, type)) {
                    Log.d("kkkk000", i + "  ---- False");
                    return false;
                }

                Log.d("kkkk000", i + "  ---- true");
                flag = true;
            }
        }
        return flag;
    }

    void initViews() {


        // An interstitial is requested before the views are bound, and a banner at the end of this
        // method.
        App.ADGoolge(Activity_end_exercise.this, null, App.typeAdGoogle.Interstitial);
        Typeface typeFaceTitle = Const.getTypeFaceTitle(this);

        txt_title_end = findViewById(R.id.txt_title_end);
        txt_title_end.setTypeface(typeFaceTitle);
        lin_remember = findViewById(R.id.lin_remember);
        lin_remember.setOnClickListener(this);

        edt_weight = findViewById(R.id.edt_weight);
        edt_height = findViewById(R.id.edt_height);
        txt_result_bmi_number = findViewById(R.id.txt_result_bmi);
        txt_result_Bmi = findViewById(R.id.txt_result_Bmi);

        txt_timeAll = findViewById(R.id.txt_timeAll);

        txt_Kcal = findViewById(R.id.txt_Kcal);
        txt_ExerCise = findViewById(R.id.txt_ExerCise);
        txt_day = findViewById(R.id.txt_day);
        txt_day.setTypeface(typeFaceTitle);
        txt_Kcal.setTypeface(typeFaceTitle);
        btn_Bmi = findViewById(R.id.btn_bmi);
        btn_Bmi.setOnClickListener(this);


        if (pr == null)
            pr = new cls_Prefs(this);
        // Restores the last inputs only when stored height, weight and BMI are all positive;
        // height is shown cut to an int.
        if (pr.Get_Height() > 0 && pr.Get_Weight() > 0 && pr.Get_Bmi() > 0) {
            edt_height.setText("" + (int) pr.Get_Height());
            edt_weight.setText("" + pr.Get_Weight());
            txt_result_bmi_number.setText("" + pr.Get_Bmi());
        }


        // Set even when nothing was restored, so after a clear it shows the stored "...".
        txt_result_Bmi.setText(pr.Get_resultBmi());
        App.ADGoolge(Activity_end_exercise.this, null, App.typeAdGoogle.banner);
    }


    @Override
    public void onBackPressed() {
        // After super, notifies refTwo if set and sets the shared flag
        // Const.coming_fromPlayMotion0 to true.
        super.onBackPressed();
        if (refTwo != null)
            refTwo.reffragment();
        Const.coming_fromPlayMotion0 = true;


        finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_remember:
                startActivity(new Intent(this, Activity_remember.class));
                break;
            case R.id.btn_bmi:
                // If either field holds more than four characters, nothing is computed or stored.
                if (edt_height.length() <= 4 && edt_weight.length() <= 4) {

                    // An empty field resets the shown result to "..." and zeroes the stored
                    // height, weight and BMI, which also stops initViews from restoring them.
                    if (edt_weight.getText().length() == 0 || edt_height.getText().length() == 0) {
                        txt_result_bmi_number.setText("...");
                        txt_result_Bmi.setText("...");
                        pr.Set_Height(0);
                        pr.Set_Weight(0);
                        pr.Set_resultBmi("...");
                        pr.Set_Bmi(0);


                        return;
                    }
                    // height is entered in centimetres
                    float height = Integer.parseInt(
                            edt_height.getText().toString()) / 100.0f;
                    Log.d("kkkk", height + "");
                    int weight = Integer.parseInt(edt_weight.getText().toString());
                    // Example: 175 cm and 70 kg give height 1.75, and 70 / 3.0625 = 22.857143,
                    // which falls in the 18.5 to 25 band.
                    float n_bmi = weight / (height * height);
                    txt_result_bmi_number.setText(n_bmi + "");

                    // Bands are below 18.5, 18.5 to 25, 25 to 30, and 30 and above; the 30 to 40
                    // branch and the 40 and above branch both pick str_weightfat.
                    String strResult;

                    // NaN from 0 / 0 reaches the last else and shows str_weightError.
                    if (n_bmi < 18.5f)
                        strResult = getString(R.string.str_weightLose);
                    else if (n_bmi >= 18.5f && n_bmi < 25f)
                        strResult = getString(R.string.str_weighNormal);
                    else if (n_bmi >= 25.0f && n_bmi < 30f)
                        strResult = getString(R.string.str_weightextra);
                    else if (n_bmi >= 30.0f && n_bmi < 40.0f)
                        strResult = getString(R.string.str_weightfat);
                    else if (n_bmi >= 40.0f)
                        strResult = getString(R.string.str_weightfat);
                    else
                        strResult = getString(R.string.str_weightError);


                    txt_result_Bmi.setText(strResult);


                    if (pr == null)
                        pr = new cls_Prefs(this);
                    // Height is stored back in centimetres, e.g. Math.round(1.75 * 100) = 175.
                    pr.Set_Height(Math.round(height * 100));
                    pr.Set_Weight(weight);
                    pr.Set_Bmi(n_bmi);
                    pr.Set_resultBmi(strResult);


                    // Hides the soft keyboard from whichever view holds focus once the result is
                    // shown.
                    View view = getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
                break;

        }
    }




    @Override
    protected void onResume() {
        // A new helper is built only after onStop has cleared the previous one.
        if (networkRegister == null)
            networkRegister = new cls_registerBroadCast(this);
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Unregisters only when both the helper and its receiver exist, then drops the helper so
        // onResume recreates it.
        if (networkRegister != null && networkRegister.mNetworkReceiver != null) {
            unregisterReceiver(networkRegister.mNetworkReceiver);
            networkRegister = null;
        }
        super.onStop();
    }
}
