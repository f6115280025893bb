/*
 * Holds fifteen string fields that can only be written: each setter stores its argument and no
 * getter exists, so the values are read back by field, as Gson's serialization does.
 */
package com.ixnofen.sdk.impl.jzsdk.da.model;

/**
 * The base parameters as a bean: each field is named as its key in DataSdkUtils.getBaseParameter.
 */
public class InitInfo {

    /**
     * Field names are the serialized keys, so renaming a field changes the key it appears under.
     */
    private String sdkappid;
    private String pf;
    private String imei;
    private String deviceId;
    private String osVersion;
    private String osModel;
    private String osBrand;
    private String osNetMode;
    private String gameVersion;
    private String gamePackage;
    /**
     * The version code is held as text, like every other field here.
     */
    private String gameVersionCode;
    private String jhsdkVersion;
    private String sdkVersion;
    private String androidid;
    private String oaid;

    /**
     * No setter trims or checks its value; a field never set, or set to null, stays null, and
     * Gson's default output then leaves its key out.
     */
    public void setSdkappid(String sdkappid) {
        this.sdkappid = sdkappid;
    }

    public void setPf(String pf) {
        this.pf = pf;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setOsModel(String osModel) {
        this.osModel = osModel;
    }

    public void setOsBrand(String osBrand) {
        this.osBrand = osBrand;
    }

    public void setOsNetMode(String osNetMode) {
        this.osNetMode = osNetMode;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }

    public void setGamePackage(String gamePackage) {
        this.gamePackage = gamePackage;
    }

    public void setGameVersionCode(String gameVersionCode) {
        this.gameVersionCode = gameVersionCode;
    }

    public void setJhsdkVersion(String jhsdkVersion) {
        this.jhsdkVersion = jhsdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }
}
