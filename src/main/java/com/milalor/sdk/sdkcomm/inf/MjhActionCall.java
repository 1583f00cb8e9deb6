/*
 * Declares the calls a client makes into the SDK: DoAction runs one ActionType with an Activity, a
 * key-value parameter map and optional JSON, and the on* hooks pass host Activity events on to the
 * implementation.
 */
package com.milalor.sdk.sdkcomm.inf;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

/**
 * 客户端调用接口
 */
public interface MjhActionCall {
    /**
     * 执行动作方法
     * @param action 参考定义
     * @param param 参数
     * @param json 可选json数据
     */
    void DoAction(Activity activity, ActionType action, Map<String,Object> param, String json);

    /**
     * Ids 0 to 7 follow declaration order, so each id equals the constant's ordinal.
     */
    enum ActionType
    {
        Action_Init(0),
        Action_Login(1),
        Action_Logout(2),
        Action_Pay(3),
        Action_UpLoadCreateRole(4),
        Action_UpLoadLevelUp(5),
        Action_UpLoadEnterServer(6),
        Action_Quict(7);

        private int mId;

        ActionType(int id)
        {
            mId = id;
        }
    }

    /**
     * Each hook takes the host Activity first, followed by the same arguments as the Activity
     * callback of the same name.
     */
    void onNewIntent(Activity activity,Intent intent);
    void onActivityResult(Activity activity,int requestCode, int resultCode, Intent data);
    void onStart(Activity activity);
    void onRestart(Activity activity);
    void onResume(Activity activity);
    void onPause(Activity activity);
    void onStop(Activity activity);
    void onDestroy(Activity activity);
}
