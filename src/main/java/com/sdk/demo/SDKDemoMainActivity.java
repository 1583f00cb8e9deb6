/*
 * Demo entry screen that shows a splash image, requests runtime permissions, then initializes
 * MjhJuheEntrance and wires four buttons to login, logout, game-info and pay. SDK results come
 * back through the single callback mSdkCall. It turns each callback type into a toast, a dialog, a
 * fresh login or a process exit. The start, restart, resume, pause, stop, destroy, activity-result
 * and new-intent callbacks are forwarded to MjhJuheEntrance after super runs. The back key is
 * turned into the SDK's quit action.
 */
package com.sdk.demo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.milalor.sdk.sdkcomm.MjhJuheEntrance;
import com.milalor.sdk.sdkcomm.inf.MjhActionCall;
import com.milalor.sdk.sdkcomm.inf.MjhActionCallBack;
import com.sdk.permission.JuDemoPermissionControl;
import com.sdk.permission.JuDemoPermissionRequestResult;

import java.util.Map;

public class SDKDemoMainActivity extends Activity {
	
	/**
	 * Registered with MjhJuheEntrance in InitJuSdk; it reacts to eight callback types and ignores
	 * the rest.
	 */
	private MjhActionCallBack mSdkCall = new MjhActionCallBack(){
        @Override
        public void ActionCallBack(ActionCallBackType call_type,Map<String,Object>params, String ext) {
            switch (call_type){
                case Call_InitSuccess:
                    Toast.makeText(SDKDemoMainActivity.this,"初始化成功" ,Toast.LENGTH_LONG).show();
                    break;
                case Call_InitFai:
                    Toast.makeText(SDKDemoMainActivity.this,"初始化失败" ,Toast.LENGTH_LONG).show();
                    break;
                case Call_LoginSuccess:
                    // Expects params to carry account_id and token as Strings; a missing key
                    // prints as null, e.g. 登录成功null-null.
                    String account_id = (String)params.get("account_id");
                    String token = (String)params.get("token");
                    Toast.makeText(SDKDemoMainActivity.this,"登录成功" + String.format("%s-%s",account_id,token),Toast.LENGTH_LONG).show();
                    break;
                case Call_LoginFai:
                    Log.i("sdk","登录失败");
                    break;
                case Call_LogoutSuccess:
                    // A successful logout immediately sends Action_Login, so logout always leads
                    // back into the login flow.
                    MjhJuheEntrance.GetInstance().DoAction(SDKDemoMainActivity.this, MjhActionCall.ActionType.Action_Login, null, null);
                    break;
                // Shows a dialog that cannot be cancelled. Only 是 exits the process; 否 just closes
                // the dialog and leaves exit handling to the game code.
                case Call_QuickDefault:
                    //CP单纯的退出
                    AlertDialog.Builder builder = new AlertDialog.Builder(SDKDemoMainActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("是否退出游戏");
                    builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            System.exit(0);
                        }
                    });
                    builder.setCancelable(false);
                    builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            //CP处理退出的逻辑
                        }
                    });
                    builder.show();
                    break;
                // Exits the process at once without asking, unlike Call_QuickDefault.
                case Call_Confirm:
                    System.exit(0);
                    break;
                case Call_ParamError:
                    // The tip string comes straight from the SDK params and is shown unchanged.
                    String tip = (String)params.get("tip");
                    Toast.makeText(SDKDemoMainActivity.this,tip,Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
        }
    };
	/**
	 * Splash image shown first; it is hidden and mCenterLayout revealed three seconds after SDK
	 * init is started.
	 */
	private ImageView mSplash;
	private LinearLayout mCenterLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Layout and view ids are looked up by name at runtime through getIdentifier, so no R
		// class is needed; a name not found gives id 0.
		setContentView(getResources().getIdentifier("m9demo_main_layout", "layout", getPackageName()));
        mSplash = findViewById(getResources().getIdentifier("ju_demo_splash_img", "id", getPackageName()));
        mCenterLayout = findViewById(getResources().getIdentifier("ju_demo_mainlayout", "id", getPackageName()));
		// Buttons are wired before permissions are asked and before SDK init, so a tap can reach
		// MjhJuheEntrance before Action_Init has been sent.
		InitView();
		//请在设备权限初始化后在加SDK
        if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            JuDemoPermissionControl.RequestPermissionAsync(this, new JuDemoPermissionRequestResult() {
                @Override
                public void PermissionGranted(String ps) {
                }

                @Override
                public void PermissionDenied(String ps) {
                    Toast.makeText(SDKDemoMainActivity.this, "缺少权限:"+ps, Toast.LENGTH_LONG).show();
                }

                @Override
                public void PermissinContinue() {
                    // SDK init and the splash timer start only from this callback;
                    // PermissionGranted does nothing and PermissionDenied only toasts the missing
                    // permission.
                    InitJuSdk();
					// new Handler() binds to the current thread's looper, the main thread during
					// onCreate, so the views are switched on the UI thread after 3000 ms.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if (null != mSplash){
								mSplash.setVisibility(View.GONE);
								mCenterLayout.setVisibility(View.VISIBLE);
							}
						}
					},3000);
                }
            }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE,Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.ACCESS_NETWORK_STATE,Manifest.permission.CHANGE_NETWORK_STATE,Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.INTERNET);
        }
        else {
            // Same init-then-splash sequence as the permission path, run straight away.
            InitJuSdk();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (null != mSplash){
						mSplash.setVisibility(View.GONE);
						mCenterLayout.setVisibility(View.VISIBLE);
					}
				}
			},3000);
        }
	}

	/**
	 * Registers mSdkCall through InitBaseInfo first, then sends Action_Init; mSdkCall's
	 * Call_InitSuccess and Call_InitFai cases toast the outcome.
	 */
	private void InitJuSdk(){
		MjhJuheEntrance.GetInstance().InitBaseInfo(this,mSdkCall);
		MjhJuheEntrance.GetInstance().DoAction(this,MjhActionCall.ActionType.Action_Init,null,null);
	}
	
	private void InitView(){		
		// Each button either issues an SDK action with null params and ext, or opens another demo
		// screen.
		Button login_btn = findViewById(getResources().getIdentifier("login_btn", "id", getPackageName()));
		login_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MjhJuheEntrance.GetInstance().DoAction(SDKDemoMainActivity.this,MjhActionCall.ActionType.Action_Login,null,null);
            }
        });
		
		Button logout_btn = findViewById(getResources().getIdentifier("logout_btn", "id", getPackageName()));
		logout_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
				MjhJuheEntrance.GetInstance().DoAction(SDKDemoMainActivity.this,MjhActionCall.ActionType.Action_Logout,null,null);
            }
        });

		Button submit_game_btn = findViewById(getResources().getIdentifier("submit_gameinfo_btn", "id", getPackageName()));
		submit_game_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                Intent intent = new Intent(SDKDemoMainActivity.this, SDKDemoSubmitGameInfoActivity.class);
                startActivity(intent);


            }
        });

		Button pay_btn = findViewById(getResources().getIdentifier("pay_btn", "id", getPackageName()));
		pay_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(SDKDemoMainActivity.this, SDKDemoPayActivity.class);
				startActivity(intent);
				
			}
		});
	}

    /**
     * Each lifecycle override calls super first and then the matching MjhJuheEntrance method with
     * this activity.
     */
    protected void onStart() {
        super.onStart();
        MjhJuheEntrance.GetInstance().onStart(this);
    }

    protected void onRestart() {
        super.onRestart();
        MjhJuheEntrance.GetInstance().onRestart(this);
    }

    protected void onResume() {
        super.onResume();
        MjhJuheEntrance.GetInstance().onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MjhJuheEntrance.GetInstance().onPause(this);
    }

    protected void onStop() {
        super.onStop();
        MjhJuheEntrance.GetInstance().onStop(this);
    }

    protected void onDestroy() {
        super.onDestroy();
        MjhJuheEntrance.GetInstance().onDestroy(this);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MjhJuheEntrance.GetInstance().onActivityResult(this,requestCode,resultCode,data);
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MjhJuheEntrance.GetInstance().onNewIntent(this, intent);
    }

    /**
     * Only the super call; no state is saved or passed to the SDK.
     */
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Back is consumed and turned into Action_Quict, so the activity is not finished here. The
     * exit dialog and the System.exit paths sit in mSdkCall's Call_QuickDefault and Call_Confirm
     * cases.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MjhJuheEntrance.GetInstance().DoAction(this,MjhActionCall.ActionType.Action_Quict,null,null);
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void showErrorTip(String tip){
        Toast.makeText(this,tip,Toast.LENGTH_SHORT).show();
    }
}
