/*
 * Stand-in for the channel SDK (com.c3733.sdk), a sign-in and billing service that no registry
 * serves: just the members that M3733SDK uses. See GameSDK.
 */
package com.c3733.sdk.listener;

/**
 * A signed-in member: its id and the token that the game's server checks.
 */
public class LoginCallback {

    public String mem_id;
    public String user_token;
}
