/*
 * String keys for login parameters: app id, server id, account id and name, token and channel id.
 */
package com.milalor.sdk.sdkcomm.table;

public class MjhLoginTable {
    public static final String App_Id = "app_id";
    /**
     * The key is "server_id", which differs from the "cp_server_id" key of the Cp tables.
     */
    public static final String Zhuanfu_Id = "server_id"; //转服id
    public static final String Account_Id = "account_id";//账号id
    public static final String Account_Name = "account_name";//账号名称
    public static final String Account_Token = "token";
    public static final String Channel_Id = "channel_id";
}
