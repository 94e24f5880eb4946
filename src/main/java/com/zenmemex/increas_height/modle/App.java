/*
 * Sets up process-wide state at application start. It keeps the application context and an
 * inflater in static fields, sets the default font and Glide's view tag id, re-arms or cancels the
 * daily reminder from LocalData, and sets Const.RightApp from the saved language. Static AdMob
 * helpers follow. StartAds builds a request and initializes the SDK with the app id held in
 * get_codeAdmob. ADGoolge puts a banner into rel_banner, or shows the shared interstitial and,
 * when it closes, hands control back to the calling screen. show_RewardedVideo drives one shared
 * rewarded ad, passes its events to a LoadsAds listener, and records a granted reward in prefs.
 */
package com.zenmemex.increas_height.modle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.request.target.ViewTarget;
import com.zenmemex.increas_height.R;
import com.zenmemex.increas_height.activity.Activity_Play_Motion;
import com.zenmemex.increas_height.activity.Activity_StartLogo;
import com.zenmemex.increas_height.activity.Activity_menu_Exercise;
import com.zenmemex.increas_height.ads.cls_var_admob;
import com.zenmemex.increas_height.ads.get_codeAdmob;
import com.zenmemex.increas_height.ads.getvalueNull;
import com.zenmemex.increas_height.ads.volley;
import com.zenmemex.increas_height.reminder.AlarmReceiver;
import com.zenmemex.increas_height.reminder.LocalData;
import com.zenmemex.increas_height.reminder.set_myTimer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class App extends Application {
    /**
     * Assigned in onCreate, so it is null before the application has been created.
     */
    public static LayoutInflater inflater;

    private cls_Prefs pr;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // can be loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Kept static so code without a Context, such as StartAds and getAppContext callers, can
        // reach one. Any read before onCreate sees null.
        mContext = getApplicationContext();
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Coves_Bold.otf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );

        ViewTarget.setTagId(R.id.glide_tag);

        LocalData localData = new LocalData(getApplicationContext());

        // Each process start brings the alarm in line with the saved setting: armed at the stored
        // hour and minute when enabled, cancelled otherwise.
        if (localData.getReminderStatus())
            set_myTimer.setReminder(mContext, AlarmReceiver.class, localData.get_hour(), localData.get_min());
        else
            set_myTimer.cancelReminder(mContext, AlarmReceiver.class);


        get_Language();
    }

    private void get_Language() {
        pr = instancecls_Prefs();


        // Each entry is tested for containing the saved language string. The first match sets
        // RightApp and stops the loop. Nothing here sets RightApp back to false.
        for (String item : Const.Lang_RightGravity)
            if (item.contains(pr.Get_Lan())) {
                Const.RightApp = true;
                break;
            }

    }

    private void getAlarmReciver() {

        AlarmReceiver mReceiver = new AlarmReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BOOT_COMPLETED);
        // Registering on the application context keeps the receiver for the life of the process.
        registerReceiver(mReceiver, filter);
    }


    private void broadCastOption() {
        NetworkChangeReceiver mReceiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(mReceiver, filter);
    }


    private void getVollyAdmobByTimer() {

        // Get_House24 picks the source of the ad ids. When false, the ids are copied from prefs
        // and the interstitial starts loading. When true, they are fetched over the network. On
        // success they are parsed into prefs, the ads start, and the flag is cleared so the next
        // call reads prefs. On failure the result is still parsed but the flag stays true, so the
        // next call fetches again.
        Const.checkTimerAdmob(this);
        instancecls_Prefs();
        Log.d("kkkkkkk_str_GetHour", pr.Get_House24() + "");
        if (pr.Get_House24() == false) {
            instancecls_Prefs();
            get_codeAdmob.MobilId = pr.Get_AppID();
            get_codeAdmob.banner_ad_unit_idMe = pr.Get_Banner();
            get_codeAdmob.Interstitial_ad_unit_idMe = pr.Get_Inter();
            get_codeAdmob.Rewarded_ad_unit_idMe = pr.Get_Rewarder();
            get_codeAdmob.Native_advanced = pr.Get_Native();


            Log.d("kkkkkkk_str_AppId", get_codeAdmob.MobilId);
            Log.d("kkkkkkk_str_Banner", get_codeAdmob.banner_ad_unit_idMe);
            Log.d("kkkkkkk_str_Inter", get_codeAdmob.Interstitial_ad_unit_idMe);
            Log.d("kkkkkkk_str_Rewarded", get_codeAdmob.Rewarded_ad_unit_idMe);
            Log.d("kkkkkkk_str_Native", get_codeAdmob.Native_advanced);
            Log.d("kkkkkkk_str_App_", "!!!!!!!!!!!!!!!");

            loads_ads_mInterstitialAd(mContext);

        } else {
            new volley().Get_Ads(mContext, new volley.VolleyCallbackAds() {
                @Override
                public void onSuccess(List<cls_var_admob> post) {
                    getvalueNull.parseAds(post, pr);
                    StartAds();
                    loads_ads_mInterstitialAd(mContext);
                    pr.Set_House24(false);
                }

                @Override
                public void onFail(List<cls_var_admob> post) {
                    getvalueNull.parseAds(post, pr);
                    Log.d("kkkkkkk_str_", "failed");
                }
            });
        }


    }

    /**
     * Creates the prefs helper on the first call and returns the same instance after that.
     */
    private cls_Prefs instancecls_Prefs() {

        if (pr == null)
            pr = new cls_Prefs(this);

        return pr;

    }


    public static Context getAppContext() {

        return mContext;
    }

    public static Context mContext;


    /**
     * Each call builds a new request and runs MobileAds.initialize again with the current app id.
     * If either step throws, the error is logged and null is returned.
     */
    public static AdRequest StartAds() {
        AdRequest adRequest = null;


        try {
            adRequest = new AdRequest.Builder().build();
            MobileAds.initialize(mContext.getApplicationContext(), get_codeAdmob.MobilId);

        } catch (Exception Ex) {
            Log.d("kkkkkk_StartAds", Ex.getMessage());
        }

        return adRequest;
    }


    public enum typeAdGoogle {banner, smartBanner, Interstitial, Rewarded, RewardedLoad, _native}

    /**
     * Tag is only looked at in the Interstitial case.
     */
    public static void ADGoolge(Activity act, String Tag, typeAdGoogle typeAdGoogle) {
        try {
            AdRequest adRequest = StartAds();

            AdView bannerView;
            RelativeLayout layout;


            switch (typeAdGoogle) {
                case banner:
                    Log.d("kkkkkkk_str_AppId", get_codeAdmob.MobilId + "");
                    Log.d("kkkkkkk_str_Banner", get_codeAdmob.banner_ad_unit_idMe + "");

                    // The activity must contain rel_banner. Clearing it first means repeated calls
                    // leave exactly one banner.
                    layout = act.findViewById(R.id.rel_banner);
                    layout.removeAllViews();
                    layout.setGravity(Gravity.CENTER);
                    bannerView = new AdView(act);
                    bannerView.setAdSize(AdSize.BANNER);
                    bannerView.setAdUnitId(get_codeAdmob.banner_ad_unit_idMe);
                    bannerView.loadAd(adRequest);

                    layout.addView(bannerView);


                    break;

                case smartBanner:


                    layout = act.findViewById(R.id.rel_banner);
                    layout.removeAllViews();
                    layout.setGravity(Gravity.CENTER);
                    bannerView = new AdView(act);
                    bannerView.setAdSize(AdSize.SMART_BANNER);
                    bannerView.setAdUnitId(get_codeAdmob.banner_ad_unit_idMe);
                    bannerView.loadAd(adRequest);

                    layout.addView(bannerView);

                    break;

                case Interstitial:


                    // The ad is shown only if one is already loaded. Otherwise this call only
                    // starts a load and shows nothing. The close listener is replaced on every
                    // call, so the latest caller's screen handles the close.
                    if (loads_ads_mInterstitialAd(act))
                        mInterstitialAd.show();

                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // The next ad is loaded at once with this call's request. Screens are
                            // matched by exact class name, so a subclass of these activities gets
                            // no follow-up. A "logo" tag requires the activity to be
                            // Activity_StartLogo.
                            mInterstitialAd.loadAd(adRequest);

                            if (act.getClass().getName().equals(Activity_Play_Motion.class.getName()) && Tag.contains("reaction"))
                                ((Activity_Play_Motion) act).Re_playAnimation();
                            else if (act.getClass().getName().equals(Activity_menu_Exercise.class.getName()))
                                ((Activity_menu_Exercise) act).GoToExercise();
                            else if ("logo".equals(Tag)) ((Activity_StartLogo) act)._finish();
                        }

                    });


                    break;

            }


        } catch (Exception Ex) {

            Log.d("kkkkkkk_str_Error", Ex.getMessage());
        }

    }

    /**
     * A single interstitial shared by all screens. It is built with the application context of
     * its first caller, so it keeps no screen alive.
     */
    private static InterstitialAd mInterstitialAd;


    /**
     * Returns true only when an ad is already loaded and ready to show. The ad unit id is set only
     * when the shared instance is created, so a later change to Interstitial_ad_unit_idMe does not
     * reach an existing instance. Any exception drops the instance, and the next call builds a new
     * one.
     */
    public static boolean loads_ads_mInterstitialAd(Context act) {
        boolean isloads = false;
        try {

            if (mInterstitialAd == null) {
                Log.d("kkkkkkkk_int", "Null");

                mInterstitialAd = new InterstitialAd(act.getApplicationContext());
                Log.d("kkkkkkkk_int", get_codeAdmob.Interstitial_ad_unit_idMe + "");

                mInterstitialAd.setAdUnitId(get_codeAdmob.Interstitial_ad_unit_idMe);
            }


            if (!mInterstitialAd.isLoaded()) {

                mInterstitialAd.loadAd(StartAds());
            } else {
                isloads = true;

            }
        } catch (Exception Ex) {
            Log.d("kkkkkkkk_int", Ex.getMessage());
            mInterstitialAd = null;
        }

        return isloads;
    }


    private static RewardedVideoAd mRewardedVideoAd;

    /**
     * Requires show_RewardedVideo to have created the shared instance first.
     */
    public static boolean loadsReWa() {
        return mRewardedVideoAd.isLoaded();
    }

    /**
     * If no ad is loaded, this call only starts a load. If one is loaded, it is shown only when
     * IsClickAds is true. Either way, the listener set below replaces the previous one and keeps a
     * reference to act and listener.
     */
    public static void show_RewardedVideo(final Context act, final boolean IsClickAds, final LoadsAds listener) {
        AdRequest adRequest = StartAds();
        final cls_Prefs prefs = new cls_Prefs(act);

        if (mRewardedVideoAd == null)
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(act);


        if (!mRewardedVideoAd.isLoaded())
            mRewardedVideoAd.loadAd(get_codeAdmob.Rewarded_ad_unit_idMe, adRequest);
        else {
            if (IsClickAds)
                mRewardedVideoAd.show();

        }


        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                listener.success();

            }

            @Override
            public void onRewardedVideoAdOpened() {

                if (!loadsReWa()) {
                    mRewardedVideoAd.setRewardedVideoAdListener(this);
                    mRewardedVideoAd.isLoaded();

                }

            }

            @Override
            public void onRewardedVideoStarted() {


                if (!loadsReWa()) {
                    mRewardedVideoAd.setRewardedVideoAdListener(this);
                    mRewardedVideoAd.isLoaded();
                }

            }


            @Override
            public void onRewardedVideoAdClosed() {
                listener.closeLoadsAds();

                // The shown ad is used up, so the next one starts loading now.
                if (!loadsReWa()) {
                    mRewardedVideoAd.setRewardedVideoAdListener(this);
                    mRewardedVideoAd.loadAd(get_codeAdmob.Rewarded_ad_unit_idMe, adRequest);
                }


            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                listener.left();
                if (!loadsReWa()) {
                    mRewardedVideoAd.setRewardedVideoAdListener(this);
                    mRewardedVideoAd.isLoaded();
                }

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                listener.failedAds();

                if (!loadsReWa()) {
                    mRewardedVideoAd.setRewardedVideoAdListener(this);
                    mRewardedVideoAd.isLoaded();
                }
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {

                // The reward is recorded as openAdsVideo in prefs and confirmed with a toast.
                // onRewardedVideoCompleted does the same, so either callback records it.
                prefs.Set_openAdsVideo(true);

                Toast.makeText(act, act.getString(R.string.str_alarmSuccessFullAds), Toast.LENGTH_SHORT).show();

                if (!loadsReWa()) {
                    mRewardedVideoAd.setRewardedVideoAdListener(this);
                    mRewardedVideoAd.isLoaded();
                }

            }

            @Override
            public void onRewardedVideoCompleted() {
                prefs.Set_openAdsVideo(true);

                Toast.makeText(act, act.getString(R.string.str_alarmSuccessFullAds), Toast.LENGTH_SHORT).show();

            }
        });

    }


    /**
     * Drops the listener, and with it the screen that set it; the next show_RewardedVideo sets a
     * new one.
     */
    public static void release_RewardedVideo() {
        if (mRewardedVideoAd != null)
            mRewardedVideoAd.setRewardedVideoAdListener(null);
    }


    /**
     * App's rewarded-ad listener calls success when an ad has loaded, closeLoadsAds when it
     * closes, failedAds when loading fails and left when the user leaves the app. App itself never
     * calls waitAds.
     */
    public interface LoadsAds {
        void closeLoadsAds();

        void failedAds();

        void left();

        void waitAds();

        void success();
    }
}
