/*
 * Hosts the app's two main pages in a ViewPager under a collapsing app bar whose header image
 * fades as the bar scrolls. The BottomBar and the pager are kept in step both ways.
 * attachBaseContext applies the stored language and font before any view is built, so a language
 * change takes effect by recreating the activity, either from the language dialog or when onResume
 * finds the settings flag set. Toolbar taps flash the icon and act one second later: they open the
 * language dialog, the reminder screen, a share chooser or settings. Back returns from the last
 * tab to the first, or otherwise shows an exit dialog with a randomly chosen show animation.
 */
package com.zenmemex.increas_height.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.zenmemex.increas_height.R;
import com.zenmemex.increas_height.custom_dialog.CustomBaseDialogExit;
import com.zenmemex.increas_height.custom_dialog.CustomBaseDialog_info;
import com.zenmemex.increas_height.fragment.fragment_Two;
import com.zenmemex.increas_height.fragment.fragment_one;
import com.zenmemex.increas_height.modle.App;
import com.zenmemex.increas_height.modle.Const;
import com.zenmemex.increas_height.modle.cls_Prefs;
import com.zenmemex.increas_height.modle.cls_registerBroadCast;
import com.flyco.animation.BaseAnimatorSet;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;

import java.util.Random;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_Main extends AppCompatActivity implements View.OnClickListener {
    /**
     * Runs before onCreate, so this is where pr is first created; onCreate then uses pr with no
     * null check and depends on this order. Const.ChangeLang gets the raw context and the stored
     * language before super receives the Calligraphy-wrapped context, which lets inflated views
     * take fonts from fontPath attributes. The OpenSans-Light default is set only when
     * Const.RightApp is true; otherwise the last default set stays, such as the one from
     * showLanguageChangePopup.
     */
    protected void attachBaseContext(Context context) {
        if (Const.RightApp) {
            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/OpenSans-Light.ttf")
                    .setFontAttrId(R.attr.fontPath)
                    .build());
        }
        if (pr == null)
            pr = new cls_Prefs(context);
        Const.ChangeLang(context, pr.Get_Lan());

        super.attachBaseContext(CalligraphyContextWrapper.wrap(context));
    }
    /**
     * Preference store. It is created lazily by whichever of attachBaseContext,
     * showLanguageChangePopup or onResume runs first, and attachBaseContext always runs first.
     */
    private cls_Prefs pr;


    private AppBarLayout appBarLayout;
    /**
     * The pages reach it through their activity.
     */
    public ViewPager viewPager;
    /**
     * Header image whose alpha follows the app bar's collapse in the offset listener set in
     * onCreate.
     */
    private ImageView img_topmain;

    private BottomBar bottomBar;
    private cls_registerBroadCast clsReciver;
    private ImageView img_toolbar_Rewarded;

    /**
     * Looks up the views, wires the click listeners and links the pager and bottom bar both ways:
     * a tab selection moves the pager, and a swipe selects the matching tab. It must run after
     * setContentView, since every lookup reads the inflated layout.
     */
    private void cast() {

        appBarLayout = findViewById(R.id.appbar);
        viewPager = findViewById(R.id.viewpager);
        bottomBar = findViewById(R.id.bottomBar);
        img_toolbar_Rewarded = findViewById(R.id.img_toolbar_Rewarded);

        ImageView img_share_toolbar = findViewById(R.id.img_share_toolbar);
        ImageView img_clock_toolbar = findViewById(R.id.img_clock_toolbar);
        img_topmain = findViewById(R.id.img_pager_item);

        img_toolbar_Rewarded.setOnClickListener(this);
        findViewById(R.id.img_toolbar_Settings).setOnClickListener(this);

        // cast runs from onCreate on the main thread, so this runnable runs at once. The rewarded
        // icon, which opens the language dialog, shakes until that dialog has been opened once,
        // because showLanguageChangePopup sets the click_lang flag read here.
        runOnUiThread(new Runnable() {
                          @Override
                          public void run() {

                              if (!pr.Get_click_lang()) {
                                  img_toolbar_Rewarded.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));

                              }
                          }
                      }
        );

        img_share_toolbar.setOnClickListener(this);
        img_clock_toolbar.setOnClickListener(this);

        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), this);
        // Keeps up to two pages on each side alive, so with two pages neither fragment is
        // destroyed when switching.
        viewPager.setOffscreenPageLimit(2);

        viewPager.setAdapter(adapter);
        bottomBar.setDefaultTabPosition(0);
        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(@IdRes int tabId) {
                // Tabs are told apart by the resource entry name of their id, so renaming the tab
                // ids breaks this mapping. A name other than tab_main or tab_chart does nothing.
                String names = getResources().getResourceEntryName(tabId);

                Log.d("kkkk", "" + names);
                switch (names) {
                    case "tab_main":
                        viewPager.setCurrentItem(0);

                        break;

                    case "tab_chart":

                        viewPager.setCurrentItem(1);
                        break;

                }

            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                Log.d("kkkk_select ", "" + position);
                // The page position is used directly as the tab index, so the tab order must match
                // the page order.
                bottomBar.selectTabAtPosition(position, true);

            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });

    }

    /**
     * Supplies the pages. titles.length sets the page count, so its two entries must stay in step
     * with the cases in getItem, which returns null for any position other than 0 and 1.
     */
    private class PagerAdapter extends FragmentPagerAdapter {
        String[] titles = {"", ""};
        Context context;

        public PagerAdapter(FragmentManager fm, Context context) {

            super(fm);
            this.context = context;

        }

        @Override
        public int getCount() {
            return titles.length;

        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            Fragment f = null;
            switch (position) {
                case 0:
                    f = fragment_one.newInstance();
                    break;
                case 1:
                    f = fragment_Two.newInstance();

                    break;
            }
            return f;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }


    /**
     * Shows a single-choice list of Const.languages with the stored index pre-checked. On confirm,
     * the checked position is saved as the index and used to pick the code from Const.codes, so
     * the two arrays must be in the same order. Const.RTL_SET then gets pr holding the new code,
     * and recreate rebuilds the activity so attachBaseContext runs again with it.
     */
    private void showLanguageChangePopup() {

        if (pr == null)
            pr = new cls_Prefs(this);

        int i = pr.Get_indexLang();

        ContextThemeWrapper ctw = new ContextThemeWrapper(Activity_Main.this, R.style.DeleteAlarmDialogThem2e);

        AlertDialog.Builder builder = new AlertDialog.Builder(ctw);
        builder.setTitle(R.string.text_select_language);

        builder.setSingleChoiceItems(Const.languages, i, null);

        builder.setNegativeButton(R.string.cancle_btn, null);

        // This is set as soon as the dialog is prepared, even if the user then cancels. It stops
        // the shake animation started in cast on later visits.
        pr.Set_click_lang(true);
        builder.setPositiveButton(R.string.action_change_language, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The checked position is read from the dialog's list at the moment of the click,
                // so it is the pre-checked index unless the user tapped another row.
                int selectedPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();

                pr.Set_indexLang(selectedPosition);
                pr.Set_Lan(Const.codes[selectedPosition]);
                Const.RTL_SET(pr);
                Log.d("kkkkkkkkkk", "" + pr.Get_indexLang());
                recreate();


            }
        });

        // Sets the process-wide default font to iran_sans before the dialog shows.
        // attachBaseContext puts OpenSans-Light back only when Const.RightApp is true, so
        // otherwise the recreated activity keeps iran_sans.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/iran_sans.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());

        builder.show();
    }


    /**
     * Chooses one of four asset fonts: the flag picks between the two font roles, and
     * Const.RightApp picks which set they come from. A new Typeface is created from the assets on
     * each call.
     */
    private Typeface gettypeface(Boolean useIranFont) {
        return useIranFont ? Typeface.createFromAsset(getAssets(), Const.RightApp ? "fonts/iran_sans.ttf" : "fonts/AvenirLTStd-Roman.otf")
                : Typeface.createFromAsset(getAssets(), Const.RightApp ? "fonts/titr.ttf" : "fonts/countdown.ttf");
    }

    @Override
    public void recreate() {
        Log.d("kkkkkkk", "relesssss");
        // On older releases it restarts by launching the same intent and finishing, so the new
        // instance gets the same extras.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            super.recreate();

        } else {
            startActivity(getIntent());
            finish();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_main_flexibillity);
        // pr is non-null here because attachBaseContext runs before onCreate. The start screen
        // opens Activity_GetHeight_Weight while tutorShow is set and this activity otherwise, so
        // clearing it here sends later launches straight to this screen.
        pr.Set_tutorShow(false);

        Bundle data = getIntent().getExtras();
        if (data != null) {

            // An Exit_me extra set to true finishes the activity. finish only schedules the close,
            // so the rest of onCreate still runs.
            boolean exit = data.getBoolean("Exit_me");

            if (exit) {
                finish();

            }
        }

        cast();

        // fade the header image and switch the bar colour as the app bar collapses
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // getY goes from 0 down to minus the total scroll range, so offsetRatio runs from 0
                // to -1. For example, y = -150 with a range of 300 gives -0.5, so alpha is 0.5.
                // The bar colour changes only at exactly -1, when the bar is fully collapsed.
                float offsetRatio = appBarLayout.getY() / appBarLayout.getTotalScrollRange();

                float alphaImg = 1 - (-1 * offsetRatio);
                img_topmain.setAlpha(alphaImg);
                if (offsetRatio == -1) {
                    appBarLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.primaryDark));
                } else {
                    appBarLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.blueslow2));
                }
            }
        });


    }


    /**
     * Passes this activity to App.show_RewardedVideo with five callbacks that all do nothing, so
     * nothing on this screen reacts to the ad's outcome. onResume calls it with false each time
     * the screen comes back to the front.
     */
    public void loadsAds_Rewarded(boolean loadsnow) {
        App.show_RewardedVideo(this, loadsnow, new App.LoadsAds() {
            @Override
            public void success() {
            }

            @Override
            public void left() {

            }

            @Override
            public void waitAds() {

            }

            @Override
            public void failedAds() {

            }


            @Override
            public void closeLoadsAds() {

            }
        });
    }


    @Override
    protected void onResume() {
        if (pr == null)
            pr = new cls_Prefs(this);

        // This is checked on every resume, so if the flag was set while this activity was in the
        // background, it rebuilds with the new language when the user returns. The flag is cleared
        // before recreate; otherwise the rebuilt activity's own onResume would see it and recreate
        // again without end.
        if (pr.Get_lang_Setting()) {
            pr.Set_lang_Setting(false);
            recreate();

        }
        super.onResume();
        loadsAds_Rewarded(false);

    }


    @Override
    protected void onStop() {
        if (clsReciver != null) {
            if (clsReciver.mNetworkReceiver != null) {
                // The receiver is unregistered and the holder is set to null together, so a later
                // onStop skips it. Unregistering the same receiver twice throws
                // IllegalArgumentException.
                unregisterReceiver(clsReciver.mNetworkReceiver);
                clsReciver = null;
            }
        }

        super.onStop();

    }

    @Override
    protected void onDestroy() {
        // The rewarded video outlives this screen, so it lets go of the listener set here.
        App.release_RewardedVideo();
        super.onDestroy();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (KeyEvent.KEYCODE_BACK == keyCode) {

            // On the last tab, back selects the first tab; on any other tab it opens the exit
            // dialog. For example, back from the chart tab returns to the main tab. The method
            // returns false for every key and does not call super.
            if (bottomBar.getCurrentTabPosition() == bottomBar.getTabCount() - 1)
                bottomBar.selectTabAtPosition(0);
            else
                GetAnimation();
        }
        return false;
    }


    /**
     * Picks one animation class at random from Const.getArray and creates it by reflection. Each
     * class there therefore needs an accessible no-argument constructor and must extend
     * BaseAnimatorSet, because a failed cast is not caught. If creation throws one of the caught
     * exceptions, mBasIn keeps its previous value, which is null on the first call, and the exit
     * dialog is shown with that.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void GetAnimation() {

        in = true;
        final CustomBaseDialogExit dialog = new CustomBaseDialogExit(this);
        Class[] array = Const.getArray(in);

        Random rnd = new Random();
        // spin ranges from 0 to length - 1, so any class can be picked. nextInt throws if the
        // array is empty.
        int spin = rnd.nextInt(array.length);

        try {
            if (in) {
                setBasIn((BaseAnimatorSet) array[spin].newInstance());
            }

        } catch (InstantiationException | IllegalAccessException e) {

            e.printStackTrace();
        }

        dialog.showAnim(mBasIn).show();

    }



    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void GetAnimation_info() {

        in = true;
        final CustomBaseDialog_info dialog = new CustomBaseDialog_info(this);
        Class[] array = Const.getArray(in);

        Random rnd = new Random();
        int spin = rnd.nextInt(array.length);

        try {
            if (in) {
                setBasIn((BaseAnimatorSet) array[spin].newInstance());
            }

        } catch (InstantiationException | IllegalAccessException e) {

            e.printStackTrace();
        }

        dialog.showAnim(mBasIn).show();

    }


    /**
     * Both dialog methods set this to true before reading it, so their reflective creation step
     * always runs.
     */
    private boolean in;
    /**
     * Last chosen show animation. It is shared by both dialog methods, and each one reuses it when
     * its own creation fails.
     */
    private BaseAnimatorSet mBasIn;

    public void setBasIn(BaseAnimatorSet mBasIn) {
        try {
            this.mBasIn = mBasIn;
        } catch (Exception ignored) {
        }
    }








    /**
     * The flash animation plays first. The action runs 1000 ms later on the main-thread Handler so
     * the flash is visible, unless this screen has been closed or recreated by then.
     */
    @Override
    public void onClick(final View view) {

        YoYo.with(Techniques.Flash).playOn(view);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void run() {

                if (isFinishing() || isDestroyed())
                    return;

                // The ids handled here are the ones this listener is attached to in cast. The
                // rewarded icon opens the language dialog rather than an ad.
                switch (view.getId()) {

                    case R.id.img_toolbar_Rewarded:

                        showLanguageChangePopup();
                        break;

                    case R.id.img_clock_toolbar:

                        Intent an = new Intent(Activity_Main.this, Activity_remember.class);
                        startActivity(an);
                        break;

                    case R.id.img_share_toolbar:

                        // Shares a plain-text store link built from the running package name, so
                        // the link follows the app id with no constant to update.
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        sendIntent.setType("text/plain");
                        startActivity(Intent.createChooser(sendIntent, "Share : Lose belly Fat Workout"));


                        break;

                    case R.id.img_toolbar_Settings:




                        Intent s = new Intent(Activity_Main.this, Activity_settings.class);
                        startActivity(s);

                        break;

                }


            }
        }, 1000);
    }

}
