/*
 * Runs the aggregated SDK's application-level setup before the base application's own onCreate.
 */
package com.milalor.sdk.sdkcomm;

import com.milalor.sdk.insdk.SdkApplication;

/**
 * 使用聚合SDK必须继承此类编写Application
 *
 */
public class MjhJuHeApplication extends SdkApplication {

    @Override
    public void onCreate() {
        MjhJuheEntrance.GetInstance().ApplicationInit(this);
        super.onCreate();
    }

}
