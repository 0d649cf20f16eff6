/*
 * Routes in-app payments to one of the loaded pay plugins, and can fall back to another plugin
 * when one fails. init loads the channel and SMS plugins into mPayPluginMap and reads the
 * per-product payData. pay asks getPayType for a plugin type, and payByPayType runs that plugin on
 * the UI thread with a wrapping callback. The wrapper from getPayCallBack checks each failure, may
 * set the isSMSPayFail or isSnowPayFail flags that later getPayType calls read, and may retry with
 * another plugin instead of reporting. init must run before pay, because the plugin map is created
 * there.
 */
package com.cynevel.sdk.plugin.pay;

import android.app.Activity;

import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.callback.SdkServerConfigRequestCallback;
import com.cynevel.sdk.common.DataBundle;
import com.cynevel.sdk.common.ISDKCallBack;
import com.cynevel.sdk.constants.Constants;
import com.cynevel.sdk.plugin.PluginFactory;
import com.cynevel.sdk.utils.LoadingDialogMrg;
import com.cynevel.sdk.utils.OperatorUtils;
import com.cynevel.sdk.utils.SGDebug;
import com.cynevel.sdk.utils.json.KJSONObject;
import com.cynevel.sdk.vo.VoSdkServerConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付代理类
 * 
 * 插件类型：201 渠道支付，202 短代支付，203 雪支付
 */
public class PayProxy {
	private static final long BUSY_TIME_INTERVAL = 5000;
	private static final PayProxy instance = new PayProxy();
	/**
	 * Activity taken from SGProxy in init; fallback retries and pay checks use it, not the
	 * activity handed to pay.
	 */
	private Activity mActivity;
	/**
	 * Maps a plugin type constant to its loaded plugin; init only adds plugins that PluginFactory
	 * returned as non-null.
	 */
	private Map<Integer, IPayPlugin> mPayPluginMap;
	/**
	 * Set when an SMS payment fails with any code other than cancel code 303. Nothing in this
	 * class clears it, so while both SMS and channel are loaded, every later getPayType call skips
	 * SMS.
	 */
	private boolean isSMSPayFail = false;
	private boolean isSnowPayFail = false;
	private boolean isBusy = false;
	/**
	 * The payData object from the SDK params, keyed by product id; each entry may carry a FixedPay
	 * string.
	 */
	private KJSONObject mPayDataJSON;
	/**
	 * Plugin type chosen by the last pay call; a fallback retry does not update it.
	 */
	private int mPayType;
	private String mOperator;

