/*
 * Stand-in for the channel SDK (com.c3733.sdk), a sign-in and billing service that no registry
 * serves: just the members that M3733SDK uses. See GameSDK.
 */
package com.c3733.sdk.params;

public class PayParams {

    public final String roleId;
    public final double price;
    public final String serverId;
    public final String productName;
    public final String productDesc;
    public final String extension;

    public PayParams(String roleId, double price, String serverId, String productName, String productDesc, String extension) {
        this.roleId = roleId;
        this.price = price;
        this.serverId = serverId;
        this.productName = productName;
        this.productDesc = productDesc;
        this.extension = extension;
    }
}
