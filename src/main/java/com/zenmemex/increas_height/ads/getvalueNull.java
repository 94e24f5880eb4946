package com.zenmemex.increas_height.ads;

import com.zenmemex.increas_height.modle.cls_Prefs;

import java.util.List;

/**
 * Takes the first downloaded record's ids into cls_Prefs and get_codeAdmob. An empty list leaves
 * both as they are.
 */
public class getvalueNull {

    public static void parseAds(List<cls_var_admob> list, cls_Prefs pr) {
        if (list.isEmpty())
            return;
        cls_var_admob ads = list.get(0);

        pr.Set_AppID(ads.app_id);
        pr.Set_Banner(ads.banner);
        pr.Set_Inter(ads.inter);
        pr.Set_Rewarder(ads.rewarder);
        pr.Set_Native(ads.native_ad);

        get_codeAdmob.MobilId = ads.app_id;
        get_codeAdmob.banner_ad_unit_idMe = ads.banner;
        get_codeAdmob.Interstitial_ad_unit_idMe = ads.inter;
        get_codeAdmob.Rewarded_ad_unit_idMe = ads.rewarder;
        get_codeAdmob.Native_advanced = ads.native_ad;
    }
}
