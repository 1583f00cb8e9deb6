/*
 * Holds process-wide static state: app credentials that InitBaseInfo sets together, and the
 * current user's account and token, which ClearCurrentUserMsg resets to empty strings while
 * leaving the app fields and Current_Oaid untouched.
 */
package com.milalor.sdk.sdkcomm.comm;

public class MjhComm {

    public static String Appid = "";
    public static String Appkey = "";
    public static String ZhuanFuId = "";
    public static String ChannelId = "";

    public static String Current_Oaid = "";

    public static String Current_AccountId = "";
    public static String Current_AccountName = "";
    public static String Current_Token = "";

    public static void InitBaseInfo(String appid, String appkey, String zhuanfuId, String channelid)
    {
        MjhComm.Appid = appid;
        MjhComm.Appkey = appkey;
        MjhComm.ZhuanFuId = zhuanfuId;
        MjhComm.ChannelId = channelid;
    }

    public static void ClearCurrentUserMsg()
    {
        MjhComm.Current_AccountId = "";
        MjhComm.Current_AccountName = "";
        MjhComm.Current_Token = "";
    }

}
