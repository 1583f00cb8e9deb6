/*
 * Keeps one shared manager that builds plugin objects by reflection from the configured name list,
 * then relays SDK events (login, register, payment, role, server) and activity lifecycle calls to
 * every loaded plugin. InitBaseInfo must run first: until it does, mPlugins is null and every
 * relay method returns without doing anything. Loading happens once, in config-list order, and
 * that order is the order in which every later event reaches the plugins. A name whose class
 * cannot be found or instantiated is logged and skipped, so the list holds only plugins that were
 * built and given their parameters.
 */
package com.milalor.sdk.sdkcomm;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.milalor.sdk.sdkcomm.comm.MjhLog;
import com.milalor.sdk.sdkcomm.comm.MjhSdkInfo;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MjhPluginManger {
    /**
     * Created on the first GetInstance call and shared by every later caller.
     */
    private static MjhPluginManger mInstance = null;
    /**
     * Null means not loaded yet; an empty list means loading ran but produced no plugins.
     */
    private List<MjhPlugin> mPlugins = null;

    private static final String mPluginPackName = "com.milalor.sdk.plugins";

    public static MjhPluginManger GetInstance(){
        if(mInstance == null){
            mInstance = new MjhPluginManger();
        }
        return mInstance;
    }

    public void InitBaseInfo(Context context, MjhJuheEntrance entrance){
        // The list is created before loading, so even an empty config or all-failing plugins mark
        // the manager as loaded, and a second call neither retries nor applies a different
        // entrance.
        if(mPlugins == null){
            mPlugins = new LinkedList<MjhPlugin>();
            LoadPlugins(context,entrance);
        }
    }

    //instantiate each configured plugin by reflection from its class name
    private void LoadPlugins(Context context, MjhJuheEntrance entrance){
        // Plugin classes are resolved through the same class loader that loaded this manager.
        ClassLoader classLoader = getClass().getClassLoader();
        List<String> pluginClassList = MjhSdkInfo.getInstance(context).GetPluginList();
        // On a null or empty config list, mPlugins stays an empty list and every relay method
        // loops over nothing.
        if(null == pluginClassList || pluginClassList.size() <= 0){
            return ;
        }
        for (int i = 0; i < pluginClassList.size(); i++) {
            String name = pluginClassList.get(i);
            // Each config name maps to a class in its own subpackage, e.g. "abc" gives
            // "com.milalor.sdk.plugins.abc.plugin".
            String pluginClassName = mPluginPackName + "."+ name + ".plugin";
            try {
                Class<?> childClass = classLoader.loadClass(pluginClassName);
                // newInstance needs an accessible no-argument constructor; otherwise it throws one
                // of the exceptions caught below.
                MjhPlugin p = (MjhPlugin)childClass.newInstance();
                // Parameters are looked up by the short config name (for example "abc"), not the
                // full class name, and the plugin is added only after its InitBaseInfo returns.
                p.InitBaseInfo(MjhSdkInfo.getInstance(context).GetPluginParams(name),entrance);
                mPlugins.add(p);
            } catch (ClassNotFoundException ce){
                MjhLog.e("load plugins ClassNotFound:" + ce.getMessage(),ce);
            } catch (IllegalAccessException ia) {
                MjhLog.e("load plugins IllegalAccess:" + ia.getMessage(),ia);
            } catch (InstantiationException ie){
                MjhLog.e("load plugins Instantiation:" + ie.getMessage(),ie);
            }
        }
    }

    /**
     * Like every relay method below, this passes the same argument to each plugin in load order
     * and does nothing before InitBaseInfo has run.
     */
    public void ApplicationInit(Application application){
        if(mPlugins != null){
            Iterator<MjhPlugin> itPlugin = mPlugins.iterator();
            while (itPlugin.hasNext()) {
                MjhPlugin plugin = itPlugin.next();
                plugin.ApplicationInit(application);
            }
        }
    }

    public void Init(){
        if(mPlugins != null){
            Iterator<MjhPlugin> itPlugin = mPlugins.iterator();
            while (itPlugin.hasNext()) {
                MjhPlugin plugin = itPlugin.next();
                plugin.Init();
            }
        }
    }

    public void RefreshActivity(Activity ac){
        if(mPlugins != null){
            Iterator<MjhPlugin> itPlugin = mPlugins.iterator();
            while (itPlugin.hasNext()) {
                MjhPlugin plugin = itPlugin.next();
                plugin.RefreshActivity(ac);
            }
        }
    }

    /**
     * The same map object goes to every plugin in turn, so a change one plugin makes to it is
     * visible to the plugins after it.
     */
    public void LoginSuccess(Map<String,Object> params){
        if(mPlugins != null){
            Iterator<MjhPlugin> itPlugin = mPlugins.iterator();
            while (itPlugin.hasNext()) {
                MjhPlugin plugin = itPlugin.next();
                plugin.LoginSuccess(params);
            }
        }
    }

    public void RegisterSuccess(Map<String,Object> params){
        if(mPlugins != null){
            Iterator<MjhPlugin> itPlugin = mPlugins.iterator();
            while (itPlugin.hasNext()) {
                MjhPlugin plugin = itPlugin.next();
                // Register events reach the plugin method spelled RegiserSuccess.
                plugin.RegiserSuccess(params);
            }
        }
    }

    /**
     * Each plugin is told about the payment; nothing is returned, so no plugin can stop the
     * payment from here.
     */
    public void StartPay(Map<String,Object> params){
        if(mPlugins != null){
            Iterator<MjhPlugin> itPlugin = mPlugins.iterator();
            while (itPlugin.hasNext()) {
                MjhPlugin plugin = itPlugin.next();
                plugin.StartPay(params);
            }
        }
    }

    public void PaySuccess(Map<String,Object> params){
        if(mPlugins != null){
            Iterator<MjhPlugin> itPlugin = mPlugins.iterator();
            while (itPlugin.hasNext()) {
                MjhPlugin plugin = itPlugin.next();
                plugin.PaySuccess(params);
            }
        }
    }

    public void Logout(){
        if(mPlugins != null){
            Iterator<MjhPlugin> itPlugin = mPlugins.iterator();
            while (itPlugin.hasNext()) {
                MjhPlugin plugin = itPlugin.next();
                plugin.Logout();
            }
        }
    }

    public void CreateRole(Map<String,Object> params){
        if(mPlugins != null){
            Iterator<MjhPlugin> itPlugin = mPlugins.iterator();
            while (itPlugin.hasNext()) {
                MjhPlugin plugin = itPlugin.next();
                plugin.CreateRole(params);
            }
        }
    }
    public void LevelUp(Map<String,Object> params){
        if(mPlugins != null){
            Iterator<MjhPlugin> itPlugin = mPlugins.iterator();
            while (itPlugin.hasNext()) {
                MjhPlugin plugin = itPlugin.next();
                plugin.LevelUp(params);
            }
        }
    }

    public void EnterServer(Map<String,Object> params){
        if(mPlugins != null){
            Iterator<MjhPlugin> itPlugin = mPlugins.iterator();
            while (itPlugin.hasNext()) {
                MjhPlugin plugin = itPlugin.next();
                plugin.EnterServer(params);
            }
        }
    }

    /**
     * Lifecycle relays hand the same Activity to each plugin, in load order.
     */
    public void onPause(Activity ac){
        if(mPlugins != null){
            Iterator<MjhPlugin> itPlugin = mPlugins.iterator();
            while (itPlugin.hasNext()) {
                MjhPlugin plugin = itPlugin.next();
                plugin.onPause(ac);
            }
        }
    }

    public void onResume(Activity ac){
        if(mPlugins != null){
            Iterator<MjhPlugin> itPlugin = mPlugins.iterator();
            while (itPlugin.hasNext()) {
                MjhPlugin plugin = itPlugin.next();
                plugin.onResume(ac);
            }
        }
    }

    public void onStart(Activity ac){
        if(mPlugins != null){
            Iterator<MjhPlugin> itPlugin = mPlugins.iterator();
            while (itPlugin.hasNext()) {
                MjhPlugin plugin = itPlugin.next();
                plugin.onStart(ac);
            }
        }
    }

    public void onRestart(Activity ac){
        if(mPlugins != null){
            Iterator<MjhPlugin> itPlugin = mPlugins.iterator();
            while (itPlugin.hasNext()) {
                MjhPlugin plugin = itPlugin.next();
                plugin.onRestart(ac);
            }
        }
    }

    public void onDestroy(Activity ac){
        if(mPlugins != null){
            Iterator<MjhPlugin> itPlugin = mPlugins.iterator();
            while (itPlugin.hasNext()) {
                MjhPlugin plugin = itPlugin.next();
                plugin.onDestroy(ac);
            }
        }
    }

    public void onStop(Activity ac){
        if(mPlugins != null){
            Iterator<MjhPlugin> itPlugin = mPlugins.iterator();
            while (itPlugin.hasNext()) {
                MjhPlugin plugin = itPlugin.next();
                plugin.onStop(ac);
            }
        }
    }

    /**
     * Called with no arguments; each plugin does its own exit work in load order.
     */
    public void onExit(){
        if(mPlugins != null){
            Iterator<MjhPlugin> itPlugin = mPlugins.iterator();
            while (itPlugin.hasNext()) {
                MjhPlugin plugin = itPlugin.next();
                plugin.onExit();
            }
        }
    }

    /**
     * Every plugin receives every result, whatever the request code, so each plugin has to
     * recognise its own requests.
     */
    public void onActivityResult(final Activity ac, int requestCode, int resultCode, Intent data){
        if(mPlugins != null){
            Iterator<MjhPlugin> itPlugin = mPlugins.iterator();
            while (itPlugin.hasNext()) {
                MjhPlugin plugin = itPlugin.next();
                plugin.onActivityResult(ac,requestCode,resultCode,data);
            }
        }
    }

    /**
     * The new intent is passed unchanged to each plugin in load order.
     */
    public void onNewIntent(Activity ac,Intent intent) {
        if(mPlugins != null){
            Iterator<MjhPlugin> itPlugin = mPlugins.iterator();
            while (itPlugin.hasNext()) {
                MjhPlugin plugin = itPlugin.next();
                plugin.onNewIntent(ac,intent);
            }
        }
    }
}
