/*
 * Sends one typed request to the SDK server. Request_Action picks the URL for the type and builds
 * the signed body with MjhParamsFor. Recive_Request then runs the blocking MjhReqTool.DoRequest
 * inside an MjhAsyncTask and passes the result type to the matching MjhRequesCall method.
 */
package com.milalor.sdk.sdkcomm.net;

import android.app.Activity;

import com.milalor.sdk.sdkcomm.comm.MjhUrlConfig;
import com.milalor.sdk.sdkcomm.inf.MjhRequesCall;
import com.milalor.sdk.sdkcomm.util.MjhAsyncTask;

import java.util.Map;

/**
 * 服务器接口调用
 */
public class MjhRequestAction {

    public static void Request_Action(final Request_Type type, final Activity context, Map<String,Object> params,final MjhRequesCall call)
    {
        // On this path call must be non-null; only the dispatch in OnPostExecute checks call for
        // null.
        if(context==null)
        {
            call.OnUnKnowError("参数未传递正确");
            return;
        }

        // The body, timestamp and signature are built on the calling thread before the task
        // starts.
        String urlStr = MjhParamsFor.BuildUrlString(context,params);
        String url = "";
        // Every Request_Type value needs a case here. Without one, url stays empty and the request
        // fails as a network error.
        switch (type)
        {
            case Acitive:
                url = MjhUrlConfig.Actite_Url;
                break;
            case Login:
                url = MjhUrlConfig.Login_Url;
                break;
            case RoleStatic:
                url = MjhUrlConfig.UpLoadRole_Url;
                break;
            case Pay:
                url = MjhUrlConfig.RequestPay_Url;
                break;
            case MjhPay:
                url = MjhUrlConfig.MjhPay_Url;
                break;
        }

        Recive_Request(context, url, urlStr,call);
    }

    private static void Recive_Request(final Activity activity, final String url, final String params, final MjhRequesCall call)
    {
        new MjhAsyncTask<MjhNetRessult>()
        {
            @Override
            public Activity GetOwnerActivity() {
                return activity;
            }
            @Override
            protected MjhNetRessult DoInBackground() {
                // DoRequest blocks and may sleep between retries, which is why it sits in
                // DoInBackground and the callbacks come from OnPostExecute.
                return MjhReqTool.DoRequest(activity,url,params);
            }
            @Override
            protected void OnPostExecute(MjhNetRessult result) {
                // With a null call the result is dropped.
                if(call!=null)
                {
                    switch (result.mType)
                    {
                        case ApiExcetipn:
                            // For exception results msg is still the default empty string.
                            call.OnUnKnowError(result.msg);
                            break;
                        case Success:
                            // Success means the HTTP status was 200 and the JSON body's code was
                            // also 200.
                            call.OnApiSuccessCallback(result.mCode,result.msg,result.mTurnValue);
                            break;
                        case NetError:
                            call.OnNetWorkErrCallback();
                            break;
                        case ErrorApiCode:
                            // This covers HTTP 200 with any JSON code other than 200, including -1
                            // when the body has no code field.
                            call.OnApiFailueCallback(result.mCode,result.msg,result.mTurnValue);
                            break;
                    }
                }
            }
        }.execute();
    }

    /**
     * Each constant needs a URL case in Request_Action. The ids 0 to 4 equal the ordinals.
     */
    public enum Request_Type
    {
        Acitive(0),             // 激活
        Login(1),               // 登录
        RoleStatic(2),          // 上传角色信息
        Pay(3),                 // 支付
        MjhPay(4);              // jhPayRequest 支付请求


        private int mId;
        Request_Type(int id)
        {
            mId = id;
        }
    }
}
