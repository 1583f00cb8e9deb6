/*
 * Holds fixed Chinese error messages for checking a map of role, server, goods and order
 * parameters, grouped by field. Within a group, the Null text covers a null value, the Invalid
 * text an empty string or an out-of-range number, TypeError a value of the wrong Java type, and
 * Defect a key that was never passed.
 */
package com.milalor.sdk.sdkcomm.check;

public class ParamsErrorTip {

    /**
     * Covers the parameter map as a whole being empty, as opposed to the per-field messages below.
     */
    public final static String Params_Null = "Map参数为空";

    public final static String RoleId_Null = "角色ID不能传null";
    public final static String RoleId_Invalid = "角色ID不能传空字符串";
    public final static String RoleId_TypeError = "角色ID数据类型不对，正确是string";
    public final static String RoleId_Defect = "角色ID未传递";

    public final static String RoleName_Null = "角色名不能传null";
    public final static String RoleName_Invalid = "角色名不能传空字符串";
    public final static String RoleName_TypeError = "角色名数据类型不对，正确是string";
    public final static String RoleName_Defect = "角色名未传递";

    /**
     * Numeric fields get a range message in place of an empty-string one; role level only rejects
     * values below 0, so 0 itself is within range.
     */
    public final static String RoleLevel_Null = "角色等级不能传null";
    public final static String RoleLevel_Invalid = "角色等级不能小于0";
    public final static String RoleLevel_TypeError = "角色等级数据类型不对，正确是int";
    public final static String RoleLevel_Defect = "角色等级未传递";

    public final static String VipLevel_Null = "Vip等级不能传null";
    public final static String VipLevel_Invaild = "Vip等级不能小于0";
    public final static String VipLevel_TypeError = "Vip等级数据类型不对，正确是int";
    public final static String VipLevel_Defect = "VIP等级未传递";

    public final static String ServerName_Null = "服务器名不能传null";
    public final static String ServerName_Invaild = "服务器名不能传空字符串";
    public final static String ServerName_TypeErrpr = "服务器名数据类型不对，正确是string";
    public final static String ServerName_Defect = "服务器名未传递";

    public final static String ServerId_Null = "服务器ID不能传null";
    /**
     * Server ID has a stricter floor than the levels: its message rejects values below 1, so 0
     * falls under it, whereas a role or VIP level of 0 does not.
     */
    public final static String ServerId_Invaild = "服务器ID不能小于1";
    public final static String ServerId_TypeError = "服务器ID数据类型不对，正确是int";
    public final static String ServerId_Defect = "服务器ID未传递";

    public final static String GoodsId_Null = "商品ID不能传null";
    public final static String GoodsId_Invaild = "商品ID不能传空字符串";
    public final static String GoodsId_TypeError = "商品ID数据类型不对，正确是string";
    public final static String GoodsId_Defect = "商品ID未传递";

    public final static String GoodsName_Null = "商品名不能传null";
    public final static String GoodsName_Invaild = "商品名称不能传空字符串";
    public final static String GoodsName_TypeError = "商品名称数据类型不对，正确是string";
    public final static String GoodsName_Defect = "商品名称未传递";

    public final static String GoodsDesc_Null = "商品描述不能传null";
    public final static String GoodsDes_TypeError = "商品描述数据类型不对，正确是string";
    public final static String GoodsDesc_Defect = "商品描述未传递";
    public final static String GoodsDec_Invaild = "商品描述不能传空字符串";

    public final static String OrderId_Null = "订单ID不能传null";
    public final static String OrderId_Invaild = "订单ID不能传空字符串";
    public final static String OrderId_TypeError = "订单ID数据类型不对，正确是string";
    public final static String OrderId_Defect = "订单ID未传递";

    public final static String OrderMoeny_Null = "订单金额不能传null";
    public final static String OrderMoney_Invaild = "订单金额不能小于0";
    /**
     * Order money is the one field whose expected type is double rather than int or string.
     */
    public final static String OrderMoney_TypeError = "订单金额数据类型不对，正确是double";
    public final static String OrderMoney_Defect = "订单金额未传递";

    /**
     * The extension-info group has no empty-string message, unlike the goods description group,
     * which has all four kinds.
     */
    public final static String OrderExt_Null = "商品拓展信息不能传null";
    public final static String OrderExt_TypeError = "订单拓展信息数据类型不对，正确是string";
    public final static String OrderExt_Defect = "订单拓展信息未传递";

}
