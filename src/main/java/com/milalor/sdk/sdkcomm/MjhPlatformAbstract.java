/*
 * Base class for the platform adapter that MjhJuheEntrance builds by reflection and drives through
 * these methods. Every default does nothing except Quit, which reports Call_QuickDefault through
 * the entrance's SDK callback so the game hears of it. GetUnqieId returns null by default.
 * Subclasses keep the activity current through RefreshActivity.
 */
package com.milalor.sdk.sdkcomm;

import android.app.Activity;
import android.content.Intent;

import com.milalor.sdk.sdkcomm.inf.MjhActionCallBack;

import java.util.Map;

public class MjhPlatformAbstract {

    protected Activity mAc = null;
    protected Map<String, Object> mParams;
    protected MjhJuheEntrance mJuheInstance;

    public enum UpLoadRoleType {
        Create_Role(0), LevelUpdate(1), EnterGame(2);

        private int mId;

        UpLoadRoleType(int id) {
            mId = id;
        }
    }

    /**
     * Its parameter list must match the constructor that MjhJuheEntrance looks up by reflection:
     * (Activity, MjhJuheEntrance, Map).
     */
    public MjhPlatformAbstract(
            Activity ac, MjhJuheEntrance juheinstance, Map<String, Object> params) {
        mAc = ac;
        mJuheInstance = juheinstance;
        mParams = params;
    }

    /**
     * Called before every dispatched action, so mAc is the activity of the latest DoAction.
     */
    public void RefreshActivity(Activity ac) {
        mAc = ac;
    }

    public void Init() {
    }

    public void Login() {
    }

    public void Logout() {
    }

    public void Pay(Map<String, Object> payParams) {
    }

    public void RoleStatic(UpLoadRoleType type, Map<String, Object> params) {
    }

    /**
     * Goes through mSdkCallBack, which forwards Call_QuickDefault to the game's callback.
     */
    public void Quit() {
        mJuheInstance
                .GetSdkCallUser()
                .ActionCallBack(
                        MjhActionCallBack.ActionCallBackType.Call_QuickDefault, null, null);

    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Activity ac, Intent intent) {
    }

    public void onActivityResult(Activity ac, int requestCode, int resultCode, Intent data) {
    }

    public void onStop(Activity activity) {
    }

    public String GetUnqieId() {
        return null;
    }

    public void StartPayCheck() {
    }

}
