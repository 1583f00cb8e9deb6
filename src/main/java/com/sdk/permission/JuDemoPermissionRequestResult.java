package com.sdk.permission;

/**
 * Callback for a permission request: per-permission answers come first, then PermissinContinue.
 */
public interface JuDemoPermissionRequestResult {
	void PermissionGranted(String permission);
	void PermissionDenied(String permission);
	void PermissinContinue();
}
