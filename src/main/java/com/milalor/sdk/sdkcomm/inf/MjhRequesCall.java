package com.milalor.sdk.sdkcomm.inf;

import java.util.Map;

/**
 * 支付，激活。上传的回调等
 */
public interface MjhRequesCall {
    /**
     * api 错误状态
     * @param code 错误码
     * @param msg 错误描述
     * @param Values 其他附加参数
     */
    void OnApiFailueCallback(int code,String msg,Map<String,Object> Values);

    /**
     * api 回调成功
     * @param code 成功码一般为200
     * @param msg 成功描述，
     * @param Values 参数
     */
    void OnApiSuccessCallback(int code,String msg,Map<String,Object> Values);

    /**
     * 网络不好，或不存在
     */
    void OnNetWorkErrCallback();

    /**
     * 出现异常，异常错误等
     * @param msg 错误描述
     */
    void OnUnKnowError(String msg);
}
