/*
 * Fixed constants: the asset name of the aggregate config file, the SDK version string, default
 * pay values, and a storage path and key for the device code.
 */
package com.milalor.sdk.sdkcomm.comm;

public class MjhContant {

    public static final int DefaultChangePay = 0;

    public static final String DefaultCommPayExt = "{}";

    public final static String SDK_VERSION = "1.0.0";

    public final static String JuheConfigFile = "m9juhe_cofig.json";

    //设备码相关常量
    public static final String DeviceSavePath = "mjjh/sdk/facno";

    public static final String FacNo_Key = "mjfac";

}
