/*
 * A single shared receiver. On each broadcast it asks NetworkUtils whether a network is available,
 * and if none is, it shows a long toast; a connected device sees nothing.
 */
package com.wellavan.x5yx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.qq.gdt.action.network.NetworkUtils;

/**
 * Tells the user when a connectivity change leaves no network.
 */
public class NetworkStatusReceiver extends BroadcastReceiver {

    /**
     * getInstance always returns this object, so registering and unregistering act on the same
     * receiver.
     */
    private static final NetworkStatusReceiver instance = new NetworkStatusReceiver();

    public static NetworkStatusReceiver getInstance() {
        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "网络连接已断开，请检查网络", Toast.LENGTH_LONG).show();
        }
    }
}