	/**
	 * Registered with SGProxy in init; on a non-null config it only logs whether snow pay is open.
	 */
	private SdkServerConfigRequestCallback mSdkServerConfigRequestCallback = new SdkServerConfigRequestCallback() {

		@Override
		public void onCallback(VoSdkServerConfig pVoSdkServerConfig) {
			if (pVoSdkServerConfig != null) {
				SGDebug.print_d("isSnowPayOpen = "
						+ pVoSdkServerConfig.isSnowPayOpen());
				SGProxy.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
					}
				});
			}
		}
	};

	private PayProxy() {
		super();
	}

	/**
	 * Returns payData[productId].FixedPay, or null when init found no payData or the product has
	 * no entry.
	 */
	private String getFixedPay(String productId) {
		String fixedPayType = null;
		if (mPayDataJSON != null) {
			KJSONObject jsonObject = mPayDataJSON.getJSONObject(productId);
			if (jsonObject != null) {
				fixedPayType = jsonObject.getString("FixedPay");
			}
		}
		return fixedPayType;
	}

	public static PayProxy getInstance() {
		return instance;
	}

	/**
	 * Wraps the caller's callback so that a failure can start a fallback plugin before the caller
	 * hears anything. Each retry gets the same outer callback, so the retry's result passes
	 * through a fresh wrapper.
	 */
	private IPayCallBack getPayCallBack(IPayCallBack pPayCallBack) {
		return new IPayCallBack() {
			@Override
			public void onFail(int pCode, String pMessage, PayParams pPayParams) {
				boolean needCallback = true;
				if (Constants.PLUGIN_TYPE_SMS_PAY == pPayParams.getPayPluginType()) {
					// 303: 用户取消支付
					if (pCode != 303) {
						// Marks SMS as failed so later pay calls steer away from it.
						isSMSPayFail = true;
						SGDebug.w("PayProxy>>> SMS pay Fail, isSMSPayFail = true");
						if (isSupportPayPlugin(Constants.PLUGIN_TYPE_CHANNEL_PAY)) {
							String fixedPayType = getFixedPay(pPayParams
									.getProductId());
							// Only a product fixed to sms blocks the retry; for example, FixedPay
							// "jd" with failure code 500 still retries on the channel plugin.
							if (fixedPayType == null
									|| (!"sms".equalsIgnoreCase(fixedPayType))) {
								SGDebug.v("PayProxy>>> SMS pay Fail ,Try channel pay !");
								payByPayType(mActivity, pPayParams, pPayCallBack,
										Constants.PLUGIN_TYPE_CHANNEL_PAY);
								// The retry now owns the outcome, so the caller's callback and the
								// dialog cancel are skipped here.
								needCallback = false;
							}
						}
					}
				} else if (Constants.PLUGIN_TYPE_SNOW_PAY == pPayParams.getPayPluginType()) {
					if (pCode != 303) {
						// 307: 没有可用的雪支付方式
						if (pCode == 307) {
							// Code 307 falls back to channel when channel is loaded and the
							// product is not fixed to sms, or else to SMS when SMS is loaded. If
							// channel is loaded but the product is fixed to sms, neither branch
							// runs and the failure is reported.
							if (isSupportPayPlugin(Constants.PLUGIN_TYPE_CHANNEL_PAY)) {
								String fixedPayType = getFixedPay(pPayParams
										.getProductId());
								if (fixedPayType == null
										|| (!"sms".equalsIgnoreCase(fixedPayType))) {
									SGDebug.print_w("PayProxy>>> NO snowPayType ,Try channel pay !");
									payByPayType(mActivity, pPayParams, pPayCallBack,
											Constants.PLUGIN_TYPE_CHANNEL_PAY);
									needCallback = false;
								}
							} else if (isSupportPayPlugin(Constants.PLUGIN_TYPE_SMS_PAY)) {
								SGDebug.print_w("PayProxy>>> NO snowPayType ,Try sms pay !");
								payByPayType(mActivity, pPayParams, pPayCallBack,
										Constants.PLUGIN_TYPE_SMS_PAY);
								needCallback = false;
							}
						} else {
							// Any other snow failure code is reported to the caller and marks snow
							// as failed, so getPayType stops choosing it.
							isSnowPayFail = true;
							SGDebug.w("PayProxy>>> Snow pay Fail, isSnowPayFail = true");
						}
					}
				}

				// Reached for cancel code 303, for failures no fallback took over, and for every
				// failure from a plugin that is neither SMS nor snow.
				if (needCallback) {
					if (pPayCallBack != null) {
						pPayCallBack.onFail(pCode, pMessage, pPayParams);
					}
					LoadingDialogMrg.getInstance().cancelLoadingDialog();
				}
			}

			@Override
			public void onSuccess(int pCode, String pMessage,
					PayParams pPayParams) {
				if (pPayCallBack != null) {
					pPayCallBack.onSuccess(pCode, pMessage, pPayParams);
					// Only callers that implement IPaySuperCallBack get the extra pay check, and
					// it runs after their onSuccess has been delivered.
					if (pPayCallBack instanceof IPaySuperCallBack) {
						payCheck(pPayParams, (IPaySuperCallBack) pPayCallBack);
					}
				}
				if (SGProxy.getInstance().isAutoAnAnalytics()) {
					try {
						Integer.valueOf(pPayParams.getPrice()).intValue();
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
				LoadingDialogMrg.getInstance().cancelLoadingDialog();
			}
		};
	}

	/**
	 * Returns null when the type was not loaded; throws NullPointerException if init has not built
	 * the map yet.
	 */
	private IPayPlugin getPayPlugin(Integer pluginType) {
		return this.mPayPluginMap.get(pluginType);
	}

	/**
	 * 根据已加载的插件、产品绑定的支付方式、之前的支付失败情况和服务端配置决定支付方式
	 * 
	 * @param pActivity
	 * @param productId
	 * @return 支付方式
	 * @throws Exception
	 */
	private int getPayType(Activity pActivity, String productId)
			throws Exception {
		// Default when no branch below picks a type. If neither SMS nor channel is loaded, SMS is
		// returned and payByPayType then fails with code 104.
		int payType = Constants.PLUGIN_TYPE_SMS_PAY;
		if (isSupportPayPlugin(Constants.PLUGIN_TYPE_SMS_PAY)
				&& isSupportPayPlugin(Constants.PLUGIN_TYPE_CHANNEL_PAY)) {
			// 产品是否绑定了指定支付方式
			String fixedPayType = getFixedPay(productId);
			// A FixedPay value other than channel, sms or jd is ignored and selection goes on.
			if (fixedPayType != null) {
				if ("channel".equalsIgnoreCase(fixedPayType)) {
					return Constants.PLUGIN_TYPE_CHANNEL_PAY;
				} else if ("sms".equalsIgnoreCase(fixedPayType)
						|| "jd".equalsIgnoreCase(fixedPayType)) {
					return Constants.PLUGIN_TYPE_SMS_PAY;
				}
			}
			// 如果短代支付失败了，则采用雪支付或渠道SDK支付
			if (isSMSPayFail) {
				// 如果雪支付插件存在且雪支付未失败
				if (isSupportPayPlugin(Constants.PLUGIN_TYPE_SNOW_PAY)
						&& !isSnowPayFail) {
					// After an SMS failure this picks snow if it is loaded and has not failed,
					// otherwise channel; the server config is not consulted.
					return Constants.PLUGIN_TYPE_SNOW_PAY;
				} else {
					return Constants.PLUGIN_TYPE_CHANNEL_PAY;
				}
			}
			// 获取SDK服务端配置
			VoSdkServerConfig voSdkServerConfig = SGProxy.getInstance()
					.getVoSdkServerConfig(pActivity);
			// With no server config, SMS stays the choice.
			if (voSdkServerConfig == null) {
				return payType;
			}
			// 默认支付方式
			if (voSdkServerConfig.isnChannelPay()) {
				// Example: channel pay on with snow-first off yields channel; snow-first on with
				// the snow plugin loaded yields snow, because the later check overrides this one.
				payType = Constants.PLUGIN_TYPE_CHANNEL_PAY;
			}
			// 雪支付是否优先
			if (isSupportPayPlugin(Constants.PLUGIN_TYPE_SNOW_PAY)
					&& voSdkServerConfig.isSnowPayFirst()) {
				payType = Constants.PLUGIN_TYPE_SNOW_PAY;
			}

		} else if (isSupportPayPlugin(Constants.PLUGIN_TYPE_SMS_PAY)) {
			// 产品是否绑定了指定支付方式
			String fixedPayType = getFixedPay(productId);

			// With only SMS loaded, a channel FixedPay is ignored.
			if (fixedPayType != null) {
				if ("sms".equalsIgnoreCase(fixedPayType)
						|| "jd".equalsIgnoreCase(fixedPayType)) {
					return Constants.PLUGIN_TYPE_SMS_PAY;
				}
			}

			// 如果短代支付失败了，则采用雪支付
			if (isSMSPayFail && isSupportPayPlugin(Constants.PLUGIN_TYPE_SNOW_PAY)
					&& !isSnowPayFail) {
				return Constants.PLUGIN_TYPE_SNOW_PAY;
			}
			// 如果雪支付插件存在
			if (!isSupportPayPlugin(Constants.PLUGIN_TYPE_SNOW_PAY)) {
				// Without a snow plugin, SMS is the only choice.
				return payType;
			}

			// 获取SDK服务端配置
			VoSdkServerConfig voSdkServerConfig = SGProxy.getInstance()
					.getVoSdkServerConfig(pActivity);
			if (voSdkServerConfig == null) {
				return payType;
			}
			if (voSdkServerConfig.isSnowPayFirst()) {
				payType = Constants.PLUGIN_TYPE_SNOW_PAY;
			}
		} else if (isSupportPayPlugin(Constants.PLUGIN_TYPE_CHANNEL_PAY)) {
			// 产品是否绑定了指定支付方式
			String fixedPayType = getFixedPay(productId);

			if (fixedPayType != null) {
				if ("channel".equalsIgnoreCase(fixedPayType)) {
					return Constants.PLUGIN_TYPE_CHANNEL_PAY;
				}
			}

			// With only channel loaded, channel is the default, and only a snow-first config can
			// change it.
			payType = Constants.PLUGIN_TYPE_CHANNEL_PAY;
			// 如果雪支付插件存在
			if (!isSupportPayPlugin(Constants.PLUGIN_TYPE_SNOW_PAY)) {
				return payType;
			}
			// 获取SDK服务端配置
			VoSdkServerConfig voSdkServerConfig = SGProxy.getInstance()
					.getVoSdkServerConfig(pActivity);
			if (voSdkServerConfig == null) {
				return payType;
			}
			if (voSdkServerConfig.isSnowPayFirst()) {
				payType = Constants.PLUGIN_TYPE_SNOW_PAY;
			}

		}
		return payType;
	}

	/**
	 * 根据支付方式付款
	 * 
	 * @param pActivity
	 * @param pPayParams
	 * @param pPayCallBack
	 * @param pPayType
	 */
	private void payByPayType(final Activity pActivity,
			final PayParams pPayParams, final IPayCallBack pPayCallBack,
			final int pPayType) {
		final IPayPlugin mPayPlugin = getPayPlugin(pPayType);
		if (mPayPlugin != null) {
			SGProxy.getInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Stamps the plugin's own type onto the params so the wrapper's onFail can
					// tell which plugin failed.
					pPayParams.setPayPluginType(mPayPlugin.getPayPluginType());
					mPayPlugin.pay(pActivity, pPayParams,
							getPayCallBack(pPayCallBack));
				}
			});

		} else {
			SGDebug.print_w(this, "payPlugin 未成功初始化");
			if (pPayCallBack != null) {
				// A missing plugin fails at once on the calling thread with code 104 and closes
				// the loading dialog.
				pPayCallBack.onFail(104,
						"payPlugin 未成功初始化", pPayParams);
			}
			LoadingDialogMrg.getInstance().cancelLoadingDialog();
		}
	}

	/**
	 * 支付检测
	 * 
	 * @param pPayParams
	 * @param pPaySuperCallBack
	 */
	private void payCheck(final PayParams pPayParams,
			final IPaySuperCallBack pPaySuperCallBack) {
		SGProxy.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Uses the activity saved in init, not the one passed to pay.
				new PayCheckMgr(mActivity, pPayParams, pPaySuperCallBack)
						.check();
			}
		});
	}

	/**
	 * 检测未知订单
	 * 
	 * @param pDataBundle
	 * @param pSGCallBack
	 */
	public void checkUnknownPay(DataBundle pDataBundle, ISDKCallBack pSGCallBack) {
		// Only the channel plugin checks unknown orders; without it, the callback is never called.
		IPayPlugin channelPayPlugin = getPayPlugin(Constants.PLUGIN_TYPE_CHANNEL_PAY);
		if (channelPayPlugin != null) {
			channelPayPlugin.checkUnknownPay(pDataBundle, pSGCallBack);
		}

	}

	/**
	 * 获取自定义数据
	 * 
	 * @param pluginType
	 *            插件类型
	 * @return 数据容器
	 */
	public DataBundle getCustomData(Integer pluginType) {
		IPayPlugin payPlugin = getPayPlugin(pluginType);
		if (payPlugin != null) {
			return payPlugin.getCustomData();
		}
		// Returns null when no plugin of that type is loaded.
		return null;
	}

	/**
	 * 初始化
	 */
	public void init() {
		// The activity is read first because the operator lookup and the SDK params read below use
		// it.
		mActivity = SGProxy.getInstance().getActivity();
		SGProxy.getInstance().setSdkServerConfigRequestCallback(
				mSdkServerConfigRequestCallback);
		// 获取运营商
		mOperator = OperatorUtils.getOperator(mActivity);
		// A fresh map is built on each call, so calling init again reloads the plugins from
		// PluginFactory.
		mPayPluginMap = new HashMap<Integer, IPayPlugin>();
		IPayPlugin channelPayPlugin = null;
		IPayPlugin smsPayPlugin = null;
		channelPayPlugin = (IPayPlugin) PluginFactory.getInstance().initPlugin(
				Constants.PLUGIN_TYPE_CHANNEL_PAY);
		if (channelPayPlugin != null) {
			mPayPluginMap.put(Constants.PLUGIN_TYPE_CHANNEL_PAY,
					channelPayPlugin);
		}

		smsPayPlugin = (IPayPlugin) PluginFactory.getInstance().initPlugin(
				Constants.PLUGIN_TYPE_SMS_PAY);
		if (smsPayPlugin != null) {
			mPayPluginMap.put(Constants.PLUGIN_TYPE_SMS_PAY,
					smsPayPlugin);
		}

		if (channelPayPlugin != null) {
			SGDebug.i(this, "channelPayPlugin 成功初始化:"
					+ channelPayPlugin.getClass().getName());
		}
		if (smsPayPlugin != null) {
			SGDebug.i(this, "smsPayPlugin 成功初始化:"
					+ smsPayPlugin.getClass().getName());
		}

		KJSONObject sdkParamsJSON = SGProxy.getInstance().getSDKParamsJSON(
				mActivity);
		if (sdkParamsJSON != null) {
			// Without SDK params, payData stays unset and getFixedPay returns null for every
			// product.
			mPayDataJSON = sdkParamsJSON.getJSONObject("payData");
		}
	}

	/**
	 * 插件是否存在
	 */
	public boolean isSupportPayPlugin(int pIPayPluginId) {
		// Throws NullPointerException if called before init.
		return this.mPayPluginMap.containsKey(pIPayPluginId);
	}

	/**
	 * 支付
	 * 
	 * @param activity
	 *            上下文
	 * @param pPayParams
	 *            支付参数
	 * @param pPayCallBack
	 *            支付回调
	 */
	public void pay(final Activity activity, final PayParams pPayParams,
			final IPayCallBack pPayCallBack) {
		SGDebug.d("SGPay--->pay");
		// Fallback used when getPayType throws; the exception is only printed.
		int payType = Constants.PLUGIN_TYPE_SMS_PAY;
		try {
			payType = getPayType(activity, pPayParams.getProductId());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Stored for showPaymentLimitation.
		mPayType = payType;
		payByPayType(activity, pPayParams, pPayCallBack, payType);
	}

	/**
	 * 展示支付限额提示信息
	 * 
	 */
	public void showPaymentLimitation(final Activity activity, final String msg) {
		// Uses the type from the last pay call, which is the int default 0 before any pay; nothing
		// runs when no plugin is loaded under that type.
		final IPayPlugin mPayPlugin = getPayPlugin(mPayType);
		if (mPayPlugin != null) {
			SGProxy.getInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mPayPlugin.showPaymentLimitation(activity, msg);
				}
			});
		}
	}

}
