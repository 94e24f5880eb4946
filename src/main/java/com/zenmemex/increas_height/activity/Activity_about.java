/*
 * Shows an about page for one training level and leads on to the day list for that level. The
 * level arrives as the "gettypeSteps" extra and Const.get_type turns it into a Const.type_step.
 * cast() uses that level to pick the header image and texts, and the start button sends the same
 * level on to Activity_ListDays. attachBaseContext sets the font and language before any layout is
 * inflated, and an app bar listener fades the header as it collapses.
 */
package com.zenmemex.increas_height.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmemex.increas_height.R;
import com.zenmemex.increas_height.modle.App;
import com.zenmemex.increas_height.modle.Const;
import com.zenmemex.increas_height.modle.cls_Prefs;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_about extends AppCompatActivity {
    private AppBarLayout appBarLayout;
    /**
     * Set true once the bar has scrolled PERCENTAGE_TO_SHOW_IMAGE percent or more, and false when
     * it comes back below; it changes only when that threshold is crossed.
     */
    private boolean mIsImageHidden;
    private ImageView img_topAbout;
    /**
     * Read once from the first offset callback and then reused as the divisor for the scroll
     * percentage.
     */
    private int mMaxScrollSize;
    private cls_Prefs pr;
    private  RelativeLayout rel_start;
    private LinearLayout linTopTitle;
    private static final int PERCENTAGE_TO_SHOW_IMAGE = 20;
    private String strAfterAndBefor;

    private Const.type_step type = null;

    @Override
    protected void attachBaseContext(Context newBase) {

        // Runs before onCreate. It picks the default font by Const.RightApp, applies the stored
        // language, then wraps the context so Calligraphy fonts reach views inflated later.
        if (Const.RightApp)
            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/iran_sans.ttf")
                    .setFontAttrId(R.attr.fontPath)
                    .build()
            );
        else
            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/OpenSans-Regular.ttf.ttf")
                    .setFontAttrId(R.attr.fontPath)
                    .build()
            );

        if (pr == null)
            pr = new cls_Prefs(newBase);
        // The language is applied to newBase before it is wrapped and handed to super, so
        // resources load in the stored language.
        Const.ChangeLang(newBase, pr.Get_Lan());

        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);


        Bundle bundel = getIntent().getExtras();
        if (bundel != null) {
            strAfterAndBefor = bundel.getString("gettypeSteps");
        }
        // cast() switches on this value, so type has to be set before cast() runs.
        type = Const.get_type(strAfterAndBefor);

        // cast() assigns rel_start and appBarLayout, so it must come before the listeners below.
        cast();


        rel_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the level on under the same key this screen read it from, and finishes so
                // going back from the day list skips this page.
                Intent intent = new Intent(getApplicationContext(), Activity_ListDays.class);
                intent.putExtra("gettypeSteps", type.toString());
                startActivity(intent);
                finish();
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(final AppBarLayout appBarLayout, int i) {

                // Example: getY -150 with a scroll range of 300 gives v = -0.5, so 1 - v * -1 sets
                // both alphas to 0.5, and -300 gives 0.
                float v = appBarLayout.getY() / appBarLayout.getTotalScrollRange();


                linTopTitle.setAlpha(1 - v * -1);
                img_topAbout.setAlpha(1 - v * -1);


                if (mMaxScrollSize == 0)
                    mMaxScrollSize = appBarLayout.getTotalScrollRange();

                // Integer percentage of the collapse. For example, an offset of -60 with a max of
                // 300 gives 60 * 100 / 300 = 20, which reaches PERCENTAGE_TO_SHOW_IMAGE.
                int currentScrollPercentage = (Math.abs(i)) * 100
                        / mMaxScrollSize;

                if (currentScrollPercentage >= PERCENTAGE_TO_SHOW_IMAGE && !mIsImageHidden) {
                    mIsImageHidden = true;
                }
                if (currentScrollPercentage < PERCENTAGE_TO_SHOW_IMAGE && mIsImageHidden) {
                    mIsImageHidden = false;
                }
            }
        });

    }

    private void cast() {

        TextView txt_titleTop;

        TextView txt_about1, txt_about2, txt_aboutInfo;

        txt_titleTop = findViewById(R.id.txt_about_titleTop);


        txt_about1 = findViewById(R.id.txt_about1);

        txt_about2 = findViewById(R.id.txt_about2);
        txt_aboutInfo = findViewById(R.id.txt_about_info);
        img_topAbout = findViewById(R.id.img_top);
        rel_start = findViewById(R.id.rel_start);
        TextView txt_title_toolbar = findViewById(R.id.txt_title_toolbar);
        txt_title_toolbar.setText(getString(R.string.about) + "...");
        appBarLayout = findViewById(R.id.appBarLayout);

        linTopTitle = findViewById(R.id.linTopTitle);

        Typeface typeFaceTitle = Const.getTypeFaceTitle(Activity_about.this);
        txt_titleTop.setTypeface(typeFaceTitle);

        Const.getTypeFaceContent(Activity_about.this, txt_about1);
        Const.getTypeFaceContent(Activity_about.this, txt_about2);
        Const.getTypeFaceContent(Activity_about.this, txt_aboutInfo);


        // Under18 gets the beginner header and first text, and Over18 the intermediate ones; both
        // share info2 and info3. Any other level leaves the layout's own texts and image.
        switch (type) {
            case Under18:
                img_topAbout.setImageResource(R.drawable.gril_tall);
                txt_titleTop.setText(getString(R.string.about_level) + " : " + getString(R.string.str_Bigginer));
                txt_about1.setText(getText(R.string.about_1_infoBegginer));
                txt_about2.setText(getText(R.string.info2));
                txt_aboutInfo.setText(getString(R.string.info3));
                break;

            case Over18:
                img_topAbout.setImageResource(R.drawable.overrgirl);
                txt_titleTop.setText(getString(R.string.about_level) + " : " + getString(R.string.str_Intermediat));

                txt_about1.setText(getText(R.string.about_2_infoMedle));

                txt_about2.setText(getText(R.string.info2));

                txt_aboutInfo.setText(getString(R.string.info3));
                break;
        }


        App.ADGoolge(Activity_about.this, "", App.typeAdGoogle.banner);

        // Right-aligns the body texts in the same RightApp case that picks the first font in
        // attachBaseContext.
        if (Const.RightApp) {
            txt_about1.setGravity(Gravity.RIGHT);
            txt_about2.setGravity(Gravity.RIGHT);
            txt_aboutInfo.setGravity(Gravity.RIGHT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



}
