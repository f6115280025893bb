package com.ixnofen.sdk;

/**
 * The page's order, read from its JSON with Gson; JZGameManager sends every field to the SDK
 * server, which makes the order from them.
 */
public class PayParams {

    /**
     * The field names are the JSON keys that Gson matches. Renaming one changes both the page's
     * input and the order request body.
     */
    private String orderID;
    private String price;
    private String productName;
    private String productDesc;
    private String roleId;
    private String serverId;
    private String extension;

    public String getOrderID() {
        return orderID;
    }

    public String getExtension() {
        return extension;
    }
}
