/*
 * Mutable order fields shared by the game, the pay plug-ins, PayCheckMgr and the order reports;
 * each field starts null (payPluginType starts at 0), and no setter checks its value.
 */
package com.cynevel.sdk.plugin.pay;

import android.os.Bundle;

/**
 * 支付参数
 */
public class PayParams {
	/**
	 * PayCheckMgr fails the order when this is null or empty; it is sent as product_id.
	 */
	private String productId;
	private String productName;
	private String productDesc;
	/**
	 * PayCheckMgr needs an int above 0: "600" passes, while "0", "6.00" and null fail.
	 */
	private String price;
	/**
	 * Must be non-empty for PayCheckMgr; it is sent as cp_order_id.
	 */
	private String appOrderId;
	/**
	 * 32 lowercase hex characters when made by packPayParams.
	 */
	private String orderId;
	/**
	 * Sent to the order server as role_id.
	 */
	private String userId;
	/**
	 * Set by packPayParams and sent as mid.
	 */
	private String sdkUserId;
	/**
	 * Sent as notify_url.
	 */
	private String payNotifyUrl;
	private int payPluginType;
	private Bundle extraInfo;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	/**
	 * In fen.
	 */
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * The game's own order id.
	 */
	public String getAppOrderId() {
		return appOrderId;
	}

	public void setAppOrderId(String appOrderId) {
		this.appOrderId = appOrderId;
	}

	/**
	 * The SDK's order id, made by OrderEventMrg.packPayParams.
	 */
	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getSdkUserId() {
		return sdkUserId;
	}

	public void setSdkUserId(String sdkUserId) {
		this.sdkUserId = sdkUserId;
	}

	public String getPayNotifyUrl() {
		return payNotifyUrl;
	}

	public void setPayNotifyUrl(String payNotifyUrl) {
		this.payNotifyUrl = payNotifyUrl;
	}

	public int getPayPluginType() {
		return payPluginType;
	}

	public void setPayPluginType(int payPluginType) {
		this.payPluginType = payPluginType;
	}

	public Bundle getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(Bundle extraInfo) {
		this.extraInfo = extraInfo;
	}
}
