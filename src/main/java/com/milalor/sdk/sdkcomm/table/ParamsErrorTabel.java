/*
 * Keys of an error result: a numeric code and a tip message.
 */
package com.milalor.sdk.sdkcomm.table;

public class ParamsErrorTabel {
    public final static String ErrorCode = "code";//错误码
    public final static String Tip = "tip";//提示信息
}
