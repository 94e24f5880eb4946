/*
 * Lets the user reach the height and weight screen or switch the app language. attachBaseContext
 * creates the shared cls_Prefs before onCreate, cast wires the three rows, and onClick routes each
 * row to its action. Choosing a language writes it to cls_Prefs, updates Const.RightApp and
 * recreates the screen so the new language and fonts take effect.
 */
package com.zenmemex.increas_height.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import com.zenmemex.increas_height.R;
import com.zenmemex.increas_height.modle.Const;
import com.zenmemex.increas_height.modle.cls_Prefs;

/**
 * Settings opened from the main toolbar: height and weight, and the app language.
 */
public class Activity_settings extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created in attachBaseContext, which runs before onCreate, and kept for the language dialog;
     * the null check keeps a single instance.
     */
    private cls_Prefs pr;

    @Override
    protected void attachBaseContext(Context newBase) {
        if (pr == null) pr = new cls_Prefs(newBase);
        super.attachBaseContext(Const.attachLanguage(newBase, pr));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        cast();
    }

    private void cast() {
        findViewById(R.id.img_back_toolbar).setOnClickListener(this);
        findViewById(R.id.lin_height_weight).setOnClickListener(this);
        findViewById(R.id.lin_language).setOnClickListener(this);

        TextView txt_title_toolbar = findViewById(R.id.txt_title_toolbar);
        Const.getTypeFaceTitle_toolbar(this, txt_title_toolbar);
    }

    /**
     * Same choice list as the main screen's popup. OK stores the language and marks it changed,
     * so Activity_Main recreates itself on resume.
     */
    private void showLanguageDialog() {
        ContextThemeWrapper ctw = new ContextThemeWrapper(this, R.style.DeleteAlarmDialogThem2e);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctw);
        builder.setTitle(R.string.text_select_language);
        // The saved index pre-checks the current language; with a null listener a tap only moves
        // the check until OK is pressed.
        builder.setSingleChoiceItems(Const.languages, pr.Get_indexLang(), null);
        builder.setNegativeButton(R.string.cancle_btn, null);
        builder.setPositiveButton(R.string.action_change_language, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int i = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                pr.Set_indexLang(i);
                pr.Set_Lan(Const.codes[i]);
                // RightApp is set before recreate, since attachLanguage reads it when the
                // recreated screen attaches its context.
                Const.RTL_SET(pr);
                pr.Set_lang_Setting(true);
                // Recreating re-runs attachBaseContext, which applies the newly saved language
                // code.
                recreate();
            }
        });
        builder.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back_toolbar:
                finish();
                break;
            case R.id.lin_height_weight:
                Intent i = new Intent(this, Activity_GetHeight_Weight.class);
                // Marks the launch with page set to settings for the opened screen to read.
                i.putExtra("page", "settings");
                startActivity(i);
                break;
            case R.id.lin_language:
                showLanguageDialog();
                break;
            default:
                break;
        }
    }
}
