package com.cynevel.sdk.game.order;

/**
 * The platform server's answer to an order event; pIsOrderServerCallbackOk when it answered code
 * 2000.
 */
public interface IOrderCallback {

	void onCallback(int pCode, String pMessage, boolean pIsOrderServerCallbackOk);
}
