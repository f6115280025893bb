package com.ixnofen.sdk.impl.dialog;

/**
 * The kinds of the SDK's simple dialogs.
 */
public class SimpleDialog {

    /**
     * The user agreement and the privacy policy.
     */
    public static final int POLICIES = 1;
}
