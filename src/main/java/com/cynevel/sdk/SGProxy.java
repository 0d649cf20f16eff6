/*
 * Singleton hub that connects the host app to the SDK's plugins and forwards lifecycle events to
 * them. On the application side, onAppAttachBaseContext builds listeners from class names given by
 * PluginFactory, and onAppCreate stores the Application, forwards to those listeners and then
 * loads the plugin config. On the activity side, init stores the Activity and user listener, reads
 * the debug and test-server switches, and initialises the user, pay, push, server-config and ads
 * parts. Each activity callback then fans out to the registered listeners in registration order.
 * Login and logout results reach the user listener on the UI thread through the stored Activity,
 * so init must run before any notify call. onDestroy empties both listener lists.
 */
package com.cynevel.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.cynevel.sdk.callback.SdkServerConfigRequestCallback;
import com.cynevel.sdk.common.CpServerConfigRequestCallback;
import com.cynevel.sdk.common.DataConfigLoader;
import com.cynevel.sdk.common.IActivityListener;
import com.cynevel.sdk.common.IApplicationListener;
import com.cynevel.sdk.constants.ResultCode;
import com.cynevel.sdk.plugin.PluginFactory;
import com.cynevel.sdk.plugin.ads.AdsProxy;
import com.cynevel.sdk.plugin.pay.PayProxy;
import com.cynevel.sdk.plugin.push.PushProxy;
import com.cynevel.sdk.plugin.user.IEventListener;
import com.cynevel.sdk.plugin.user.IUserListener;
import com.cynevel.sdk.plugin.user.UserInfos;
import com.cynevel.sdk.plugin.user.UserProxy;
import com.cynevel.sdk.utils.HandlerUtils;
import com.cynevel.sdk.utils.PermissionHelper;
import com.cynevel.sdk.utils.SGDebug;
import com.cynevel.sdk.utils.json.KJSONObject;
import com.cynevel.sdk.vo.VoSdkServerConfig;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;
import com.ixderia.sgsdkproject.sgtool.MetaInfReader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SGProxy {

	/**
	 * Set only by init. It is null until then, and runOnUiThread and the metadata checks depend on
	 * it.
	 */
	private Activity mActivity;
	/**
	 * Assigned only in onAppCreate, so getApplication returns null before that call.
	 */
	private Application mApplication;

	private IUserListener mUserListener;
	private IEventListener mEventListener;

	private boolean isLandscape;
	private boolean isQP = false;
	private boolean isAutoAnAnalytics = true;
	private boolean isTestServer = false;
	/**
	 * Changed only through setNeedLogin. Nothing in this class reads it apart from the getter.
	 */
	private boolean isNeedLogin;

	/**
	 * Kept equal to isServerNotifyDeliverGoods by setServerNotifyDeliverGoods. The deprecated init
	 * is the only other place that writes it.
	 */
	private boolean isOnlineGame;

	private boolean isServerNotifyDeliverGoods;//是否服务器回调发货

	/**
	 * Rebuilt by onAppAttachBaseContext and emptied by onDestroy. Every onApp* callback iterates
	 * it in insertion order.
	 */
	private List<IApplicationListener> mApplicationListeners = new ArrayList<IApplicationListener>();
	/**
	 * Filled only through registerActivityListener, which skips nulls and duplicates. Registration
	 * order is the order in which listeners receive callbacks.
	 */
	private List<IActivityListener> mActivityListeners = new ArrayList<IActivityListener>();

	private static SGProxy instance;

	private SGProxy() {

	}

	/**
	 * Applies two sources in sequence. SG_DEBUG, once trimmed, sets debug mode on for "true" and
	 * off for "false"; any other value changes nothing. A lookup exception leaves the empty
	 * string, which matches neither. The MetaInfReader flag can only switch debug on. For example,
	 * SG_DEBUG "false" plus a META-INF "true" ends with debug on.
	 */
	private void checkIfDebug() {
		String SGDebugSwitch = "";
		try {
			SGDebugSwitch = DeviceUtil.getAppMetaData(mActivity, "SG_DEBUG");
		}catch (Exception e){
		}
		if (SGDebugSwitch != null) {
			if ("true".equals(SGDebugSwitch.trim())) {
				setDebugMode(true);
			} else if ("false".equals(SGDebugSwitch.trim())) {
				setDebugMode(false);
			}
		}

		String d = MetaInfReader.getDebugEnable(mActivity);
		if (d != null) {
			if ("true".equals(d.trim())) {
				setDebugMode(true);
			}
		}

	}

	/**
	 * SG_TEST_S must equal "true" exactly, without trimming; otherwise MetaInfReader decides. The
	 * flag is never set back to false, so once true it stays true for the life of the singleton.
	 */
	private void checkIsTestServer() {
		String switcher = DeviceUtil.getAppMetaData(mActivity, "SG_TEST_S");
		if ("true".equals(switcher)) {
			isTestServer = true;
		}
		if (!isTestServer) {
			isTestServer = MetaInfReader.isTestServer(mActivity);
		}
	}

	/**
	 * Creates the instance lazily on the first call; every later call returns that same object.
	 */
	public static SGProxy getInstance() {
		if (instance == null) {
			synchronized (SGProxy.class) {
				instance = new SGProxy();
			}
		}
		return instance;
	}

	/**
	 * Reflection needs a class with an accessible no-argument constructor that implements
	 * IApplicationListener. Any failure is printed and yields null, which the caller skips.
	 */
	private IApplicationListener newApplicationInstance(Application application,
			String className) {
		if (TextUtils.isEmpty(className)) {
			return null;
		}
		try {
			return (IApplicationListener) Class.forName(className).newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void setDebugMode(boolean isDebug) {
		SGDebug.setDebugMode(isDebug);
	}





	public Activity getActivity() {
		return mActivity;
	}

	public Application getApplication() {
		return mApplication;
	}

	public KJSONObject getCpServerConfigJSON() {
		return DataConfigLoader.getInstance().getCpServerConfigJSON();
	}

	public Bundle getManifestMetaData(Context context) {
		return DataConfigLoader.getInstance().getManifestMetaData(context);
	}

	public KJSONObject getSDKParamsJSON(Context context) {
		return DataConfigLoader.getInstance().loadSDKParamsJSON(context);
	}

	public VoSdkServerConfig getVoSdkServerConfig(Context context) {
		return DataConfigLoader.getInstance().getVoSdkServerConfig(context);
	}

	public void init(Activity activity) {
		init(activity, null);
	}

	/**
	 * The two switch checks run before the proxies initialise, so debug mode and the test-server
	 * flag are already set when those init calls run. HandlerUtils is set up with the Activity
	 * ahead of them as well.
	 */
	public void init(Activity activity, IUserListener pUserListener) {
		mActivity = activity;
		mUserListener = pUserListener;


		checkIfDebug();
		checkIsTestServer();

		HandlerUtils.init(mActivity);
		UserProxy.getInstance().init();
		PayProxy.getInstance().init();
		PushProxy.getInstance().init();
		DataConfigLoader.getInstance().initServerConfigData(activity);
		AdsProxy.getInstance().init(mActivity);
	}

	@Deprecated
	public void init(Activity activity, boolean isLandscape,
			boolean isOnlineGame) {
		init(activity, isLandscape, isOnlineGame, null);
	}

	/**
	 * A true isOnlineGame also turns on server-side delivery, because setServerNotifyDeliverGoods
	 * writes both flags before the main init runs.
	 */
	@Deprecated
	public void init(Activity activity, boolean isLandscape,
			boolean isOnlineGame, IUserListener pUserListener) {
		setLandscape(isLandscape);
		setServerNotifyDeliverGoods(isOnlineGame);
		this.isOnlineGame = isOnlineGame;
		init(activity, pUserListener);
	}

	public boolean isAutoAnAnalytics() {
		return isAutoAnAnalytics;
	}

	public boolean isLandscape() {
		return isLandscape;
	}

	public boolean isNeedLogin() {
		return isNeedLogin;
	}

	@Deprecated
	public boolean isOnlineGame() {
		return isOnlineGame;
	}

	public boolean isQP() {
		return isQP;
	}

	public boolean isServerNotifyDeliverGoods() {
		return isServerNotifyDeliverGoods;
	}

	public boolean isTestServer() {
		return isTestServer;
	}

	/**
	 * Does nothing when no user listener is set. Otherwise the callback is posted through the
	 * stored Activity, so the listener runs on the UI thread and not on the caller's thread.
	 */
	public void notifyLoginFail(final int code, final String message,
			final Map<String, String> map) {
		if (mUserListener != null) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mUserListener.onLoginFail(code, message, map);
				}
			});
		}
	}

	/**
	 * Derives the message text from the result code through ResultCode.getMessage.
	 */
	public void notifyLoginFail(int code, Map<String, String> map) {
		notifyLoginFail(code, ResultCode.getMessage(code), map);
	}

	public void notifyLoginSuccess(final UserInfos pUserInfos,
			final Map<String, String> map) {
		if (mUserListener != null) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mUserListener.onLoginSuccess(pUserInfos, map);
				}
			});
		}
	}

	public void notifyLogout(final boolean isSuccess) {
		if (mUserListener != null) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mUserListener.onLogout(isSuccess);
				}
			});
		}
	}

	/**
	 * Goes to the event listener from setEventListener, not the user listener, and is skipped when
	 * none is set.
	 */
	public void notifyShowSwitchLoginDialog() {
		if (mEventListener != null) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mEventListener.onShowSwitchLoginDialog();
				}
			});
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// onDestroy empties the list, so after it activity callbacks do nothing until listeners
		// register again.
		if (mActivityListeners != null) {
			for (IActivityListener i : mActivityListeners) {
				i.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	/**
	 * The list is cleared first so that a repeated attach does not stack duplicate listeners.
	 * Blank names and classes that fail to instantiate are skipped. Every listener that is built
	 * then receives the attach callback before onAppCreate iterates the same list.
	 */
	public void onAppAttachBaseContext(Application application, Context base) {
		mApplicationListeners.clear();
		List<String> list = PluginFactory.getInstance().loadApplicationConfig(
				base);
		if (null != list && !list.isEmpty()) {
			for (String className : list) {
				if (!TextUtils.isEmpty(className)) {
					SGDebug.d("add a new application listener:" + className);
					IApplicationListener iApplicationListener = newApplicationInstance(
							application, className);
					if (iApplicationListener != null) {
						mApplicationListeners.add(iApplicationListener);
					}
				}
			}
		}
		for (IApplicationListener appListener : mApplicationListeners) {
			appListener.onProxyAttachBaseContext(application, base);
		}
	}

	public void onAppConfigurationChanged(Application application,
			Configuration newConfig) {
		// After onDestroy the list is empty and these callbacks do nothing.
		for (IApplicationListener appListener : mApplicationListeners) {
			appListener.onProxyConfigurationChanged(application, newConfig);
		}
	}

	/**
	 * Listeners get onProxyCreate before the plugin config is loaded from the base context.
	 */
	public void onAppCreate(Application application) {
		this.mApplication = application;
		for (IApplicationListener appListener : mApplicationListeners) {
			appListener.onProxyCreate(application);
		}
		PluginFactory.getInstance().loadPluginConfig(
				application.getBaseContext());
	}

	public void onAppLowMemory(Application application) {
		for (IApplicationListener appListener : mApplicationListeners) {
			appListener.onProxyLowMemory(application);
		}
	}

	public void onAppTerminate(Application application) {
		for (IApplicationListener appListener : mApplicationListeners) {
			appListener.onProxyTerminate(application);
		}
	}

	public void onAttachedToWindow() {
		if (mActivityListeners != null) {
			for (IActivityListener i : mActivityListeners) {
				i.onAttachedToWindow();
			}
		}
	}

	public void onBackPressed() {
		if (mActivityListeners != null) {
			for (IActivityListener i : mActivityListeners) {
				i.onBackPressed();
			}
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		if (mActivityListeners != null) {
			for (IActivityListener i : mActivityListeners) {
				i.onConfigurationChanged(newConfig);
			}
		}
	}

	public void onCreate(Bundle savedInstanceState, Activity activity) {
		if (mActivityListeners != null) {
			for (IActivityListener i : mActivityListeners) {
				i.onCreate(savedInstanceState, activity);
			}
		}
	}

	/**
	 * Listeners are notified first, then both lists are cleared. A recreated activity registers
	 * its listeners again.
	 */
	public void onDestroy() {
		if (mActivityListeners != null) {
			for (IActivityListener i : mActivityListeners) {
				i.onDestroy();
			}
		}
		mActivityListeners.clear();
		mApplicationListeners.clear();
	}

	public void onNewIntent(Intent intent) {
		if (mActivityListeners != null) {
			for (IActivityListener i : mActivityListeners) {
				i.onNewIntent(intent);
			}
		}
	}

	public void onPause() {
		if (mActivityListeners != null) {
			for (IActivityListener i : mActivityListeners) {
				i.onPause();
			}
		}
	}

	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Listeners get the result in registration order, each with the same arrays.
		if (mActivityListeners != null) {
			for (IActivityListener i : mActivityListeners) {
				i.onRequestPermissionsResult(requestCode, permissions,
						grantResults);
			}
			// PermissionHelper runs after all listeners.
			PermissionHelper.getInstance().requestPermissionsResult(
					requestCode, permissions, grantResults);
		}
	}

	public void onRestart() {
		if (mActivityListeners != null) {
			for (IActivityListener i : mActivityListeners) {
				i.onRestart();
			}
		}
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
		if (mActivityListeners != null) {
			for (IActivityListener i : mActivityListeners) {
				i.onRestoreInstanceState(savedInstanceState);
			}
		}
	}

	public void onResume() {
		if (mActivityListeners != null) {
			for (IActivityListener i : mActivityListeners) {
				i.onResume();
			}
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		if (mActivityListeners != null) {
			for (IActivityListener i : mActivityListeners) {
				i.onSaveInstanceState(outState);
			}
		}
	}

	public void onStart() {
		if (mActivityListeners != null) {
			for (IActivityListener i : mActivityListeners) {
				i.onStart();
			}
		}
	}

	public void onStop() {
		if (mActivityListeners != null) {
			for (IActivityListener i : mActivityListeners) {
				i.onStop();
			}
		}
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		if (mActivityListeners != null) {
			for (IActivityListener i : mActivityListeners) {
				i.onWindowFocusChanged(hasFocus);
			}
		}
	}

	/**
	 * contains uses equals, so re-registering an equal listener has no effect, and null is
	 * ignored.
	 */
	public void registerActivityListener(IActivityListener l) {
		if (l != null && !mActivityListeners.contains(l)) {
			mActivityListeners.add(l);
		}
	}

	/**
	 * Needs init to have stored an Activity. Activity.runOnUiThread runs the task at once when
	 * called on the UI thread and posts it otherwise.
	 */
	public void runOnUiThread(Runnable runnable) {
		mActivity.runOnUiThread(runnable);
	}

	public void setAutoAnAnalytics(boolean value) {
		isAutoAnAnalytics = value;
	}

	public void setCpServerConfigRequestCallback(
			CpServerConfigRequestCallback cb) {
		DataConfigLoader.getInstance().setCpServerConfigRequestCallback(cb);
	}

	public void setEventListener(IEventListener mEventListener) {
		this.mEventListener = mEventListener;
	}

	public void setIsQP(boolean isQP) {
		this.isQP = isQP;
	}

	public void setLandscape(boolean isLandscape) {
		this.isLandscape = isLandscape;
	}

	public void setNeedLogin(boolean isNeedLogin) {
		this.isNeedLogin = isNeedLogin;
	}

	public void setSdkServerConfigRequestCallback(
			SdkServerConfigRequestCallback cb) {
		DataConfigLoader.getInstance().setSdkServerConfigRequestCallback(cb);
	}

	/**
	 * Writes both flags together, so isOnlineGame always matches the last value given here.
	 */
	public void setServerNotifyDeliverGoods(boolean isServerNotifyDeliverGoods) {
		this.isServerNotifyDeliverGoods = isServerNotifyDeliverGoods;
		this.isOnlineGame = isServerNotifyDeliverGoods;
	}

	public void setUserListener(IUserListener pUserListener) {
		mUserListener = pUserListener;
	}

	/**
	 * Removing a listener that was never registered, or passing null, leaves the list unchanged.
	 */
	public void unregisterActivityListener(IActivityListener l) {
		if (l != null) {
			mActivityListeners.remove(l);
		}
	}

}
