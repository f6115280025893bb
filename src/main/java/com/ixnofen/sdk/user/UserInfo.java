package com.ixnofen.sdk.user;

/**
 * The user of the SDK server's login answer, handed to the page as JSON.
 */
public class UserInfo {

    /**
     * There are no accessors. Gson fills and writes these fields by their names.
     */
    private String uid;
    private String userName;
    private String token;
}
