/*
 * Forwards user-account calls from the game to the loaded user plugins, running each one on the UI
 * thread through SGProxy. init fills mUserPluginMap with the channel and SMS user plugins from
 * PluginFactory. login, logout, switchLogin and userMainDialog go only to the channel plugin,
 * while jumpGameRecommend, moreGame, pauseGame and submitExtraData go to every loaded plugin. exit
 * chains the channel plugin's exit into the SMS plugin's exit. init must run before any other
 * call, because the map is created there.
 */
package com.cynevel.sdk.plugin.user;

import android.app.Activity;

import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.constants.Constants;
import com.cynevel.sdk.plugin.PluginFactory;
import com.cynevel.sdk.utils.SGDebug;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户代理类
 * 
 * 插件类型：101 渠道用户插件，102 短代用户插件
 */
public class UserProxy {
    /**
     * Created lazily by the first getInstance call.
     */
    private static UserProxy instance;
    /**
     * Holds only plugins that PluginFactory returned as non-null, so it is empty when none load.
     */
    private Map<Integer, IUserPlugin> mUserPluginMap;
    /**
     * Only stored and returned here; nothing else in this class reads it.
     */
    private boolean isHasExitDialog = false;

    private UserProxy() {
        super();
    }

    public static UserProxy getInstance() {
        if (instance == null) {
            instance = new UserProxy();
        }
        return instance;
    }

    private IUserPlugin getUserPlugin(Integer pluginType) {
        return this.mUserPluginMap.get(pluginType);
    }

