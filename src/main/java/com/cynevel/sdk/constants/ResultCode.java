package com.cynevel.sdk.constants;

/**
 * Messages of the result codes that the SDK reports.
 */
public class ResultCode {

	public static String getMessage(int code) {
		switch (code) {
			case 104:
				return "payPlugin 未成功初始化";
			case 202:
				return "登录失败";
			case 301:
				return "支付成功";
			case 302:
				return "支付失败";
			case 303:
				return "取消支付";
			case 307:
				return "没有可用的雪支付方式";
			default:
				return "未知错误:" + code;
		}
	}
}
