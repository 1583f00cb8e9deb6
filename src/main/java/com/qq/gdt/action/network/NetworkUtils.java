/*
 * Classifies the device's current connection into a coarse label and tells whether a connection is
 * up, both through ConnectivityManager. On API 23 and above both methods read the active Network's
 * transports; older releases use the NetworkInfo calls instead. For non-Wi-Fi connections,
 * getNetworkType goes one step further and maps TelephonyManager's radio type to a generation
 * label. Both methods check ACCESS_NETWORK_STATE through PermissionUtils first. They return their
 * default, UNKNOWN or false, when that permission is missing or a lookup inside the try fails.
 */
package com.qq.gdt.action.network;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.qq.gdt.action.AppEnvironment;

public class NetworkUtils {

    /**
     * 获取当前网络类型，取值为 WIFI、2G、3G、4G、5G 或 UNKNOWN
     */
    public static String getNetworkType() {
        // Every early exit and the final fall-through return this value; only the Wi-Fi branches
        // and the switch cases return anything else.
        String networkType = "UNKNOWN";         // 默认为未知
        // The context comes from the AppEnvironment singleton rather than a parameter, unlike
        // isNetworkAvailable.
        Context context = AppEnvironment.getInstance().getContext();
        try {
            if (!PermissionUtils.checkPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
                return networkType;
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Network activeNetwork = connectivityManager.getActiveNetwork();
                    if (activeNetwork == null) {
                        return networkType;
                    }
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                    // When capabilities come back null, no return fires and the code falls through
                    // to the telephony lookup.
                    if (networkCapabilities != null) {
                        // Wi-Fi is tested first. Cellular, Ethernet and VPN all fall through to
                        // TelephonyManager, so an Ethernet or VPN link gets whatever label the
                        // cellular radio's type maps to. Any other transport gives UNKNOWN.
                        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            return "WIFI";
                        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                            // 进一步通过 TelephonyManager 判断 2G/3G/4G/5G
                        } else {
                            return networkType;
                        }
                    }
                } else {
                    // 有网络和wifi 和 transport这个属性一致，有网络就是检测是否开启了网络连接
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo == null) {
                        // 无网络
                        return networkType;
                    }
                    // A connected active network that is not Wi-Fi, such as mobile data, falls
                    // through to the telephony switch.
                    if (activeNetworkInfo.isConnected()) {
                        NetworkInfo mWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                        //NetworkInfo是否可用
                        if (mWifi != null && mWifi.isConnectedOrConnecting()) {
                            // 当前处于 WiFi 网络环境，不继续进行判断
                            return "WIFI";
                        }
                    } else {
                        return networkType;
                    }
                }
            }

            // Reached for cellular, Ethernet or VPN transports and for null capabilities on API
            // 23+, and for a connected non-Wi-Fi network on older releases.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return networkType;
            }
            // Example: an LTE radio yields 4G and GSM yields 2G, while IWLAN is grouped with LTE.
            // Any unlisted code hits default and returns UNKNOWN after the switch. Case order has
            // no effect, so default placed before NR does not hide it.
            switch (telephonyManager.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GSM:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";
                default:
                    break;
                case TelephonyManager.NETWORK_TYPE_NR:
                    return "5G";
            }
        } catch (Exception e) {
            // noinspection UnusedAssignment
            networkType = "UNKNOWN";
        }
        // Exceptions thrown inside the try are swallowed above and end up here as UNKNOWN.
        return networkType;
    }

    /**
     * Uses the caller's Context. On API 23+ the result is true when the active network has a
     * Wi-Fi, cellular, Ethernet or VPN transport; on older releases it is true when the active
     * network is connected. It is false when the permission is missing, no manager or network
     * exists, or a lookup throws.
     */
    public static boolean isNetworkAvailable(Context context) {
        // The permission check sits outside the try, so anything it throws reaches the caller.
        if (!PermissionUtils.checkPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            return false;
        }
        boolean isNetAvailable = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Network activeNetwork = connectivityManager.getActiveNetwork();
                    if (activeNetwork == null) {
                        return isNetAvailable;
                    }
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                    if (networkCapabilities != null) {
                        // Only the transport type decides the result; a network with any other
                        // transport, such as Bluetooth, leaves it false.
                        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                            isNetAvailable = true;
                        }
                    }
                } else {
                    // 有网络和wifi 和 transport这个属性一致，有网络就是检测是否开启了网络连接
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        isNetAvailable = true;
                    }
                }
            }
        } catch (Exception e) {
            // Failures are logged, and the method still returns false rather than propagating the
            // exception.
            LogUtils.error("Check network available exception", e);
        }
        return isNetAvailable;
    }

}
