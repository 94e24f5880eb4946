// There is no ad-id server for this app, so Get_Ads downloads nothing: it answers onFail with an
// empty list at once.
package com.zenmemex.increas_height.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the ad ids for App.
 */
public class volley {

    public interface VolleyCallbackAds {
        void onSuccess(List<cls_var_admob> post);

        void onFail(List<cls_var_admob> post);
    }

    public void Get_Ads(Context context, VolleyCallbackAds callback) {
        callback.onFail(new ArrayList<cls_var_admob>());
    }
}
