/*
 * Declares the single callback through which the SDK reports an outcome to the client, as an
 * ActionCallBackType plus a parameter map and optional JSON.
 */
package com.milalor.sdk.sdkcomm.inf;

import java.util.Map;

/**
 * 调用执行回调函数
 */
public interface MjhActionCallBack {
    /**
     * 调用执行回调
     * @param type 参考定义
     * @param param 参数
     * @param json 可选json数据
     */
    void ActionCallBack(ActionCallBackType type,Map<String,Object> param,String json);
    /**
     * Ids 0 to 10 follow declaration order, so each id matches the constant's ordinal.
     */
    enum ActionCallBackType
    {
        Call_InitSuccess(0),
        Call_InitFai(1),
        Call_RegisterSuccess(2),
        Call_LoginSuccess(3),
        Call_LogoutSuccess(4),
        Call_PaySuccess(5),
        Call_PayFai(6),
        Call_QuickDefault(7),
        Call_Confirm(8),
        Call_ParamError(9),
        Call_LoginFai(10);

        private int mId;
        ActionCallBackType(int id)
        {
            mId = id;
        }
    }
}
