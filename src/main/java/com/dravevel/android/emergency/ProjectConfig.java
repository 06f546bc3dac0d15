/*
 * Holds compile-time constants shared by the app: server base addresses, a file provider authority
 * and APPID.
 */
package com.dravevel.android.emergency;

public class ProjectConfig {
    public static final String HOME_HTML = ""; // app首页
    public static final String STATISTIC_ANALYSIS = ""; // 统计分析
    public static final String COMMON = "";
    public static final String AUTHORITIED ="com.dravevel.android.emergency.luxi.fileprovider";  //包名+".fileprovider"
    public static final String BASE_URL ="http://203.0.113.76:10092/sem-app/";
    public static final String VERSION_URL ="http://app.vendor.example/appserives/Services.aspx" ;
    public static final String EMERGENCY_BASE_URL = "http://emer.cloud.vendor.example"; //根地址
    public static final String WEATHER_URL =  "http://weather.vendor.example";//天气接口
    /**
     * 请求参数ID
     */
    public static final String APPID = "14521" ;




}
