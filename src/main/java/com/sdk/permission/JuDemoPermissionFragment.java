/*
 * A headless fragment that asks the system for the permission names in its arguments and passes
 * each answer to the callback given to its constructor. After the answers it calls
 * PermissinContinue and removes itself.
 */
package com.sdk.permission;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class JuDemoPermissionFragment extends Fragment {
	private final JuDemoPermissionRequestResult mResult;
    /**
     * Only lets onRequestPermissionsResult tell apart its own request.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1;
	/**
	 * 申请权限的名字集合
	 */
	public static final String Permission_Names = "PermissionNames";

	public JuDemoPermissionFragment() {
		mResult = null;
	}
	public JuDemoPermissionFragment(JuDemoPermissionRequestResult result) {
		mResult = result;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilt by the system after the activity was recreated, it has no result to report to,
        // and the new activity asks again, so it only removes itself.
        if (mResult == null) {
            getFragmentManager().beginTransaction().remove(this).commit();
            return;
        }
        // RequestPermission sets these arguments before commit.
        String[] permissionNames = getArguments().getStringArray(Permission_Names);
        requestPermissions(permissionNames, PERMISSIONS_REQUEST_CODE);
    }
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
			int[] grantResults) {
		// A result with any other request code is ignored and the fragment stays attached.
		switch(requestCode){
		case PERMISSIONS_REQUEST_CODE:
			// Bounded by both arrays; if the request is interrupted they can be empty, and then
			// only PermissinContinue fires.
			for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
				if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
					mResult.PermissionGranted(permissions[i]);
				else
					mResult.PermissionDenied(permissions[i]);
			}
			mResult.PermissinContinue();
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			transaction.remove(this);
			transaction.commit();
			break;
		}
	}
}
