/*
 * Keys of the payment request and result. The pay dialog sets pay_way to 2 for WeChat or 1 for
 * Alipay.
 */
package com.milalor.sdk.sdkcomm.table;

public class MjhPayTabel {
    public static final String Pay_Type = "pay_way";//支付方式
    public static final String Order_Id = "jh_bill_no";//订单号
    public static final String Pay_Ext = "ext";//扩展字段
}
