/*
 * Static helpers that persist small strings either in a file under the external storage root or in
 * shared preferences, turn a JSON object string into a map, hash strings to hex MD5, and read the
 * app's package name and version. The three external-file methods share the same gate: apps
 * targeting M or later need storage permission, and the medium must be mounted. Each resolves its
 * path relative to the storage root. Failures are mostly reported as false, an empty string or
 * null rather than thrown.
 */
package com.milalor.sdk.sdkcomm.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.milalor.sdk.sdkcomm.comm.MjhLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class MjhUtil {


  /**
   * Writes str as the whole content of the file and returns true only when the bytes were written.
   * GetFacNo relies on a false result to decide whether to fall back to preferences.
   */
  public static boolean SavFileInExternalWithStr(Activity context,String file, String str) {

    // For apps targeting M or later on an M-or-later system, both the read and write storage
    // permissions must already be granted; otherwise nothing is written.
    if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            || context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
          return false;
        }

      }
    }

    boolean isSuccess = false;

    if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
      MjhLog.e("save file error , sd card not present");
      return isSuccess;
    }

    try {
      // The path is the storage root plus file. For example, "dir/id.txt" resolves to
      // <root>/dir/id.txt, and missing parent directories are created first.
      File fileHandle = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + File.separator + file);
      File fileDir = fileHandle.getParentFile();
      if (!fileDir.exists()) {

        if(!fileDir.mkdirs())
        {
          return isSuccess;
        }

      }

      // An existing file is deleted before the stream opens, so the new content fully replaces the
      // old.
      if (fileHandle.exists()) {
        if (fileHandle.exists())
        {
          fileHandle.delete();
        }
        else if (!fileHandle.createNewFile()) {
          return isSuccess;
        }
      }
      
      try (FileOutputStream outStream = new FileOutputStream(fileHandle)) {
        // getBytes uses the platform default charset, which is also what the reader in
        // GetFileStrFromExternal uses when decoding.
        outStream.write(str.getBytes());
        outStream.flush();
      }

      isSuccess = true;
    } catch (Exception ex) {
      MjhLog.e("save file error " + ex.getMessage(), ex);
      isSuccess = false;
    }

    return isSuccess;
  }

  /**
   * Returns the file's text, or an empty string when permissions are missing, storage is
   * unmounted, the file is absent or reading fails.
   */
  public static String GetFileStrFromExternal(Activity context,String file) {

    if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            || context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
          return "";
        }

      }
    }

    String fileStr = "";

    if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
      MjhLog.e("read file error , sd card not present");
      return fileStr;
    }

    File fileHandle = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + File.separator + file);

    if (fileHandle.exists()) {

      try (FileInputStream fileInput = new FileInputStream(fileHandle);
           BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fileInput))) {

        StringBuilder stringBuilder = new StringBuilder();

        String line;
        // readLine drops line terminators, so a file holding "ab" and "cd" on two lines comes back
        // as "abcd".
        while ((line = bufferReader.readLine()) != null) {
          stringBuilder.append(line);
        }

        fileStr = stringBuilder.toString();

      } catch (Exception ex) {
        MjhLog.e("read file error " + ex.getMessage(), ex);
      }


    }

    return fileStr;

  }

  /**
   * Deletes the file when it is present. Under the same permission and mount conditions that make
   * the other file helpers fail, it returns quietly.
   */
  public static void DeleteFileStrFromExternal(Activity context,String file) {
    if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            || context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
          return ;
        }

      }
    }

    if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
      MjhLog.e("read file error , sd card not present");
      return ;
    }

    File fileHandle = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + File.separator + file);

    if (fileHandle.exists()) {

      fileHandle.delete();

    }


  }

  /**
   * The key serves as both the preferences file name and the entry name, so each key lives in its
   * own file. apply writes to disk asynchronously.
   */
  public static void SetPreferences(Context context, String key, String value) {
    SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putString(key, value);

    editor.apply();
  }

  /**
   * Returns an empty string when the key was never set, which GetFacNo treats as absent.
   */
  public static String GetPreferences(Context context, String key) {

    SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);

    return sharedPreferences.getString(key,"");
  }

  public static void DeletePreferences(Context context, String key) {
    SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);

    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.remove(key);

    editor.apply();
  }





  /**
   * Copies each top-level pair into a HashMap. Values keep their JSON types, so nested objects
   * stay JSONObject and arrays stay JSONArray. Input that does not parse as a JSON object yields
   * null, not an empty map.
   */
  public static HashMap<String, Object> GetMapForJsonString(String Str) {

    try {

      JSONObject jsonObject = new JSONObject(Str);

      Iterator<String> keyIter = jsonObject.keys();

      HashMap<String, Object> valueMap = new HashMap<>();

      while (keyIter.hasNext()) {
        String key = keyIter.next();
        Object value = jsonObject.get(key);
        valueMap.put(key, value);
      }

      return valueMap;


    } catch (Exception e) {
      MjhLog.e("GetMapForJsonString error:" + e.getMessage(), e);
    }

    return null;
  }






  /**
   * Hex-encodes the MD5 of the UTF-8 bytes as 32 lowercase characters. If hashing throws, the
   * input itself is returned, cut to at most 32 characters.
   */
  public static String stringToMD5(String str) {

    try {
      byte[] hash = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
      StringBuilder hex = new StringBuilder(hash.length * 2);
      for (byte b : hash) {
        // Bytes below 0x10 get a leading zero so every byte takes two digits; for example, 0x0a
        // becomes "0a" rather than "a".
        if ((b & 0xFF) < 0x10)
        {
          hex.append("0");
        }

        hex.append(Integer.toHexString(b & 0xFF));
      }
      return hex.toString();
    } catch (Exception e) {
      if(str.length()>32)
      {
        return str.substring(0,32);
      }

      return str;
    }
  }

  /**
   * Unlike stringToMD5, this hashes the default-charset bytes. It returns an empty string for null
   * or empty input, or when MD5 is unavailable.
   */
  public static String GetMd5(String source) {
    if(source == null || "".equals(source)) {
      return "";
    }
    try {
      MessageDigest md5 = MessageDigest.getInstance("MD5");
      byte[] bytes = md5.digest(source.getBytes());
      StringBuilder result = new StringBuilder();
      for (byte b : bytes) {
        String temp = Integer.toHexString(b & 0xff);
        if (temp.length() == 1) {
          temp = "0" + temp;
        }
        result.append(temp);
      }
      return result.toString();

    } catch (NoSuchAlgorithmException ex) {
      MjhLog.e("GetMd5 error:" + ex.getMessage(), ex);
    }
    return "";
  }

  public static String GetPackageName(Context context)
  {
    try
    {
      return  context.getPackageName();
    }
    catch (Exception ex)
    {
      MjhLog.e("GetPackageName error:" + ex.getMessage(), ex);
    }

    return "";
  }

  public static String GetPackageVer(Context context)
  {
    String version = "";

    try
    {
      PackageManager packageManager = context.getPackageManager();
      PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
      // Joins the name and code with a dot; for example, versionName "1.2" and versionCode 7 give
      // "1.2.7". Any lookup failure leaves the result as an empty string.
      version = packInfo.versionName +"."+ packInfo.versionCode;
    }
    catch (Exception ex)
    {
      MjhLog.e("GetPackageVer error:" + ex.getMessage(), ex);
    }

    return version;
  }

}
