/*
 * String keys of a game role's parameter map: role id, name, level, VIP level, server id and name,
 * and the data type of a report.
 */
package com.milalor.sdk.sdkcomm.table;

public class CpRoleTable {
    //角色id
    public static final String Role_Id = "role_id";
    //角色名字
    public static final String Role_Name = "role_name";
    //角色等级
    public static final String Role_Level = "role_level";
    //角色vip等级
    public static final String Vip_Level = "vip_level";
    //角色区服id
    public static final String Server_Id = "cp_server_id";
    //角色所在区服名称
    public static final String Server_Name = "cp_server_name";
    //上报登录参数类型
    public static final String Data_Type = "data_type";
}
