/*
 * Lets a user type role and server details and, on a button press, reports them to the
 * MjhJuheEntrance singleton as one of three events picked by the numeric data type. Views and the
 * layout are found by resource name at run time through getIdentifier, not by generated ids. The
 * text fields are read into a map inside onClick, and the map is handed to DoAction. Every
 * lifecycle callback, activity result and new intent is passed to the same singleton after the
 * matching super call.
 */
package com.sdk.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.milalor.sdk.sdkcomm.MjhJuheEntrance;
import com.milalor.sdk.sdkcomm.inf.MjhActionCall;

import java.util.HashMap;
import java.util.Map;

public class SDKDemoSubmitGameInfoActivity extends Activity {
    private EditText roleidEditText;
    private EditText rolenameEditText;
    private EditText rolelevelEditText;
    private EditText serveridEditText;
    private EditText servernameEditText;
    private EditText vipEditText;
    private EditText datatypeEditText;
	
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getIdentifier looks the name up in this app's own package and returns 0 when no resource
        // has that name.
        this.setContentView(this.getResources().getIdentifier("m9demo_submit_layout", "layout", this.getPackageName()));
        this.initView();
    }
    
    /**
     * Must run after setContentView, because findViewById only searches the layout already set;
     * each id name has to exist there or the field stays null.
     */
    private void initView(){
    	roleidEditText = this.findViewById(this.getResources().getIdentifier("ext_roleid_et", "id", this.getPackageName()));
    	rolenameEditText = this.findViewById(this.getResources().getIdentifier("ext_rolename_et", "id", this.getPackageName()));
    	rolelevelEditText = this.findViewById(this.getResources().getIdentifier("ext_rolelevel_et", "id", this.getPackageName()));
    	serveridEditText = this.findViewById(this.getResources().getIdentifier("ext_serverid_et", "id", this.getPackageName()));
    	servernameEditText = this.findViewById(this.getResources().getIdentifier("ext_sname_et", "id", this.getPackageName()));
    	vipEditText = this.findViewById(this.getResources().getIdentifier("ext_vip_et", "id", this.getPackageName()));
    	datatypeEditText = this.findViewById(this.getResources().getIdentifier("ext_datatype_et", "id", this.getPackageName()));

    	Button submitButton = this.findViewById(this.getResources().getIdentifier("sumbit_gameinfo_btn", "id", this.getPackageName()));
    	submitButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// All parsing happens before the map is built, so one bad number means no event is
				// sent at all.
				try {
					String roleid = getEditText(roleidEditText);
					String rolename = getEditText(rolenameEditText);
					int rolelevel =  getEditInt(rolelevelEditText);
					int serverid = getEditInt(serveridEditText);
					int viplevel = getEditInt(vipEditText);
					// Level, server id, VIP and data type must be whole numbers. An empty or
					// non-numeric field makes parseInt throw, and a tip asks for numbers instead.
					int datatype = getEditInt(datatypeEditText);
					String servername = getEditText(servernameEditText);

					// Numbers go in boxed as Integer and texts as String; for example, role id
					// "1001" and level "35" become "1001" and 35.
					Map<String,Object> data = new HashMap<>();
					data.put("role_id", roleid); // 玩家角色编号
					data.put("role_name", rolename); //玩家角色名字
					data.put("role_level", rolelevel);
					data.put("cp_server_id", serverid);
					data.put("vip_level", viplevel); //玩家vip登记
					data.put("cp_server_name", servername);

					// Each case sends the same map and only the action type differs; a data type
					// such as 4 or 0 falls to default, so nothing is sent and no tip is shown.
					switch (datatype) {
					//上报类型.1-添加新角色,2-玩家升级,3-进入游戏
					case 1:
						MjhJuheEntrance.GetInstance().DoAction(SDKDemoSubmitGameInfoActivity.this, MjhActionCall.ActionType.Action_UpLoadCreateRole, data,null);
						break;
					case 2:
						MjhJuheEntrance.GetInstance().DoAction(SDKDemoSubmitGameInfoActivity.this, MjhActionCall.ActionType.Action_UpLoadLevelUp, data,null);
						break;
					case 3:
						MjhJuheEntrance.GetInstance().DoAction(SDKDemoSubmitGameInfoActivity.this, MjhActionCall.ActionType.Action_UpLoadEnterServer, data,null);
						break;
					default:
						break;
					}
				} catch (NumberFormatException e) {
					Toast.makeText(SDKDemoSubmitGameInfoActivity.this, "等级、服务器ID、VIP和上报类型须为数字", Toast.LENGTH_LONG).show();
				}
			}
		});
    }
    
    /**
     * Returns the raw text without trimming, so an empty field is sent as an empty string.
     */
    private String getEditText(EditText ed){
    	return ed.getText().toString();
    }
    
    /**
     * parseInt accepts an optional sign but no spaces, and a value past the int range such as
     * "2147483648" also throws NumberFormatException, which onClick catches.
     */
    private int getEditInt(EditText ed){
    	return Integer.parseInt(ed.getText().toString());
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    	// Each forward runs after the super call, so the SDK sees the activity already in the new
    	// state.
    	MjhJuheEntrance.GetInstance().onStart(this);
    }
    @Override
    protected void onRestart() {
    	super.onRestart();
    	MjhJuheEntrance.GetInstance().onRestart(this);
    }
    @Override
    protected void onResume() {
    	super.onResume();
    	MjhJuheEntrance.GetInstance().onResume(this);
    }
    @Override
    protected void onPause() {
    	super.onPause();
    	MjhJuheEntrance.GetInstance().onPause(this);
    }
    @Override
    protected void onStop() {
    	super.onStop();
    	MjhJuheEntrance.GetInstance().onStop(this);
    }
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	MjhJuheEntrance.GetInstance().onDestroy(this);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Request and result codes are passed on unchanged, together with the returned intent.
    	MjhJuheEntrance.GetInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
    	MjhJuheEntrance.GetInstance().onNewIntent(this, intent);
    }
}
