/*
 * Demo payment screen that collects order, goods, server and role fields from text boxes and sends
 * them to MjhJuheEntrance as an Action_Pay request. The button handler parses three numeric fields
 * and builds a String-keyed map. It makes the call only when all three parse. Lifecycle,
 * activity-result and new-intent callbacks are forwarded to MjhJuheEntrance after super, as on the
 * main demo screen.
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

public class SDKDemoPayActivity extends Activity {

	/**
	 * The text fields bound in initView are read only when the pay button is clicked.
	 */
	private EditText orderIDEditText;
	private EditText payMoneyEditText;
	private EditText payGoldRateEditText;
	private EditText serverIdEditText;
	private EditText goodsIdEditText;
	private EditText roleIdEditText;
	private EditText roleNameEditText;
	private EditText roleLevelEditText;
	private EditText goodsNameEditText;
	private EditText goodsDescEditText;
	private EditText extEditText;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getResources().getIdentifier("m9demo_pay_layout", "layout", getPackageName()));
		initView();
	}
	
	private void initView(){

		// Ids are resolved by name at runtime; a name missing from the resources resolves to 0.
		extEditText = this.findViewById(getResources().getIdentifier("ext_name_et", "id", getPackageName()));
		orderIDEditText = this.findViewById(getResources().getIdentifier("ordeid_et", "id", getPackageName()));
		goodsNameEditText = this.findViewById(getResources().getIdentifier("goods_name", "id", getPackageName()));
		goodsIdEditText = this.findViewById(getResources().getIdentifier("goods_id", "id", getPackageName()));
		goodsDescEditText = this.findViewById(getResources().getIdentifier("goods_desc", "id", getPackageName()));
		payMoneyEditText = this.findViewById(getResources().getIdentifier("paymoney_et", "id", getPackageName()));

		serverIdEditText = this.findViewById(getResources().getIdentifier("serverid_et", "id", getPackageName()));
		roleIdEditText = this.findViewById(getResources().getIdentifier("roleid_et", "id", getPackageName()));
		roleNameEditText = this.findViewById(getResources().getIdentifier("rolename_et", "id", getPackageName()));
		roleLevelEditText = this.findViewById(getResources().getIdentifier("rolelevel_et", "id", getPackageName()));

		Button testPayButton = this.findViewById(getResources().getIdentifier("pay_sdk_btn", "id", getPackageName())); 
		testPayButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
					// Empty or non-numeric text here, in role level or in pay money throws
					// NumberFormatException, and a tip asks for numbers instead.
					int serverId = Integer.parseInt(serverIdEditText.getText().toString());
					String roleId = roleIdEditText.getText().toString();
					String roleName = roleNameEditText.getText().toString();
					int roleLevel = Integer.parseInt(roleLevelEditText.getText().toString());

					String goodsId = goodsIdEditText.getText().toString();
					String goodsName = goodsNameEditText.getText().toString();
					String goodsDesc = goodsDescEditText.getText().toString();
					String orderId = orderIDEditText.getText().toString();
				
					String cpExt = extEditText.getText().toString();
					if (cpExt == null){
						cpExt = "";
					}
					// Double.parseDouble trims surrounding spaces and accepts forms such as "6"
					// (6.0) or "1e2" (100.0). The Integer.parseInt calls above reject a value like
					// " 5".
					Double payMoney = Double.parseDouble(payMoneyEditText.getText().toString());
				
					// pay_money goes into the map as a Double, cp_server_id and role_level as
					// Integers, and every other value as a String.
					Map<String,Object> params = new HashMap<String,Object>();
					params.put("pay_money",payMoney);
					params.put("goods_id", goodsId);
					params.put("goods_name", goodsName);
					params.put("goods_desc", goodsDesc);
					params.put("cp_order_id",orderId);
					params.put("cp_ext",cpExt);

					params.put("cp_server_id", serverId);
					params.put("role_id", roleId);
					params.put("role_name", roleName);
					params.put("role_level", roleLevel);
					// The ext argument is null here; the free-form extra text travels in the map
					// as cp_ext.
					MjhJuheEntrance.GetInstance().DoAction(SDKDemoPayActivity.this, MjhActionCall.ActionType.Action_Pay,params,null);
				} catch (NumberFormatException e) {
					// A failed parse stops before DoAction, so no partial pay request goes out.
					Toast.makeText(SDKDemoPayActivity.this, "服务器ID、角色等级和金额须为数字", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	
	private String getEditText(EditText ed){
		return ed.getText().toString();
	}
	
	/**
	 * Throws NumberFormatException for empty or non-numeric text, like the inline parses in the
	 * click handler.
	 */
	private int getEditInt(EditText ed){
		return Integer.parseInt(ed.getText().toString());
	}

    /**
     * The lifecycle overrides forward to MjhJuheEntrance after super, mirroring
     * SDKDemoMainActivity.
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
}
