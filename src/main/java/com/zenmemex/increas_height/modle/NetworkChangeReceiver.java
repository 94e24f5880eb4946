package com.zenmemex.increas_height.modle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered by cls_registerBroadCast. With no network it shows the network warning dialog (one at
 * a time); when the network is back it closes the dialog.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();

        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            if (cls_registerBroadCast.dialog != null && cls_registerBroadCast.dialog.isShowing())
                cls_registerBroadCast.dialog.dismiss();
        } else if (cls_registerBroadCast.dialog == null || !cls_registerBroadCast.dialog.isShowing()) {
            cls_registerBroadCast.dialog = new CustomBaseDialog_network(context);
            // The dialog calls its result on either button and then closes itself; nothing more
            // is needed here.
            cls_registerBroadCast.dialog.setResult(new CustomBaseDialog_network.result() {
                @Override
                public void yesRes(boolean x) {
                }
            });
            cls_registerBroadCast.dialog.show();
        }
    }
}
