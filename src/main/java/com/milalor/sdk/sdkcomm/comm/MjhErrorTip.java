/*
 * Holds a Chinese network-error message as a non-final static string, so it can be reassigned.
 */
package com.milalor.sdk.sdkcomm.comm;

public class MjhErrorTip {
    public static String NetWorkError = "网络异常!";
}
