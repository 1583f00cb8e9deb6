/*
 * Carries one HTTP request's outcome: a ResultType, a code, a message and the decoded data map.
 */
package com.milalor.sdk.sdkcomm.net;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求返回结果
 */
public class MjhNetRessult {
    public ResultType mType;    // 返回结果类型
    public String msg;          // 错误描述或成功
    public int mCode;           // 返回成功或错误码
    Map<String,Object> mTurnValue;  // 返回的kv值

    /**
     * Until a request fills it in, the result reads as ApiExcetipn with code -1, an empty msg and
     * an empty map, so an exception path that sets only mType still yields a consistent result.
     */
    public MjhNetRessult()
    {
        mType = ResultType.ApiExcetipn;
        msg = "";
        mCode = -1;
        mTurnValue = new HashMap<String, Object>();
    }

    /**
     * Ids run 1 to 4, one above each ordinal.
     */
    public enum ResultType
    {
        Success(1),     // 请求成功
        NetError(2),    // 网络错误
        ApiExcetipn(3), // 其他异常
        ErrorApiCode(4);// 服务器API返回错误码

        private int mId;

        ResultType(int id)
        {
            mId = id;
        }
    }
}
