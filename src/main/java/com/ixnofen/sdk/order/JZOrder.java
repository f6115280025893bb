package com.ixnofen.sdk.order;

/**
 * An order made by the SDK server; the extension is Base64 of the JSON that the channel pays with.
 */
public class JZOrder {

    /**
     * The underscored names match the server's JSON keys, which Gson maps by field name.
     */
    private String sdk_orderid;
    private String cp_orderid;
    private String extension;

    public String getSdk_orderid() {
        return sdk_orderid;
    }

    public String getCp_orderid() {
        return cp_orderid;
    }

    public String getExtension() {
        return extension;
    }
}
