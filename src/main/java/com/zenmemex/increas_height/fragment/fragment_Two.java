package com.zenmemex.increas_height.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmemex.increas_height.R;
import com.zenmemex.increas_height.activity.Activity_end_exercise;
import com.zenmemex.increas_height.bmi_chart.CustomSeekBar;
import com.zenmemex.increas_height.bmi_chart.Utility;
import com.zenmemex.increas_height.custom_dialog.cls_dialog_bmi;
import com.zenmemex.increas_height.modle.Const;
import com.zenmemex.increas_height.modle.NewBmiView;
import com.zenmemex.increas_height.modle.cls_Prefs;
import com.zenmemex.increas_height.modle.reffragments;

import java.util.Locale;

/**
 * Second pager page: the saved height and weight with their BMI on the scale view and the
 * coloured bar. The edit button opens the BMI dialog and the page shows the new values.
 */
public class fragment_Two extends Fragment implements reffragments, View.OnClickListener {

    /**
     * Seek bar units are (bmi - 14) * 20, so 0..600 spans BMI 14 to 44. The seven segments follow
     * the bands of Utility.getBmiStyle: 16.5, 18.5, 25, 30, 35 and 40.
     */
    private static final int[] RANGES = {50, 40, 130, 100, 100, 100, 80};

    private cls_Prefs pr;
    private TextView txt_two_height, txt_two_weight, txt_two_bmi, txt_bmi_value, txt_bmi_style, txt_bmi_diff;
    private NewBmiView bmi_view;
    private CustomSeekBar seek_bmi;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity_end_exercise.refTwo = this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_two, container, false);
        cast(view);
        return view;
    }

    /** The saved values may have changed on another screen, e.g. Settings' height screen. */
    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void cast(View v) {
        txt_two_height = v.findViewById(R.id.txt_two_height);
        txt_two_weight = v.findViewById(R.id.txt_two_weight);
        txt_two_bmi = v.findViewById(R.id.txt_two_bmi);
        txt_bmi_value = v.findViewById(R.id.txt_bmi_value);
        txt_bmi_style = v.findViewById(R.id.txt_bmi_style);
        txt_bmi_diff = v.findViewById(R.id.txt_bmi_diff);
        bmi_view = v.findViewById(R.id.bmi_view);
        seek_bmi = v.findViewById(R.id.seek_bmi);
        v.findViewById(R.id.txt_edit_bmi).setOnClickListener(this);

        TextView txt_two_title = v.findViewById(R.id.txt_two_title);
        txt_two_title.setTypeface(Const.getTypeFaceTitle(getActivity()));

        for (int i = 0; i < Utility.COLOR_NAME.length; i++)
            seek_bmi.add(ContextCompat.getColor(getActivity(), Utility.COLOR_NAME[i]));
        seek_bmi.adjustRanges(RANGES);
        seek_bmi.setMax(600);
        // The bar only shows the value; touches are swallowed so it cannot be dragged.
        seek_bmi.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Reads the saved height and weight and shows them with their BMI.
     */
    private void refresh() {
        if (pr == null)
            pr = new cls_Prefs(getActivity());

        float heightCm = pr.Get_Height();
        int weight = pr.Get_Weight();
        float h = heightCm / 100f;
        // One decimal, e.g. 170 cm and 65 kg give 22.5.
        final double bmi = h > 0 ? Math.round(weight / (h * h) * 10) / 10.0 : 0;

        txt_two_height.setText(getString(R.string.scr_two_height, "" + (int) heightCm));
        txt_two_weight.setText(getString(R.string.scr_two_weight, weight));
        txt_two_bmi.setText(getString(R.string.scr_two_bmi, String.format(Locale.US, "%.1f", bmi)));

        // With no height the bar stays at 0, as the BMI text does.
        int bmiProgress = h > 0 ? Utility.calBMI((int) heightCm, weight, true, true) : 0;
        seek_bmi.setProgress(bmiProgress);
        txt_bmi_value.setText(h > 0 ? Utility.bmiString(bmiProgress) : "0.0");
        txt_bmi_style.setText(Utility.getBmiStyle(bmi, getActivity()));
        String diff = Utility.getDiff((int) heightCm, weight, true, true);
        txt_bmi_diff.setText(diff.length() == 0 ? getString(R.string.scr_two_diff_none)
                : getString(R.string.scr_two_diff, diff));

        // NewBmiView leaves its widths to its owner, so they are set once it has been laid out.
        bmi_view.post(new Runnable() {
            @Override
            public void run() {
                bmi_view.mWidth = bmi_view.getWidth();
                bmi_view.bmiwidth = 0;
                bmi_view.setBmi(bmi);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_edit_bmi) {
            new cls_dialog_bmi(getActivity(), new cls_dialog_bmi.ResultHandler() {
                @Override
                public void res(int result) {
                    refresh();
                }
            }).show();
        }
    }

    public static Fragment newInstance() {
        return new fragment_Two();
    }

    // Tag under which a ViewPager adapter registers the fragment at the given position
    public static String makeFragmentName(int viewPagerId, long id) {
        return "android:switcher:" + viewPagerId + ":" + id;
    }

    @Override
    public void reffragment() {
        try {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            // Detach then attach rebuilds the view; its resume reads the saved values again.
            ft.detach(this).attach(this).commitAllowingStateLoss();
            Log.i("kkkk_IsRefresh", "YesTwo");
        } catch (Exception c) {
            Log.d("kkkkErrror", "" + c.getMessage());
        }
    }
}