    /**
     * 退出
     *
     * @param pActivity     上下文
     * @param pExitListener 退出回调
     */
    public void exit(final Activity pActivity,
            final Map<String, String> customParams,
            final IExitListener pExitListener) {
        // Plugins are looked up on the calling thread, before the work is posted.
        final IUserPlugin channelUserPlugin = getUserPlugin(Constants.PLUGIN_TYPE_CHANNEL_USER);
        final IUserPlugin smsUserPlugin = getUserPlugin(Constants.PLUGIN_TYPE_SMS_USER);
        SGProxy.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (channelUserPlugin != null) {
                    if (smsUserPlugin != null) {
                        // With both plugins loaded, the channel exit runs first and its onExit
                        // starts the SMS exit, which alone receives the caller's listener.
                        channelUserPlugin.exit(pActivity, customParams,
                                new IExitListener() {
                                    @Override
                                    public void onExit(
                                            Map<String, String> map) {
                                        Map<String, String> exitParams = map;
                                        // A null map from the channel plugin falls back to the
                                        // caller's params; for example, onExit(null) with
                                        // customParams {a=1} passes {a=1} on.
                                        if (exitParams == null) {
                                            exitParams = customParams;
                                        }
                                        smsUserPlugin.exit(pActivity,
                                                exitParams, pExitListener);
                                    }
                                });
                    } else {
                        channelUserPlugin.exit(pActivity, customParams,
                                pExitListener);
                    }
                } else {
                    // With neither plugin loaded, nothing runs and pExitListener is never called.
                    if (smsUserPlugin != null) {
                        smsUserPlugin.exit(pActivity, customParams,
                                pExitListener);
                    }

                }
            }
        });
    }

    /**
     * 初始化
     */
    public void init() {
        // Recreated on each call, so a second init replaces any earlier plugins.
        this.mUserPluginMap = new HashMap<Integer, IUserPlugin>();
        IUserPlugin channelUserPlugin = (IUserPlugin) PluginFactory
                .getInstance().initPlugin(
                        Constants.PLUGIN_TYPE_CHANNEL_USER);
        if (channelUserPlugin != null) {
            this.mUserPluginMap.put(
                    Constants.PLUGIN_TYPE_CHANNEL_USER,
                    channelUserPlugin);
        }
        IUserPlugin smsUserPlugin = (IUserPlugin) PluginFactory.getInstance()
                .initPlugin(Constants.PLUGIN_TYPE_SMS_USER);
        if (smsUserPlugin != null) {
            this.mUserPluginMap
                    .put(Constants.PLUGIN_TYPE_SMS_USER, smsUserPlugin);
        }
        if (channelUserPlugin != null) {
            SGDebug.i(this,
                    "channelUserPlugin 成功初始化:"
                            + channelUserPlugin.getClass().getName());
        }
        if (smsUserPlugin != null) {
            SGDebug.i(this,
                    "smsUserPlugin 成功初始化:"
                            + smsUserPlugin.getClass().getName());
        }
    }

    /**
     * 检查自己的游戏中是否带有自己的退出框
     *
     * @return
     */
    public boolean isHasExitDialog() {
        return this.isHasExitDialog;
    }

    /**
     * 插件是否存在
     */
    public boolean isSupportUserPlugin(int pIUserPluginId) {
        // Throws NullPointerException if called before init.
        return this.mUserPluginMap.containsKey(pIUserPluginId);
    }

    /**
     * 跳转到游戏推荐
     *
     * @param pActivity 上下文
     */
    public void jumpGameRecommend(final Activity pActivity) {
        SGProxy.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // HashMap order is unspecified, so which plugin receives the call first is not
                // fixed.
                for (IUserPlugin userPlugin : mUserPluginMap.values()) {
                    userPlugin.jumpGameRecommend(pActivity);
                }
            }
        });
    }

    /**
     * 登录
     *
     * @param activity 上下文
     */
    public void login(Activity activity) {
        // The null params are passed straight to the plugin.
        login(activity, null);
    }

    /**
     * 登录
     *
     * @param pActivity 上下文
     */
    public void login(Activity pActivity,
            Map<String, String> customParams) {

        final IUserPlugin channelUserPlugin = getUserPlugin(Constants.PLUGIN_TYPE_CHANNEL_USER);
        // Without a channel user plugin the call is dropped silently and nothing is posted.
        if (channelUserPlugin == null) {
            return;
        }
        SGProxy.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                channelUserPlugin.login(pActivity, customParams);
            }
        });

    }

    /**
     * 注销
     *
     * @param pActivity 上下文
     */
    public void logout(Activity pActivity) {
        final IUserPlugin channelUserPlugin = getUserPlugin(Constants.PLUGIN_TYPE_CHANNEL_USER);
        // Logout, like login, is handled only by the channel plugin.
        if (channelUserPlugin == null) {
            return;
        }
        SGProxy.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                channelUserPlugin.logout(pActivity);
            }
        });
    }

    /**
     * 更多游戏
     *
     * @param pActivity 上下文
     */
    public void moreGame(Activity pActivity) {
        SGProxy.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (IUserPlugin userPlugin : mUserPluginMap.values()) {
                    // Every loaded plugin is called in turn within one UI-thread task.
                    userPlugin.moreGame(pActivity);
                }
            }
        });
    }

    /**
     * 暂停游戏
     *
     * @param pActivity 上下文
     */
    public void pauseGame(Activity pActivity) {
        SGProxy.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (IUserPlugin userPlugin : mUserPluginMap.values()) {
                    userPlugin.pauseGame(pActivity);
                }
            }
        });
    }

    /**
     * 设置 是否有自己的退出框
     *
     * @param isHasExitDialog
     * @see IUserPlugin 是否有自己的退出框
     */
    public void setHasExitDialog(boolean isHasExitDialog) {
        this.isHasExitDialog = isHasExitDialog;
    }

    /**
     * 上传游戏教据
     *
     * @param pExtraData 游戏扩展数据
     */
    public void submitExtraData(final UserExtraData pExtraData) {
        SGProxy.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The same UserExtraData instance goes to each plugin, so a change one plugin
                // makes through its setters is seen by the plugins after it.
                for (IUserPlugin userPlugin : mUserPluginMap.values()) {
                    userPlugin.submitExtraData(pExtraData);
                }
            }
        });
    }

    /**
     * 切换登录
     *
     * @param activity 上下文
     */
    public void switchLogin(Activity activity) {
        // The null params are passed straight to the plugin.
        switchLogin(activity, null);
    }

    /**
     * 切换登录
     *
     * @param pActivity 上下文
     */
    public void switchLogin(Activity pActivity,
            Map<String, String> customParams) {
        final IUserPlugin channelUserPlugin = getUserPlugin(Constants.PLUGIN_TYPE_CHANNEL_USER);
        // Account switching goes only to the channel plugin; without it the call does nothing.
        if (channelUserPlugin == null) {
            return;
        }
        SGProxy.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                channelUserPlugin.switchLogin(pActivity, customParams);
            }
        });
    }

    /**
     * Shows the channel plugin's main dialog with the given data; does nothing when no channel
     * plugin is loaded.
     */
    public void userMainDialog(Activity pActivity,
            UserExtraData pExtraData) {
        final IUserPlugin channelUserPlugin = getUserPlugin(Constants.PLUGIN_TYPE_CHANNEL_USER);
        if (channelUserPlugin == null) {
            return;
        }
        SGProxy.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                channelUserPlugin.userMainDialog(pActivity, pExtraData);
            }
        });
    }
}
