package com.milalor.sdk.sdkcomm.net;

import android.content.Context;

import com.milalor.sdk.sdkcomm.comm.MjhLog;
import com.milalor.sdk.sdkcomm.comm.MjhUrlConfig;
import com.milalor.sdk.sdkcomm.util.MjhUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求工具类
 */
public class MjhReqTool {
    /**
     * Tries up to 3 times and retries only on NetError, which means a non-200 HTTP status or no
     * connection (no network, an unreachable host, a timeout). It waits 10 s after each NetError,
     * including the last one. Every other result type returns at once. It blocks, so it must not
     * run on the main thread.
     */
    public static MjhNetRessult DoRequest(Context context, String url, String param)
    {
        int reqCount = 0;
        MjhNetRessult result = new MjhNetRessult();
        while (reqCount<MjhUrlConfig.ApiReTryTimes)
        {
            reqCount++;
            result = DoRequestNoException(context,url,param);
            MjhLog.d("http response result type:"+result.mType.toString());
            if(result.mType!= MjhNetRessult.ResultType.NetError)
                break;
            try {
                Thread.sleep(MjhUrlConfig.RequestTimeSleep*1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Never throws. An I/O failure, such as no network, an unreachable server or a timeout, becomes
     * NetError. Any other exception, such as unparsable JSON or a non-Integer code, becomes
     * ApiExcetipn, and msg stays empty.
     */
    private static MjhNetRessult DoRequestNoException(Context context,String inurl,String body)
    {
        MjhLog.d("juhe http request url params:" + inurl + " "+body);
        String responseStr = "";
        MjhNetRessult result = new MjhNetRessult();
        HttpURLConnection con = null;
        try {
            URL url = new URL(inurl);
            con = (HttpURLConnection) url.openConnection();
            //方法，超时(连接 读取)
            con.setConnectTimeout(15000);
            // Each of connect and read may take up to 15 s.
            con.setReadTimeout(15000);
            //不适用缓存
            con.setUseCaches(false);
            //设置输入流
            con.setDoInput(true);
            //设置输出流
            con.setDoOutput(true);
            //请求方式
            con.setRequestMethod("POST");
            //设置请求属性
            con.setRequestProperty("Content-Type","application/x-www-form-urlencoded");

            //请求写出
            byte[] data = body.getBytes();

            OutputStream outs = con.getOutputStream();
            outs.write(data);
            outs.flush();
            outs.close();

            // Only HTTP 200 is parsed. Any other status becomes NetError, which DoRequest retries.
            if(con.getResponseCode()==HttpURLConnection.HTTP_OK)
            {
                InputStream ins = con.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(ins,"utf-8"));
                String line = null;
                StringBuffer reBuf = new StringBuffer();

                // readLine drops line breaks, so lines are joined with nothing between them.
                while ((line = reader.readLine())!=null)
                {
                    reBuf.append(line);
                }
                responseStr = reBuf.toString();
                reader.close();
                ins.close();

                Map<String,Object> turnData = MjhUtil.GetMapForJsonString(responseStr);
                int code = -1;
                String msg = "未知错误,请联系客服";
                Map<String,Object> backData = new HashMap<String,Object>();
                if(turnData!=null && turnData.containsKey("code"))
                {
                    // The cast needs the parsed code to be an Integer. Any other type throws and
                    // ends up as ApiExcetipn.
                    code = (Integer) turnData.get("code");
                }
                if(turnData!=null && turnData.containsKey("msg"))
                {
                    if(turnData.get("msg") instanceof String)
                        msg = (String) turnData.get("msg");
                    else
                        msg = turnData.get("msg").toString();
                }
                // A missing or empty-string data field leaves backData as an empty map.
                if(turnData!=null && turnData.containsKey("data") && !turnData.get("data").equals(""))
                {
                    backData = MjhUtil.GetMapForJsonString( turnData.get("data").toString());
                }

                result.msg = msg;
                result.mTurnValue = backData;
                result.mCode = code;
                // Success depends on the JSON code being 200, not on the HTTP status.
                if(code == 200)
                    result.mType = MjhNetRessult.ResultType.Success;
                else
                    result.mType = MjhNetRessult.ResultType.ErrorApiCode;
            }
            else
            {
                result.mType = MjhNetRessult.ResultType.NetError;
            }
        } catch (IOException e) {
            result.mType = MjhNetRessult.ResultType.NetError;
        } catch (Exception e) {
            result.mType = MjhNetRessult.ResultType.ApiExcetipn;
        } finally {
            if(con!=null)
                con.disconnect();
        }
        MjhLog.d("juhe http response params:" + responseStr);
        return result;
    }
}
