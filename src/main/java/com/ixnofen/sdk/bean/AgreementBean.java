package com.ixnofen.sdk.bean;

/**
 * The SDK server's agreement settings. privacyStatus: 0 the prompt is off, 1 it is on.
 */
public class AgreementBean {

    /**
     * Filled by Gson from the agreement answer. A missing privacyStatus reads 0, which means the
     * prompt is off.
     */
    private String resultCode;
    private String privacyUrl;
    private String agreementUserUrl;
    private int privacyStatus;

    public String getResultCode() {
        return resultCode;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getAgreementUserUrl() {
        return agreementUserUrl;
    }

    public int getPrivacyStatus() {
        return privacyStatus;
    }
}
