/*
 * Holds one key. Its string equals MjhLoginTable.Account_Name.
 */
package com.milalor.sdk.sdkcomm.table;

public class PlatformSdkTable {
    public static final String Account_Name = "account_name";//渠道推送过来账号名称
}
