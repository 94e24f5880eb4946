/*
 * Splash screen that flashes the logo text and, on first runs, sets the language from the device
 * locale. After six uninterrupted seconds in the foreground it either shows an interstitial
 * through App or moves on. The next screen is the height and weight screen while the tutorShow
 * flag is set, and the main activity otherwise.
 */
package com.zenmemex.increas_height.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.zenmemex.increas_height.R;
import com.zenmemex.increas_height.modle.App;
import com.zenmemex.increas_height.modle.Const;
import com.zenmemex.increas_height.modle.cls_Prefs;

import java.util.Locale;

public class Activity_StartLogo extends AppCompatActivity {
    Boolean adLoaded = false;
    private cls_Prefs pr;
    private final Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_logo);
        ImageView img_top = findViewById(R.id.img_logo_text_two);

        YoYo.with(Techniques.Flash)
                .delay(400)

                .playOn(img_top);

        pr=new cls_Prefs(this);



    }

    @Override
    protected void onStart() {
        super.onStart();

        // The ad check runs on every start, and the resolved language is stored before the resume
        // timer fires.
        adLoaded=App.loads_ads_mInterstitialAd(this);


        Log.d("kkkkkkk_hhh", adLoaded .toString());

        get_Lan();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // A 6000 ms callback is posted on every resume; onPause removes it.
        handler.postDelayed(new Runnable() {
            public void run() {

                Go_class();

            }
        }, 6000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing every pending callback means that leaving the screen cancels the move on.
        // Returning starts a full six seconds again.
        handler.removeCallbacksAndMessages(null);
    }



    private void Go_class() {
       // The ad check is repeated because the ad may have loaded since onStart. When the
       // interstitial path is taken, this method does not call _finish.
       adLoaded=App.loads_ads_mInterstitialAd(this);
       Log.d("kkkkkkk_hhhresum" , adLoaded .toString());

        if (adLoaded)
            App.ADGoolge(this, "logo", App.typeAdGoogle.Interstitial);
        else _finish();

    }






    public void _finish() {
        finish();
        Intent s ;

        if(pr.Get_tutorShow())
            s=new Intent(this, Activity_GetHeight_Weight.class);
        else
            s = new Intent(this, Activity_Main.class);

        startActivity(s);

    }

    /**
     * Runs only while tutorShow is set. The device language is matched against Const.codes, and
     * the fallback check comes after the match check, so it triggers only when the last code also
     * fails. For example, with two codes and no match, i = 1 reaches the fallback and stores en
     * with index 0. An empty Const.codes stores nothing before RTL_SET runs.
     */
    private void get_Lan() {

        if(pr.Get_tutorShow()){

           String current_Lan= Locale.getDefault().getLanguage();
            for (int i = 0; i < Const.codes.length; i++) {
                if (Const.codes[i].equals(current_Lan )) {
                    pr.Set_Lan(current_Lan);
                    pr.Set_indexLang (i);
                    Log.d("kkkkkkk_00", "1" );
                    break;

                }
                if (i >= Const.codes.length - 1) {
                    pr.Set_Lan("en");
                    pr.Set_indexLang (0);
                    Log.d("kkkkkkk_00", "2" );


                }
            }

            Const.RTL_SET(pr);
        }

    }
}
