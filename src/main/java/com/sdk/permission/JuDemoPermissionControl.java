/*
 * Asks for runtime permissions only for names not yet held, and reports back through a
 * JuDemoPermissionRequestResult. RequestPermissionAsync filters names with isPermissionGranted,
 * then RequestPermission attaches a JuDemoPermissionFragment that asks the system. When nothing
 * needs asking, PermissinContinue is called at once. Below Android 6.0, every permission counts as
 * granted.
 */
package com.sdk.permission;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;

public abstract class JuDemoPermissionControl {
	
	/**
	 * Every path ends in a call on result, so it must not be null.
	 */
	public static void RequestPermissionAsync(final  Activity ac, JuDemoPermissionRequestResult result, String ... permissionNames)
	{
		// A null or empty list, or a null activity, continues at once with no Granted or Denied
		// calls.
		if (permissionNames == null || permissionNames.length <= 0)
		{
			result.PermissinContinue();
			return;
		}
		if (ac == null)
		{
			result.PermissinContinue();
			return;
		}
		
		ArrayList<String> requestPermissionNames = new ArrayList<>();
		for (String permissionName : permissionNames)
		{
			if (!isPermissionGranted(ac, permissionName))
				requestPermissionNames.add(permissionName);
		}
		
		// Asking for CAMERA and RECORD_AUDIO while CAMERA is held sends only RECORD_AUDIO, so the
		// later per-permission calls cover just that one.
		if (requestPermissionNames.size() > 0)
		{
			String[] requestNames = new String[requestPermissionNames.size()];
			requestPermissionNames.toArray(requestNames);
			RequestPermission(ac,requestNames, result);
		}
		else
			result.PermissinContinue();
	}

	/**
	 * 判断权限是否已授权
	 * @param permissionName 权限名
	 * @return 是否已授权，小于Android6默认为已授权
	 */
	public static boolean isPermissionGranted(Activity ac, String permissionName){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
		    //先检查权限
			int granChk = ac.checkSelfPermission(permissionName);
			return (granChk == PackageManager.PERMISSION_GRANTED);
		} else
			return true;
	}
	
	public static void RequestPermission(Activity ac, String[] permissionNames, JuDemoPermissionRequestResult result){
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//6.0才用动态权限
			result.PermissinContinue();
			return ;
		}
	 	Bundle permissArg = new Bundle();
	 	permissArg.putStringArray(JuDemoPermissionFragment.Permission_Names, permissionNames);
	    JuDemoPermissionFragment permissF = new JuDemoPermissionFragment(result);
	    permissF.setArguments(permissArg);
	 	FragmentTransaction transaction = ac.getFragmentManager().beginTransaction();
	 	// Container id 0 adds the fragment with no view; commit is asynchronous, so the request
	 	// starts when the fragment's onCreate runs.
	 	transaction.add(0, permissF);
	 	transaction.commit();
	 }
}
