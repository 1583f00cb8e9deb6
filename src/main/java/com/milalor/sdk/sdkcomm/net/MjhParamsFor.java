/*
 * Builds the form body for SDK server requests. Common app and device fields are merged with the
 * caller's entries, signed, serialized to JSON and sent as data=…&sign=…. BuildUrlString is the
 * only entry point, and it calls BuildCommParams, then BuildSign and GetUrlStr in that order.
 */
package com.milalor.sdk.sdkcomm.net;

import android.app.Activity;
import android.content.Context;

import com.milalor.sdk.sdkcomm.comm.MjhComm;
import com.milalor.sdk.sdkcomm.comm.MjhContant;
import com.milalor.sdk.sdkcomm.comm.MjhLog;
import com.milalor.sdk.sdkcomm.util.MjhDeviceUtil;
import com.milalor.sdk.sdkcomm.util.MjhUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONObject;

/**
 * 参数组装器
 */
public class MjhParamsFor {
    public static String BuildUrlString(Activity context, Map<String,Object> insertParams)
    {
        Map<String,Object> turnParams = new HashMap<String,Object>();
        // Common fields go in first, so a caller entry with the same key, such as req_time,
        // overwrites them.
        BuildCommParams(context,turnParams);

        if(insertParams!=null)
        {
            turnParams.putAll(insertParams);
        }
        return GetUrlStr(context,turnParams);
    }

    private static void BuildCommParams(Activity context, Map<String,Object> params)
    {
        // With a null Activity no common fields are added, and the body carries only the caller's
        // entries.
        if(context==null||params==null)
            return;
        // The time is in whole seconds since the epoch, cut to int and stored as a String.
        int reqTime = (int) (System.currentTimeMillis() / 1000);
        params.put("req_time",reqTime+"");
        params.put("app_id",MjhComm.Appid);
        params.put("server_id",MjhComm.ZhuanFuId);
        params.put("channel_id",MjhComm.ChannelId);
        params.put("fac_no",MjhDeviceUtil.GetFacNo(context));
        params.put("imei",MjhDeviceUtil.GetImei(context));
        params.put("oaid",MjhComm.Current_Oaid);
        params.put("android_id","default");
        params.put("mac","default");
        params.put("device_info","default");
        params.put("os_ver",MjhDeviceUtil.GetDeviceVer(context));
        params.put("package_name",MjhUtil.GetPackageName(context));
        params.put("package_version",MjhUtil.GetPackageVer(context));
        params.put("sdk_version",MjhContant.SDK_VERSION);
        // Unlike the other fields, os_type is an Integer, so it serializes as a JSON number and
        // enters the signature as "0".
        params.put("os_type",0);
    }

    /**
     * The keys are sorted in string order and joined as key=value with no separator, and the app
     * key is appended. The lowercase MD5 of that string is the signature, so {b:x, a:1} with key K
     * hashes "a=1b=xK". An empty Appkey gives an empty sign.
     */
    private static String BuildSign(Map<String,Object> params)
    {
        String resultStr = "";
        if(!MjhComm.Appkey.equals(""))
        {
            StringBuffer signStr = new StringBuffer();
            TreeSet<String> keys = new TreeSet<String>(params.keySet());
            for(String key:keys)
            {
                Object value = params.get(key);
                signStr.append(key);
                signStr.append("=");
                signStr.append(value.toString());
            }
            signStr.append(MjhComm.Appkey);
            resultStr = MjhUtil.GetMd5(signStr.toString()).toLowerCase();
        }
        return resultStr;
    }

    private static String GetUrlStr(Context context, Map<String,Object> baseParams)
    {
        String turnStr = "";
        String sign = BuildSign(baseParams);

        Map<String,String> finalMap = new HashMap<String, String>();
        try
        {
            // The JSON is URL-encoded here and then encoded again in the loop below, so the data
            // value is encoded twice while sign is encoded once.
            finalMap.put("data", URLEncoder.encode(new JSONObject(baseParams).toString(),"UTF-8"));
            finalMap.put("sign", sign);
        }
        catch (Exception e)
        {
            // If serialization fails, data and sign are both left out, the map stays empty and the
            // method returns "".
            MjhLog.e("GetUrlStr set data error:"+e.getMessage(),e);
        }

        StringBuffer buff=new StringBuffer();
        try
        {
            // finalMap is a HashMap, so the data and sign pairs can appear in either order.
            for(Map.Entry<String,String> entry: finalMap.entrySet()){
                String entryKey=entry.getKey();
                String entryVal=URLEncoder.encode(entry.getValue().toString(),"utf-8");

                buff.append(entryKey).append("=").append(entryVal).append("&");
            }
            // This drops the trailing '&'. The size check keeps an empty map from deleting at
            // index -1.
            if(finalMap.size()>0)
                buff.deleteCharAt(buff.length()-1);

            turnStr = buff.toString();
        }
        catch (Exception e)
        {
            MjhLog.e("GetUrlStr tourlstr error:"+e.getMessage(), e);
        }
        return turnStr;
    }
}
