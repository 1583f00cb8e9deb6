package com.milalor.sdk.sdkcomm.comm;

public class MjhUrlConfig {

    public final static int ApiReTryTimes = 3;

    /**
     * Every endpoint and the referer derive from this base, so changing it moves them all. The
     * system property mjh.base.url sets it, for example to a server on this machine.
     */
    public final static String BaseUrl = System.getProperty("mjh.base.url", "https://jhsdk.example/");

    public final static String Login_Url = BaseUrl +  "jhapi/client/login.do";
    public final static String RequestPay_Url = BaseUrl + "jhapi/client/payRequest.do";
    public final static String MjhPay_Url = BaseUrl + "jhapi/client/jhPayRequest.do";
    public final static String UpLoadRole_Url = BaseUrl + "jhapi/client/updateRole.do";
    public final static String Actite_Url = BaseUrl + "jhapi/client/activate.do";

    public final static String Wx_PayReferer = BaseUrl;

    public static final int  RequestTimeSleep = 10;

}
