/*
 * Routes a game's SDK calls to one platform adapter and to the plugin manager, and reports results
 * back through the game's callback. ApplicationInit loads the base params when the app starts.
 * InitBaseInfo then builds the adapter by reflection and binds the game callback, and it must come
 * before DoAction. DoAction checks the params, updates the current activity and dispatches by
 * action type. Login, pay and role reports go through the server via MjhRequestAction. Adapter
 * results arrive through mSdkCallBack, which turns a platform login into a server login before the
 * game hears of it. Account id, token and app ids are shared through MjhComm statics.
 */
package com.milalor.sdk.sdkcomm;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.milalor.sdk.sdkcomm.check.CheckCpTurnNote;
import com.milalor.sdk.sdkcomm.check.CheckEntrance;
import com.milalor.sdk.sdkcomm.comm.MjhComm;
import com.milalor.sdk.sdkcomm.comm.MjhCommConfig;
import com.milalor.sdk.sdkcomm.comm.MjhContant;
import com.milalor.sdk.sdkcomm.comm.MjhErrorTip;
import com.milalor.sdk.sdkcomm.comm.MjhLog;
import com.milalor.sdk.sdkcomm.comm.MjhSdkInfo;
import com.milalor.sdk.sdkcomm.inf.MjhActionCall;
import com.milalor.sdk.sdkcomm.inf.MjhActionCallBack;
import com.milalor.sdk.sdkcomm.inf.MjhRequesCall;
import com.milalor.sdk.sdkcomm.net.MjhRequestAction;
import com.milalor.sdk.sdkcomm.ui.MjhPayDialog;
import com.milalor.sdk.sdkcomm.ui.MjhUiDeclare;
import com.milalor.sdk.sdkcomm.util.MjhResUtil;
import com.milalor.sdk.sdkcomm.util.MjhUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MjhJuheEntrance implements MjhActionCall {

    /**
     * Latest activity passed to InitBaseInfo or DoAction; requests, toasts and the pay dialog use
     * it.
     */
    private Activity mAc;
    private static MjhJuheEntrance mInstance;
    /**
     * Stays null if reflection in InitBaseInfo fails, which makes every DoAction return after its
     * param check.
     */
    private MjhPlatformAbstract mPlatform = null;
    /**
     * Set only when mSdkCallBack sees Call_InitSuccess; after that, repeat Action_Init calls and
     * repeat init callbacks are dropped.
     */
    private boolean mIsInitSuccess = false;
    private Handler mUiHandler;
    private MjhPayDialog mJhPayDialog = null;// 支付

    /**
     * Parsed from the server login result's ext; null until the first server login succeeds, and
     * DoLogin does not reset it.
     */
    private Map<String, Object> mLoginExt = null;
    /**
     * Extra pay params set by SetPayExtParams and merged into every later pay request.
     */
    private Map<String, Object> mExtParams = null;
    /**
     * The game's callback, bound in InitBaseInfo; every result and param error is reported here.
     */
    private MjhActionCallBack mCpCallback;
    // A report that meets a network error is sent again this many times, each time after the
    // request's own three tries, then dropped.
    private static final int MaxResend = 3;
    /**
     * Creates the single instance on first use; the Application reaches it here before any
     * activity exists.
     */
    public static MjhJuheEntrance GetInstance() {
        if (mInstance == null) {
            mInstance = new MjhJuheEntrance();
        }
        return mInstance;
    }

    /**
     * 由APPlication调用，初始化画平台包以及一些数据
     *
     * @param application
     */
    public void ApplicationInit(Application application) {
        MjhLog.d("ApplicationInit");
        MjhSdkInfo.getInstance(application.getBaseContext());
        // Plugins get the base context and this entrance before their ApplicationInit runs.
        MjhPluginManger.GetInstance().InitBaseInfo(application.getBaseContext(), this);
        MjhPluginManger.GetInstance().ApplicationInit(application);
        // Assumes the base params hold appid, appkey, zhuanfu id and channel id; each is stored in
        // MjhComm for the getters below.
        String appid = MjhSdkInfo.getInstance(application.getBaseContext()).GetBaseParams()
                .get(MjhCommConfig.AppidKey)
                .toString();
        String apikey = MjhSdkInfo.getInstance(application.getBaseContext()).GetBaseParams()
                .get(MjhCommConfig.AppKeyKey).toString();
        String appzhuanfu = MjhSdkInfo.getInstance(application.getBaseContext()).GetBaseParams()
                .get(MjhCommConfig.ZhuanfuidKey).toString();
        String channelid = MjhSdkInfo.getInstance(application.getBaseContext()).GetBaseParams()
                .get(MjhCommConfig.ChannelidKey).toString();
        MjhComm.InitBaseInfo(appid, apikey, appzhuanfu, channelid);
    }

    /**
     * cp需要调用此方法初始化游戏，同时绑定回调
     *
     * @param actionCallBack
     */
    public void InitBaseInfo(Activity activity, MjhActionCallBack actionCallBack) {
        MjhLog.d("InitBaseInfo");
        mAc = activity;
        mCpCallback = actionCallBack;
        // The adapter class is looked up by name and must have a public constructor taking
        // (Activity, MjhJuheEntrance, Map); any failure is only logged.
        ClassLoader load = this.getClass().getClassLoader();
        Class clazz = null;
        try {
            clazz = load.loadClass("com.milalor.sdk.insdk.PlatformSdk");
            Constructor<?> con = clazz.getConstructor(Activity.class, MjhJuheEntrance.class, Map.class);
            mPlatform = (MjhPlatformAbstract) con.newInstance(activity, MjhJuheEntrance.this, MjhSdkInfo.getInstance(mAc).GetSdkParams());
        } catch (ClassNotFoundException e) {
            MjhLog.e(" class notfound PlatformSdk " + e.getMessage(), e);
        } catch (InstantiationException e) {
            MjhLog.e(" Instantiation " + e.getMessage(), e);
        } catch (IllegalAccessException e) {
            MjhLog.e(" IllegalAccess " + e.getMessage(), e);
        } catch (NoSuchMethodException e) {
            MjhLog.e(" NoSuchMethod " + e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            MjhLog.e(" IllegalArgument " + e.getMessage(), e);
        } catch (InvocationTargetException e) {
            MjhLog.e(" InvocationTarget " + e.getMessage(), e);
        } catch (Exception e) {
            MjhLog.e(" InitBaseInfo PlatfromSdk error: " + e.getMessage(), e);
        }

        // The no-argument Handler binds to the calling thread's Looper, so this method should run
        // on the UI thread for the pay dialog to open there.
        mUiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // msg.what carries a MjhUiAction ordinal, as set in DoPay; negative values are
                // ignored.
                if (msg.what >= 0) {
                    MjhUiDeclare.MjhUiAction type = MjhUiDeclare.MjhUiAction.values()[msg.what];
                    CallUiAction(type, msg.obj);
                }
            }
        };
    }

    @Override
    public void DoAction(Activity ac, ActionType type, Map<String, Object> params, String ext) {
        MjhLog.d(type.toString());
        mAc = ac;
        // The param check runs before the init and adapter checks, so bad params reach the game as
        // Call_ParamError with code 1001 even before init.
        CheckCpTurnNote note = CheckEntrance.CheckCpParams(type, params);
        if (note.Code == CheckCpTurnNote.CpParamsCode.Error) {
            Map<String, Object> errorParams = new HashMap<>();
            errorParams.put("code", 1001);
            errorParams.put("tip", note.Tip);
            mCpCallback.ActionCallBack(MjhActionCallBack.ActionCallBackType.Call_ParamError, errorParams, null);
            return;
        }

        // 浮点类型转成 string
        Map<String, Object> finalUserParams = new HashMap<>();
        if (params != null) {
            StringBuilder builder = new StringBuilder();
            Iterator iterator = params.entrySet().iterator();
            Map.Entry entry;
            while (iterator.hasNext()) {
                entry = (Map.Entry) iterator.next();
                builder.append("[ " + entry.getKey() + " : ");
                builder.append(entry.getValue() == null ? "" : entry.getValue().toString() + " ], ");
                // Float and Double values are turned into their string form, e.g. 6.0 becomes
                // "6.0"; all other values pass through unchanged.
                if (entry.getValue() instanceof Float || entry.getValue() instanceof Double) {
                    finalUserParams.put((String) entry.getKey(), entry.getValue() + "");
                } else {
                    finalUserParams.put((String) entry.getKey(), entry.getValue());
                }
            }
            MjhLog.d("doCallFunc params:" + builder.toString());
        }

        // 防多次调用
        if (type == ActionType.Action_Init && mIsInitSuccess) {
            MjhLog.d("had init");
            return;
        }
        if (mPlatform == null) {
            MjhLog.d("not init entrance baseinfo");
            return;
        }
        // The adapter and the plugins are pointed at the caller's activity before any action runs.
        mPlatform.RefreshActivity(ac);
        MjhPluginManger.GetInstance().RefreshActivity(ac);
        switch (type) {
            case Action_Init:
                DoInit();
                break;
            case Action_Login:
                DoLogin();
                break;
            case Action_Logout:
                DoLogout();
                break;
            case Action_Pay:
                // Ext params are merged over the game's params, and account_id is written last, so
                // it always replaces any account_id from either source.
                if (mExtParams != null) {
                    finalUserParams.putAll(mExtParams);
                }
                finalUserParams.put("account_id", MjhComm.Current_AccountId);
                DoPay(finalUserParams);
                break;
            case Action_UpLoadCreateRole:
                // data_type 1, 2 and 3 mark create, level-up and enter-server; these differ from
                // the enum ids 0, 1 and 2 that UpLoadRoleType holds. The server report is sent
                // first, and the adapter and plugins are then called at once without waiting for
                // it.
                finalUserParams.put("data_type", 1);
                finalUserParams.put("account_id", MjhComm.Current_AccountId);
                DoRoleStatic(finalUserParams);
                mPlatform.RoleStatic(MjhPlatformAbstract.UpLoadRoleType.Create_Role, finalUserParams);
                MjhPluginManger.GetInstance().CreateRole(finalUserParams);
                break;
            case Action_UpLoadLevelUp:
                finalUserParams.put("data_type", 2);
                finalUserParams.put("account_id", MjhComm.Current_AccountId);
                DoRoleStatic(finalUserParams);
                mPlatform.RoleStatic(MjhPlatformAbstract.UpLoadRoleType.LevelUpdate, finalUserParams);
                MjhPluginManger.GetInstance().LevelUp(finalUserParams);
                break;
            case Action_UpLoadEnterServer:
                finalUserParams.put("data_type", 3);
                finalUserParams.put("account_id", MjhComm.Current_AccountId);
                DoRoleStatic(finalUserParams);
                mPlatform.RoleStatic(MjhPlatformAbstract.UpLoadRoleType.EnterGame, finalUserParams);
                MjhPluginManger.GetInstance().EnterServer(finalUserParams);
                break;
            case Action_Quict:
                mPlatform.Quit();
                break;
            default:
                break;
        }
    }

    /**
     * The activation report is not awaited; the adapter and the plugins initialise right after it
     * is sent.
     */
    private void DoInit() {
        // 上报激活
        RequestInit();
        mPlatform.Init();
        MjhPluginManger.GetInstance().Init();
    }

    /**
     * On a network error the report is re-sent, at most MaxResend times; every other outcome is
     * ignored.
     */
    private void RequestInit() {
        MjhRequestAction.Request_Action(MjhRequestAction.Request_Type.Acitive, mAc, null, new MjhRequesCall() {
            private int mResendCount = 0;

            @Override
            public void OnNetWorkErrCallback() {
                if (mResendCount++ < MaxResend) {
                    // Passing this reuses the same callback object, so mResendCount keeps counting
                    // across resends: counts 0, 1 and 2 pass, and the fourth error stops.
                    MjhRequestAction.Request_Action(MjhRequestAction.Request_Type.Acitive, mAc, null, this);
                }
            }

            @Override
            public void OnUnKnowError(String error) {

            }

            @Override
            public void OnApiSuccessCallback(int code, String tip, Map<String, Object> result) {

            }

            @Override
            public void OnApiFailueCallback(int code, String tip, Map<String, Object> result) {

            }
        });
    }

    private void DoLogin() {
        // Current user data is cleared before the adapter logs in; account and token are set again
        // only by RequestCommLogin.
        MjhComm.ClearCurrentUserMsg();
        mAc.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPlatform.Login();
            }
        });
    }

    /**
     * Sends the adapter's login result to the server; only a server success reaches the game as
     * Call_LoginSuccess.
     */
    private void RequestCommLogin(Map<String, Object> params) {
        MjhRequestAction.Request_Action(MjhRequestAction.Request_Type.Login, mAc, params, new MjhRequesCall() {
            @Override
            public void OnNetWorkErrCallback() {
                ShowMsg(MjhErrorTip.NetWorkError);
            }

            @Override
            public void OnUnKnowError(String error) {
                ShowMsg(error);
            }

            @Override
            public void OnApiSuccessCallback(int code, String tip, Map<String, Object> result) {
                // Assumes the success result holds account_id, token and ext; the id and token
                // become the MjhComm values that later pay and role requests read.
                String accountid = result.get("account_id").toString();
                String tokenid = result.get("token").toString();
                mLoginExt = MjhUtil.GetMapForJsonString(result.get("ext").toString());
                MjhComm.Current_AccountId = accountid;
                MjhComm.Current_Token = tokenid;

                Map<String, Object> loginresult = new HashMap<>();
                loginresult.put("account_id", accountid);
                loginresult.put("token", tokenid);
                loginresult.put("app_id", MjhComm.Appid);
                loginresult.put("server_id", MjhComm.ZhuanFuId);
                loginresult.put("channel_id", MjhComm.ChannelId);
                // The game gets account_id, token, app_id, server_id and channel_id; the plugins
                // get the same map afterwards.
                mCpCallback.ActionCallBack(MjhActionCallBack.ActionCallBackType.Call_LoginSuccess, loginresult, null);
                MjhPluginManger.GetInstance().LoginSuccess(loginresult);
            }

            @Override
            public void OnApiFailueCallback(int code, String tip, Map<String, Object> result) {
                ShowMsg(tip);
            }
        });
    }

    private void DoLogout() {
        mPlatform.Logout();
    }

    /**
     * Network errors resend the same params, at most MaxResend times; API results are ignored.
     */
    private void DoRoleStatic(final Map<String, Object> params) {
        MjhRequestAction.Request_Action(MjhRequestAction.Request_Type.RoleStatic, mAc, params, new MjhRequesCall() {
            private int mResendCount = 0;

            @Override
            public void OnNetWorkErrCallback() {
                // Like RequestInit, the resend reuses this callback so the counter is shared;
                // unknown errors are shown as a toast and not resent.
                if (mResendCount++ < MaxResend) {
                    MjhRequestAction.Request_Action(MjhRequestAction.Request_Type.RoleStatic, mAc, params, this);
                }
            }

            @Override
            public void OnUnKnowError(String error) {
                ShowMsg(error);
            }

            @Override
            public void OnApiSuccessCallback(int code, String tip, Map<String, Object> result) {

            }

            @Override
            public void OnApiFailueCallback(int code, String tip, Map<String, Object> result) {

            }
        });
    }

    /**
     * Creates the order on the server and then picks the pay path from the server's reply.
     */
    private void DoPay(final Map<String, Object> params) {
        MjhRequestAction.Request_Action(MjhRequestAction.Request_Type.Pay, mAc, params, new MjhRequesCall() {

            @Override
            public void OnNetWorkErrCallback() {
                ShowMsg(MjhErrorTip.NetWorkError);
            }

            @Override
            public void OnUnKnowError(String error) {
                ShowMsg(error);
            }

            @Override
            public void OnApiSuccessCallback(int code, String tip, Map<String, Object> result) {
                int changePay = MjhContant.DefaultChangePay;
                String ext = MjhContant.DefaultCommPayExt;
                if (result.containsKey("switch_pay") && result.get("switch_pay") != null) {
                    // switch_pay must hold an Integer when present; otherwise the MjhContant
                    // default is used.
                    changePay = (int) result.get("switch_pay");
                }
                String jhbillno = result.get("jh_bill_no").toString();
                final Map<String, Object> payParams = new HashMap<String, Object>();
                payParams.put("jh_bill_no", jhbillno);
                if (result.containsKey("ext") && result.get("ext") != null) {
                    ext = result.get("ext").toString();
                }
                payParams.put("ext", ext);
                // The caller's params are merged last, so they replace jh_bill_no or ext if they
                // carry the same keys.
                payParams.putAll(params);
                // switch_pay 1 opens the pay dialog through mUiHandler with the ToastPay ordinal;
                // any other value hands payParams to the adapter's Pay on the UI thread.
                if (changePay == 1) {
                    Message message = new Message();
                    message.what = MjhUiDeclare.MjhUiAction.ToastPay.ordinal();
                    message.obj = payParams;
                    mUiHandler.sendMessage(message);
                } else {
                    mAc.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPlatform.Pay(payParams);
                        }
                    });
                }
            }

            @Override
            public void OnApiFailueCallback(int code, String tip, Map<String, Object> result) {
                ShowMsg(tip);
            }
        });
    }

    /**
     * The pay dialog is created on the activity current at that moment, and reused until onDestroy
     * of that activity drops it. refresh is false on a new dialog's first open and true on every
     * later one.
     */
    public void CallUiAction(MjhUiDeclare.MjhUiAction action, Object obj) {
        switch (action) {
            case ToastPay:
                boolean refresh = true;
                // obj is the payParams map built in DoPay.
                Map<String, Object> payParams = (Map<String, Object>) obj;
                if (mJhPayDialog == null) {
                    mJhPayDialog = new MjhPayDialog(mAc, MjhResUtil.GetStyleId(mAc, "MjhDialog"));
                    refresh = false;
                }
                mJhPayDialog.OpenWindow(refresh, payParams);
                break;
        }
    }

    /**
     * sdk获取appid
     *
     * @return
     */
    public String GetAppid() {
        // Set by ApplicationInit via MjhComm.InitBaseInfo, as are the three getters that follow.
        return MjhComm.Appid;
    }

    /**
     * sdk获取appkey
     *
     * @return
     */
    public String GetAppKey() {
        return MjhComm.Appkey;
    }

    /**
     * sdk获取转服id
     *
     * @return
     */
    public String GetZhuanFuid() {
        return MjhComm.ZhuanFuId;
    }

    /**
     * sdk获取渠道id
     *
     * @return
     */
    public String GetChannelId() {
        return MjhComm.ChannelId;
    }

    /**
     * 玩家的账号id
     *
     * @return
     */
    public String GetAccountId() {
        // Set by a successful server login in RequestCommLogin.
        return MjhComm.Current_AccountId;
    }

    /**
     * sdk登陆返回的额外参数
     *
     * @return
     */
    public Map<String, Object> GetLoginExt() {
        return mLoginExt;
    }

    /**
     * 显示toast类型的错误信息
     *
     * @param msg
     */
    public void ShowMsg(final String msg) {
        // Does nothing without an activity; the toast is posted to the UI thread because request
        // callbacks call it.
        if (mAc != null) {
            mAc.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mAc, msg, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * sdk获取调用cp注册的回调callback
     *
     * @return
     */
    public MjhActionCallBack GetSdkCallUser() {
        // The adapter reports through this callback, not through mCpCallback, so the entrance can
        // act on each result first.
        return mSdkCallBack;
    }

    /**
     * 开始支付检测
     */
    public void StartPayCheck() {
        if (mPlatform != null) {
            mPlatform.StartPayCheck();
        }
    }

    /**
     * 获取唯一id
     * @return
     */
    public String GetSdkUniqeId() {
        if (mPlatform != null) {
            return mPlatform.GetUnqieId();
        }
        return null;
    }

    /**
     * Replaces the whole stored set: a null argument leaves it empty, and the caller's entries are
     * copied into a map owned here.
     */
    public void SetPayExtParams(Map<String, Object> params) {
        if (mExtParams != null) {
            mExtParams.clear();
        } else {
            mExtParams = new HashMap<String, Object>();
        }
        if (params != null) {
            mExtParams.putAll(params);
        }
    }

    /**
     * Each lifecycle method below forwards to the adapter when it exists and always forwards to
     * the plugin manager.
     */
    public void onResume(Activity ac) {
        if (mPlatform != null) {
            mPlatform.onResume(ac);
        }
        MjhPluginManger.GetInstance().onResume(ac);
    }

    public void onPause(Activity ac) {
        if (mPlatform != null) {
            mPlatform.onPause(ac);
        }
        MjhPluginManger.GetInstance().onPause(ac);
    }

    public void onStart(Activity ac) {
        if (mPlatform != null) {
            mPlatform.onStart(ac);
        }
        MjhPluginManger.GetInstance().onStart(ac);
    }

    public void onRestart(Activity ac) {
        if (mPlatform != null) {
            mPlatform.onRestart(ac);
        }
        MjhPluginManger.GetInstance().onRestart(ac);
    }

    public void onDestroy(Activity ac) {
        if (mPlatform != null) {
            mPlatform.onDestroy(ac);
        }
        MjhPluginManger.GetInstance().onDestroy(ac);
        // The pay dialog is dropped only when the destroyed activity owns it, so the next ToastPay
        // builds a new dialog on the current activity.
        if (mJhPayDialog != null && mJhPayDialog.getOwnerActivity() == ac) {
            mJhPayDialog = null;
        }
    }

    public void onNewIntent(Activity ac, Intent intent) {
        if (mPlatform != null) {
            mPlatform.onNewIntent(ac, intent);
        }
        MjhPluginManger.GetInstance().onNewIntent(ac, intent);
    }

    public void onActivityResult(Activity ac, int requestCode, int resultCode, Intent data) {
        if (mPlatform != null) {
            mPlatform.onActivityResult(ac, requestCode, resultCode, data);
        }
        MjhPluginManger.GetInstance().onActivityResult(ac, requestCode, resultCode, data);
    }

    public void onStop(Activity ac) {
        if (mPlatform != null) {
            mPlatform.onStop(ac);
        }
        MjhPluginManger.GetInstance().onStop(ac);

    }

    /**
     * Every callback type is forwarded to the game after its plugin step, except
     * Call_LoginSuccess, which is replaced by the server login in RequestCommLogin.
     */
    private MjhActionCallBack mSdkCallBack = new MjhActionCallBack() {

        @Override
        public void ActionCallBack(ActionCallBackType actionCallBackType, Map<String, Object> result, String ext) {
            // Only the first Call_InitSuccess gets through; later ones are dropped before logging.
            if (actionCallBackType == ActionCallBackType.Call_InitSuccess && mIsInitSuccess) {
                return;
            }
            MjhLog.i("juhe sdk callback " + actionCallBackType.toString());
            switch (actionCallBackType) {
                case Call_InitSuccess:
                    mIsInitSuccess = true;
                    break;
                case Call_RegisterSuccess:
                    MjhPluginManger.GetInstance().RegisterSuccess(result);
                    break;
                case Call_LoginSuccess:
                    RequestCommLogin(result);
                    return;
                case Call_LogoutSuccess:
                    MjhPluginManger.GetInstance().Logout();
                    break;
                case Call_PaySuccess:
                    MjhPluginManger.GetInstance().PaySuccess(result);
                    break;
            }
            mCpCallback.ActionCallBack(actionCallBackType, result, ext);
        }
    };


}
