/*
 * A plain Android dialog for entering height and weight, whose buttons both go to onClick, which
 * closes the dialog after either. On open it prefills both fields from cls_Prefs and shows the
 * keyboard. On save it stores the new values, records the weight change as a signed string and
 * computes the BMI with Const.bmicalculate. It then passes the BMI to the ResultHandler before
 * saving it.
 */
package com.zenmemex.increas_height.custom_dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmemex.increas_height.R;
import com.zenmemex.increas_height.modle.Const;
import com.zenmemex.increas_height.modle.cls_Prefs;

public class cls_dialog_bmi extends Dialog implements
        android.view.View.OnClickListener {
    private Activity            activity;
    private TextView            txt_bmi_save;
    private TextView            txt_bmi_cancle;
    private LinearLayout        lin_background;
    private EditText            bmi_edt_height;
    private EditText            bmi_edt_weight;
    private int                 bmiresult;
    /**
     * Created lazily from the activity in cast or SaveItem.
     */
    private cls_Prefs           prefs;
    private ResultHandler       res;

    public cls_dialog_bmi(Activity activity, ResultHandler res1) {
        super(activity);
        this.activity = activity;
        res = res1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bmi_dialog);

        // Transparent window background, full screen width, and height fitted to the content.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        cast();
    }

    private void cast() {


        lin_background = findViewById(R.id.lin_background);
        bmi_edt_height = findViewById(R.id.bmi_edt_height);
        bmi_edt_weight = findViewById(R.id.bmi_edt_weight);

        txt_bmi_save = findViewById(R.id.txt_bmi_save);
        txt_bmi_cancle = findViewById(R.id.txt_bmi_cancle);

        txt_bmi_save.setOnClickListener(this);
        txt_bmi_cancle.setOnClickListener(this);


        if (prefs == null)
            prefs = new cls_Prefs(activity);

        String h = "", w = "";

        // Zero or less counts as unset and leaves the field empty; height is cast to int first.
        if (prefs.Get_Height() > 0)
            h = (int) prefs.Get_Height() + "";
        if (prefs.Get_Weight() > 0)
            w = prefs.Get_Weight() + "";

        bmi_edt_height.setText(h);
        bmi_edt_weight.setText(w);


        // Asks for the soft keyboard to be visible when the dialog opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.txt_bmi_save:

                SaveItem();
                // The dialog closes after SaveItem even when that only showed the empty-field
                // toast.
                dismiss();

                break;
            case R.id.txt_bmi_cancle:

                dismiss();

                break;
            default:
                break;
        }
    }


    private void SaveItem() {


        // Only empty text is checked; Integer.parseInt throws NumberFormatException on anything
        // that isn't a whole number, such as 70.5.
        if (bmi_edt_height.length() > 0 && bmi_edt_weight.length() > 0) {

            if (prefs == null)
                prefs = new cls_Prefs(activity);

            // Read before the new values overwrite it, so the change can be computed.
            int oldw = prefs.Get_Weight();

            prefs.Set_Height(Integer.parseInt(bmi_edt_height.getText()
                    .toString()));
            prefs.Set_Weight(Integer.parseInt(bmi_edt_weight.getText()
                    .toString()));

            String sign = "";
            int change=0;
            // Example: old 70, new 68 gives "-2"; equal weights give "+0".
            if (oldw > prefs.Get_Weight()) {
                change = (oldw - prefs.Get_Weight());
                sign = "-";

            }else{
                change = (prefs.Get_Weight() - oldw);
                sign = "+";
            }

            prefs.Set_WeightMiness(sign+ change);

            // Weight is passed first, then height.
            bmiresult = Const.bmicalculate(
                    Integer.parseInt(bmi_edt_weight.getText().toString()),
                    Integer.parseInt(bmi_edt_height.getText().toString()));

            // The handler sees the result before it is written to prefs.
            res.res(bmiresult);
            prefs.Set_Bmi(bmiresult);

            Toast.makeText(activity, " Your BMI has been saved ",
                    Toast.LENGTH_LONG).show();

        } else {

            Toast.makeText(activity, "Empty Field !! ", Toast.LENGTH_LONG)
                    .show();

        }
    }


    /**
     * Receives the computed BMI after a successful save.
     */
    public interface ResultHandler {

        void res(int result);
    }

}
