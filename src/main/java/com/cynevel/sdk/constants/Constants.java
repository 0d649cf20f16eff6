/*
 * Shared string and integer constants for the SDK: asset paths of the local config files, root
 * server addresses, the login-platform key and its values, keys used when checking a payment, and
 * numeric plugin type codes.
 */
package com.cynevel.sdk.constants;

public class Constants {

    /**
     * <pre>
     * 本地配置文件
     *
     */
    public static final String PATH_SDK_PARAMS = "ixderia/sg_sdk_params.json";
    public static final String PATH_SG_APPLICATION_CONFIG = "ixderia/sg_application_config.xml";
    public static final String PATH_SG_PLUGIN_CONFIG = "ixderia/sg_plugin_config.xml";
    public static final String PATH_SERVER_CONFIG = "ixderia/sg_server_config.json";

    /**
     * All five config paths sit in the same asset folder and are relative, with no leading slash.
     */
    public static final String PATH_SG_PAY_TYPE_CONFIG = "ixderia/sg_pay_type_config.json";

    /**
     * <pre>
     * 默认服务器地址
     */
    public static final String URL_ROOT_DEFAULT = "http://mmo-uc.platform.example";
    /**
     * <pre>
     * QP服务器地址
     */
    public static final String URL_ROOT_QP = "https://uc.platform.example";

    /**
     * <pre>
     * 测试服务器地址
     */
    public static final String URL_ROOT_TEST = "http://qpuc.platform-test.example";

    /**
     * 各种渠道登录指定 loginPlatform 可选 "wx": 微信登录 "qq": QQ登录
     */
    public static final String LOGIN_PLATFORM_KEY = "loginPlatform";
    /**
     * These are the values that go under LOGIN_PLATFORM_KEY: qq selects QQ login and wx selects
     * WeChat login.
     */
    public static final String LOGIN_PLATFORM_QQ = "qq";
    public static final String LOGIN_PLATFORM_WX = "wx";

    public static final String TOUTIAO_APPID = "YOUR_TOUTIAO_APPID";

    public final static String CHECK_PAY_PRICE = "check_price";

    public final static String CHECK_PAY_PRODUCTID = "check_productid";

    public final static String CHECK_PAY_GAME_ORDERID = "check_game_orderid";
    /**
     * <pre>
     *
     * 插件类型
     */
    public final static int PLUGIN_TYPE_CHANNEL_USER = 101;// 渠道用户SDK
    /**
     * The codes step by hundreds for each plugin kind and by one within a kind: 1xx user, 2xx pay,
     * 3xx push, 4xx share, 5xx analytics and 6xx ads. So 202 is the second pay variant and 203 the
     * third.
     */
    public final static int PLUGIN_TYPE_SMS_USER = 102;// 短信用户
    public final static int PLUGIN_TYPE_CHANNEL_PAY = 201;// 渠道计费SDK
    public final static int PLUGIN_TYPE_SMS_PAY = 202;// 短信计费
    public final static int PLUGIN_TYPE_SNOW_PAY = 203;// Snow计费
    public final static int PLUGIN_TYPE_PUSH = 301;// 推送SDK
    public final static int PLUGIN_TYPE_SHARE = 401;// 分享SDK
    public final static int PLUGIN_TYPE_ANALYTICS = 501;// 统计SDK
    public final static int PLUGIN_TYPE_ADS = 601;// 广告SDK

}
