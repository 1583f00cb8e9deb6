/*
 * String keys of the game-side payment parameter map. Pay_Money's "pay_money" is the key the pay
 * dialog reads to show the amount.
 */
package com.milalor.sdk.sdkcomm.table;

public class CpPayTable {
    //订单号
    public static final String Pay_Order = "cp_order_id";
    //商品名字
    public static final String Pay_Goods_Name = "goods_name";
    //商品id
    public static final String Pay_Goods_Id = "goods_id";
    //支付金额
    public static final String Pay_Money = "pay_money";
    //渠道区服
    public static final String Server_Id = "cp_server_id";
    //角色id
    public static final String Role_Id = "role_id";
    /**
     * Role_Id, Role_Level, Role_Name and Server_Id use the same strings as the matching
     * CpRoleTable fields.
     */
    public static final String Role_Level = "role_level";
    public static final String Role_Name = "role_name";
    public static final String Pay_Ext = "cp_ext";
    //商品备注内容
    public static final String Pay_Goods_Desc = "goods_desc";
}
