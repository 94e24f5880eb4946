/*
 * Displays a static rest-day screen. attachBaseContext applies the saved language before any
 * layout is inflated, and onCreate builds the view. cast then sets the fonts, requests a banner ad
 * through App and wires the toolbar back icon, whose click just finishes the activity.
 */
package com.zenmemex.increas_height.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.zenmemex.increas_height.R;
import com.zenmemex.increas_height.modle.App;
import com.zenmemex.increas_height.modle.Const;
import com.zenmemex.increas_height.modle.cls_Prefs;

/**
 * Shown for a rest day of the 30-day list: a message and a way back.
 */
public class ActivityRest_day extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so the strings and layout loaded afterwards already use the saved
        // language.
        super.attachBaseContext(Const.attachLanguage(newBase, new cls_Prefs(newBase)));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rest_day);
        cast();
    }

    private void cast() {
        findViewById(R.id.img_back_toolbar).setOnClickListener(this);

        TextView txt_title_toolbar = findViewById(R.id.txt_title_toolbar);
        // The fonts follow Const.RightApp, so a right-to-left language gets its own title and text
        // fonts.
        Const.getTypeFaceTitle_toolbar(this, txt_title_toolbar);
        TextView txt_rest_message = findViewById(R.id.txt_rest_message);
        Const.getTypeFaceContent(this, txt_rest_message);

        App.ADGoolge(this, "", App.typeAdGoogle.banner);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back_toolbar)
            finish();
    }
}
