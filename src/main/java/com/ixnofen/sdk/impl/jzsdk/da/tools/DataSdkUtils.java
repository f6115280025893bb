/*
 * Collects app and device facts from the platform and packs them into a common parameter set.
 * Small getters read PackageManager, Build, Settings, WifiManager and the OAID from
 * JZSDKImplApplication, turning failure into fixed fallbacks such as "", "0", "null", null or
 * "Unknown". getBaseParameter and getBaseJSONObject assemble the same fifteen fields, the first as
 * a string map and the second as an InitInfo bean that Gson turns into a JSONObject. The _other
 * variants keep the app and SDK fields but set most device fields to fixed literals. getOaid flips
 * shared static state on every call, so the number of earlier calls decides whether it fetches.
 */
package com.ixnofen.sdk.impl.jzsdk.da.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.google.gson.Gson;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.impl.jzimp.game.JZSDKImplApplication;
import com.ixnofen.sdk.impl.jzsdk.da.model.InitInfo;
import com.ixnofen.sdk.utils.ConfigWrapper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>description：工具类 <p/>
 */
public class DataSdkUtils {

    /**
     * 描述：从MetaData读取key对应的值，出错时返回null。
     */
    public static String getMetaData(Context context, String key) {
        // String.valueOf turns a missing key into the text "null", not a Java null, and an integer
        // value such as 12 into "12". A null return comes only from an exception, such as a failed
        // lookup or an app with no meta-data bundle, which throws a NullPointerException.
        String value;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            value = String.valueOf(applicationInfo.metaData.get(key));
        } catch (Exception e) {
            e.printStackTrace();
            value = null;
        }
        return value;
    }

    /**
     * The int versionCode becomes text, so 15 becomes "15"; a failed package lookup returns "".
     */
    public static String getVersionCode(Context context) {
        PackageManager manager = context.getPackageManager();
        String code = "";
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            code = info.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * 版本名
     *
     * @param context
     * @return name
     */
    public static String getVersionName(Context context) {
        // The "" default covers only a failed lookup; versionName itself can be null when the
        // manifest declares none.
        PackageManager manager = context.getPackageManager();
        String name = "";
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * 手机系统版本
     *
     * @return osVersion
     */
    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 手机机型
     *
     * @return osModel
     */
    public static String getSystemModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 手机生产商
     *
     * @return manufacturer
     */
    public static String getDeviceManufacturer() {
        return android.os.Build.MANUFACTURER;
    }

    /**
     * 手机品牌
     *
     * @return osBrand
     */
    public static String getDeviceBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * 描述：获取deviceId，目前使用IMEI
     */
    public static String getDeviceId(Context context) {
        // This delegates to getIMEI, which returns "" through getIMEINew, so deviceId is empty in
        // every parameter set built here.
        return getIMEI(context);
    }

    /**
     * 获取设备的MAC地址
     *
     * @param context
     * @return
     */
    public static String getMacAddress(Context context) {
        // A missing WifiManager, missing connection info, or a null or empty address all return
        // the text "null".
        String macAddress;
        WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = (null == wifiMan ? null : wifiMan.getConnectionInfo());
        if (wifiInfo != null) { // 如果获取到
            macAddress = wifiInfo.getMacAddress();
            if (macAddress == null || macAddress.equals("")) {
                return "null";
            } else {
                return macAddress;
            }
        } else { // 如果获取不到
            macAddress = "null";
        }
        return macAddress;
    }

    /**
     * 获取安卓ID
     */
    public static String getAndroidId(Context context) {
        // Reads ANDROID_ID through Settings.System; null and empty both become "0".
        String androidId = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
        if ( androidId==null) {
            return "0";
        } else if ("".equals(androidId)) {
            return "0";
        } else {
            return androidId;
        }
    }


    /**
     * Cached OAID, which stays "0" until the first fetch.
     */
    private static String sOAID = "0";
    /**
     * Every getOaid call flips this flag; true means the next call fetches.
     */
    private static boolean FIRST_GET_OAID = true;

    /**
     * 获取oaid
     */
    public static String getOaid() {
        // Call 1 fetches and clears the flag, call 2 returns the cached value and sets the flag
        // again, and call 3 fetches again, so fetches happen only on odd-numbered calls.
        if (FIRST_GET_OAID) {
            sOAID = JZSDKImplApplication.getOaid();
            FIRST_GET_OAID = false;
        } else {
            FIRST_GET_OAID = true;
        }
        return sOAID;
    }


    public static final String getIMEI(Context context) {
        return getIMEINew(context);
    }

    public static String getIMEINew(Context context) {
        //直接返回空的
        return "";
    }

    /**
     * 获取IMSI，目前直接返回空字符串
     */
    public static String getIMSI(Activity activity) {
        return "";
    }


    /**
     * Each call builds a new map, and because getOaid runs here, each build also advances the OAID
     * toggle; the actions are passed only to JZSDK.getPf.
     */
    public static HashMap<String, String> getBaseParameter(Context context, ConfigWrapper.Action... actions) {
        HashMap<String, String> basePara = new HashMap<>();
        basePara.put("sdkappid", JZSDK.getInstance().getSdkAppId());
        basePara.put("pf", JZSDK.getInstance().getPf(actions));
        basePara.put("imei", getIMEI(context));
        basePara.put("deviceId", DataSdkUtils.getDeviceId(context));
        basePara.put("osVersion", DataSdkUtils.getSystemVersion());
        basePara.put("osModel", DataSdkUtils.getSystemModel());
        basePara.put("osBrand", DataSdkUtils.getDeviceBrand());
        basePara.put("osNetMode", NetWorkUtils.getAPNType(context));
        basePara.put("gameVersion", DataSdkUtils.getVersionName(context));
        basePara.put("gamePackage", context.getPackageName());
        basePara.put("gameVersionCode", DataSdkUtils.getVersionCode(context));
        // jhsdkVersion is a fixed constant, while sdkVersion comes from the sdkLogicVersionCode
        // meta-data and so may be the text "null" or null.
        basePara.put("jhsdkVersion", "206");
        basePara.put("sdkVersion", getMetaData(context, "sdkLogicVersionCode"));
        basePara.put("androidid", getAndroidId(context));
        basePara.put("oaid", getOaid());
        return basePara;
    }

    /**
     * 添加公共基础参数
     *
     * @return basePara
     */
    public static JSONObject getBaseJSONObject(Context context, ConfigWrapper.Action... actions) {

        // Holds the same fifteen values as getBaseParameter, but through InitInfo, so the JSON
        // keys are whatever Gson derives from that bean.
        InitInfo basePara = new InitInfo();
        basePara.setSdkappid(JZSDK.getInstance().getSdkAppId());
        basePara.setPf(JZSDK.getInstance().getPf(actions));
        basePara.setImei(getIMEI(context));
        basePara.setDeviceId(DataSdkUtils.getDeviceId(context));
        basePara.setOsVersion(DataSdkUtils.getSystemVersion());
        basePara.setOsModel(DataSdkUtils.getSystemModel());
        basePara.setOsBrand(DataSdkUtils.getDeviceBrand());
        basePara.setOsNetMode(NetWorkUtils.getAPNType(context));
        basePara.setGameVersion(DataSdkUtils.getVersionName(context));
        basePara.setGamePackage(context.getPackageName());
        basePara.setGameVersionCode(DataSdkUtils.getVersionCode(context));
        basePara.setJhsdkVersion("206");
        basePara.setSdkVersion(getMetaData(context, "sdkLogicVersionCode"));
        basePara.setAndroidid(getAndroidId(context));
        basePara.setOaid(getOaid());

        Gson gson = new Gson();
        JSONObject baseJSONObject = null;
        try {
            // The Gson text is parsed back into org.json, and a parse failure returns null. Under
            // Gson's default settings, null fields such as a null sdkVersion or versionName are
            // left out of the output.
            baseJSONObject = new JSONObject(gson.toJson(basePara, InitInfo.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return baseJSONObject;
    }


    /**
     * 添加公共基础参数
     *
     * @return basePara
     */
    public static HashMap<String, String> getBaseParameter_other(Context context, ConfigWrapper.Action... actions) {
        HashMap<String, String> basePara = new HashMap<>();
        basePara.put("sdkappid", JZSDK.getInstance().getSdkAppId());
        basePara.put("pf", JZSDK.getInstance().getPf(actions));
        basePara.put("imei", getIMEI(context));
        // From deviceId through osNetMode, and again for androidid and oaid, the values are fixed
        // literals, so this map reads no device identifiers and does not advance the OAID toggle.
        basePara.put("deviceId", "deviceId");
        basePara.put("osVersion", "osVersion");
        basePara.put("osModel", "osModel");
        basePara.put("osBrand", "osBrand");
        basePara.put("osNetMode", "osNetMode");
        basePara.put("gameVersion", DataSdkUtils.getVersionName(context));
        basePara.put("gamePackage", context.getPackageName());
        basePara.put("gameVersionCode", DataSdkUtils.getVersionCode(context));
        basePara.put("jhsdkVersion", "206");
        basePara.put("sdkVersion", getMetaData(context, "sdkLogicVersionCode"));
        basePara.put("androidid", "Androidid");
        basePara.put("oaid", "0");

        return basePara;
    }

    /**
     * 添加公共基础参数
     *
     * @return basePara
     */
    public static JSONObject getBaseJSONObject_other(Context context,ConfigWrapper.Action... actions) {

        InitInfo basePara = new InitInfo();
        basePara.setSdkappid(JZSDK.getInstance().getSdkAppId());
        basePara.setPf(JZSDK.getInstance().getPf(actions));
        basePara.setImei(getIMEI(context));
        basePara.setDeviceId("deviceId");
        basePara.setOsVersion("osVersion");
        basePara.setOsModel("osModel");
        basePara.setOsBrand("osBrand");
        basePara.setOsNetMode("osNetMode");
        basePara.setGameVersion(DataSdkUtils.getVersionName(context));
        basePara.setGamePackage(context.getPackageName());
        basePara.setGameVersionCode(DataSdkUtils.getVersionCode(context));
        basePara.setJhsdkVersion("206");
        basePara.setSdkVersion(getMetaData(context, "sdkLogicVersionCode"));
        basePara.setAndroidid("Androidid");
        // Unlike getBaseParameter_other, this variant still calls getOaid, so it advances the
        // toggle and sends whatever value getOaid returns.
        basePara.setOaid(getOaid());

        Gson gson = new Gson();
        JSONObject baseJSONObject = null;
        try {
            baseJSONObject = new JSONObject(gson.toJson(basePara, InitInfo.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return baseJSONObject;
    }


    /**
     * 描述：获取手机应用程序的名称
     */
    public static String getAppName(Context context) {
        // Returns the label PackageManager resolves for this app's own package, or "Unknown" when
        // the lookup fails.
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(context.getApplicationInfo().packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "Unknown");
    }

}
