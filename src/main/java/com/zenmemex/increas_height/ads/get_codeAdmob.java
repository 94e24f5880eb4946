package com.zenmemex.increas_height.ads;

/**
 * The ad ids in use, filled from cls_Prefs or from the last downloaded record.
 */
public class get_codeAdmob {
    public static String MobilId = "";
    public static String banner_ad_unit_idMe = "";
    public static String Interstitial_ad_unit_idMe = "";
    public static String Rewarded_ad_unit_idMe = "";
    public static String Native_advanced = "";
}
