/*
 * Loads the aggregate JSON config from the app's assets on first use and exposes its sections as
 * maps. The constructor reads the whole file, then fills a base map, an sdk-params map, and an
 * ordered plugin-name list with a params map per plugin. If reading or parsing fails, the error is
 * logged and whatever was filled up to that point stays.
 */
package com.milalor.sdk.sdkcomm.comm;

import android.content.Context;

import com.milalor.sdk.sdkcomm.util.MjhUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MjhSdkInfo {

    private static MjhSdkInfo mInstance = null;
    private Context mContext = null;

    /**
     * These are static but set only by the constructor, which starts each as an empty collection,
     * so a failed read leaves empty collections rather than null.
     */
    private static Map<String, Object> mBaseParams;
    private static Map<String, Object> mSdkParams;
    private static List<String> mPlugins;
    private static Map<String, Map<String, Object>> mPluginParams;

    private MjhSdkInfo(Context ctx) {
        this.mContext = ctx;

        mBaseParams = new HashMap<String, Object>();
        mSdkParams = new HashMap<String, Object>();

        mPlugins = new LinkedList<String>();
        mPluginParams = new HashMap<String, Map<String, Object>>();



        // 读取聚合配置文件
        try (InputStreamReader inputReader = new InputStreamReader(ctx.getResources().getAssets().open(MjhContant.JuheConfigFile));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line = "";
            StringBuffer buffer  = new StringBuffer();
            while ((line = bufReader.readLine()) != null) {
                buffer.append(line);
            }
            // Lines are joined without newlines; JSON treats those as whitespace between tokens,
            // so the parse is unaffected.
            JSONObject jStr = new JSONObject(buffer.toString());

            // A missing section is skipped, and the later sections are still parsed.
            if (jStr.opt(MjhCommConfig.JuheBaseParamsKey) != null) {
                mBaseParams = MjhUtil.GetMapForJsonString(jStr.get(MjhCommConfig.JuheBaseParamsKey).toString());
            }

            if (jStr.opt(MjhCommConfig.SdkParamsKey) != null) {
                mSdkParams = MjhUtil.GetMapForJsonString(jStr.get(MjhCommConfig.SdkParamsKey).toString());
            }

            if (jStr.opt(MjhCommConfig.PluginDeclareKey) != null) {
                JSONArray jArray = jStr.getJSONArray(MjhCommConfig.PluginDeclareKey);
                for(int i = 0; i < jArray.length(); i++) {
                    JSONObject json = (JSONObject)jArray.get(i);
                    String pluginName = json.getString(MjhCommConfig.PluginNameKey);
                    // The name is added before its params are read, so an entry missing sdkparams
                    // leaves its name listed with no params map. A missing name or sdkparams key
                    // throws JSONException, which ends the loop, and plugins added before it stay
                    // in the list.
                    mPlugins.add(pluginName);
                    Map<String, Object> pluginParams = MjhUtil.GetMapForJsonString(json.get(MjhCommConfig.PluginParamsKey).toString());
                    mPluginParams.put(pluginName, pluginParams);
                }
            }

        } catch (IOException e) {
            MjhLog.e("sdkinfo init io error:" + e.getMessage(), e);
        } catch (JSONException e) {
            MjhLog.e("sdkinfo init json error:" + e.getMessage(), e);
        }
    }

    /**
     * Only the first call's Context is used; later calls return the existing instance whatever
     * Context they pass.
     */
    public static MjhSdkInfo getInstance(Context ctx) {
        if (null == mInstance) {
            mInstance = new MjhSdkInfo(ctx);
        }

        return mInstance;
    }

    /**
     * Keeps the order of the plugins array in the file, since a LinkedList is filled in index
     * order.
     */
    public List<String> GetPluginList() {
        return mPlugins;
    }

    /**
     * Returns null for a name that did not appear in the plugins array.
     */
    public Map<String, Object> GetPluginParams(String pluginName) {
        return mPluginParams.get(pluginName);
    }

    public Map<String, Object> GetBaseParams() {
        return mBaseParams;
    }

    public Map<String, Object> GetSdkParams() {
        return mSdkParams;
    }
}
