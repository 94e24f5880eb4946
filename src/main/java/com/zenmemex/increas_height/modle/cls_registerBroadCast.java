/*
 * Registers a NetworkChangeReceiver on the given context for connectivity-change and
 * boot-completed broadcasts as soon as an instance is built.
 */
package com.zenmemex.increas_height.modle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public class cls_registerBroadCast {

    /**
     * Static, so one dialog reference is shared by all instances; this class never assigns it.
     */
    public static CustomBaseDialog_network dialog;
    public BroadcastReceiver mNetworkReceiver;
    private Context context;
    public cls_registerBroadCast(Context _context) {
        this.context = _context;
        mNetworkReceiver = new NetworkChangeReceiver();
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            intentFilter.addAction("android.intent.action.BOOT_COMPLETED");

            // Any exception from registration is caught and ignored, so construction never fails;
            // unregistering later needs this same mNetworkReceiver instance.
            _context.registerReceiver(mNetworkReceiver, intentFilter);
        } catch (Exception ex) {
        }

    }

    private void registerNetworkBroadcastForNougat() {
        context.registerReceiver(mNetworkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

    }


}
