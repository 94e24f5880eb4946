package com.zenmemex.increas_height.ads;

/**
 * One record of ad ids.
 */
public class cls_var_admob {
    public String app_id = "";
    public String banner = "";
    public String inter = "";
    public String rewarder = "";
    public String native_ad = "";
}
