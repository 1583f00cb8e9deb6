/*
 * Names the JSON keys of the aggregate config file; the sdkparams key is used both at the top
 * level and inside each entry of the plugins array.
 */
package com.milalor.sdk.sdkcomm.comm;

public class MjhCommConfig {

    public final static String JuheBaseParamsKey = "base";
    public final static String AppidKey = "appid";
    public final static String AppKeyKey = "appkey";
    public final static String ZhuanfuidKey = "zhuanfuid";
    public final static String ChannelidKey = "channelid";

    public static final String SdkParamsKey = "sdkparams";

    public static final String PluginDeclareKey = "plugins";
    public static final String PluginNameKey = "name";
    public final static String PluginParamsKey = "sdkparams";
}
