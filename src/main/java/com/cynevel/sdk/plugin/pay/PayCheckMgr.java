package com.cynevel.sdk.plugin.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.cynevel.sdk.constants.Constants;

/**
 * Checks a paid order's price, product id and game order id; the first item that fails is
 * reported to the callback's onFail with the item's name as the message.
 */
public class PayCheckMgr {
	private final PayParams mPayParams;
	private final IPaySuperCallBack mPaySuperCallBack;

	public PayCheckMgr(Activity activity, PayParams payParams, IPaySuperCallBack paySuperCallBack) {
		mPayParams = payParams;
		mPaySuperCallBack = paySuperCallBack;
	}

	private boolean isPriceValid() {
		try {
			return Integer.parseInt(mPayParams.getPrice()) > 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public void check() {
		String failedItem = null;
		if (!isPriceValid()) {
			failedItem = Constants.CHECK_PAY_PRICE;
		} else if (TextUtils.isEmpty(mPayParams.getProductId())) {
			failedItem = Constants.CHECK_PAY_PRODUCTID;
		} else if (TextUtils.isEmpty(mPayParams.getAppOrderId())) {
			failedItem = Constants.CHECK_PAY_GAME_ORDERID;
		}
		if (failedItem != null) {
			mPaySuperCallBack.onFail(302, failedItem, mPayParams);
		}
	}
}
