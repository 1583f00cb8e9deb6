/*
 * Produces a per-device identifier. GetFacNo first looks for a stored id in a file under external
 * storage, then in shared preferences. Only when both are empty does it build a new id by hashing
 * the current time, build fields and a random number, and then it saves that id. The IMEI lookup
 * and the build string support that id and also serve callers that want raw device data.
 */
package com.milalor.sdk.sdkcomm.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import com.milalor.sdk.sdkcomm.comm.MjhContant;
import com.milalor.sdk.sdkcomm.comm.MjhLog;

import java.util.Random;

public class MjhDeviceUtil {

  public static String GetFacNo(Activity context) {

     String did = MjhUtil.GetFileStrFromExternal(context,MjhContant.DeviceSavePath);
    if (did.equals("")) {
       did = MjhUtil.GetPreferences(context,MjhContant.FacNo_Key);
      if (did.equals("")) {

        StringBuffer strb = new StringBuffer();
        strb.append(System.currentTimeMillis());
        strb.append(GetDeviceInfo(context));

        int randNum = new Random().nextInt(1000);
        strb.append(randNum+"");

        // The id is "mjh_" followed by the 32-character hex MD5 of the millis, the build string
        // and a number in 0..999. For example, "123" + "/host/id/13/33" + "42" is hashed as one
        // string.
        did = "mjh_" + MjhUtil.stringToMD5(strb.toString());

        boolean saveSuccess = MjhUtil.SavFileInExternalWithStr(context,MjhContant.DeviceSavePath,did);
        // Preferences are only the fallback store. When the external write succeeds, the id is
        // kept in the file alone, and the next call finds it there first.
        if(!saveSuccess)
        {
          MjhUtil.SetPreferences(context,MjhContant.FacNo_Key,did);
        }


      }
    }
    if (did.equals(""))
      return GetImei(context);
    else
      return did;
  }

  /**
   * Clears both stores, so the next GetFacNo call generates a new id.
   */
  public static void ClearFacNo(Activity context) {
      MjhUtil.DeleteFileStrFromExternal(context,MjhContant.DeviceSavePath);

      MjhUtil.DeletePreferences(context,MjhContant.FacNo_Key);
  }

  public static String GetImei(Context context) {

    String imei = "";

    // From Android Q on, no lookup is tried and the result is an empty string.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
     {
       boolean canGetImei = true;

       // The runtime check applies only when both the app's target and the running system are M or
       // later. Otherwise the permission was granted at install time.
       if(context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M)
       {
         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
         {
           if(context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)!= PackageManager.PERMISSION_GRANTED)
           {
             canGetImei = false;
             MjhLog.d("can not read phone state" );
           }

         }

       }


       if(canGetImei)
       {
         try {
           TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
           if (telephonyManager != null && ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
             imei = telephonyManager.getDeviceId();
           }

           // getDeviceId may return null, which becomes an empty string so callers get a non-null
           // value.
           if (imei == null) {
             imei = "";
           }
         } catch (Exception e) {
           return imei;
         }



       }




     }


      return imei;
  }

  public static String GetDeviceVer(Context context)
  {
      return android.os.Build.VERSION.RELEASE;
  }

  public static String GetDeviceInfo(Context context) {

    String info = "";

    // Builds a slash-prefixed string such as "/host/id/13/33" for release 13 and SDK 33.
    info += "/" + android.os.Build.HOST;
    info += "/" + android.os.Build.ID;
    info += "/" + android.os.Build.VERSION.RELEASE;
    info += "/" + android.os.Build.VERSION.SDK_INT;

    return info;
  }

}
