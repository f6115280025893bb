/*
 * Stand-in for the channel SDK (com.c3733.sdk), a sign-in and billing service that no registry
 * serves: just the members that M3733SDK uses. See GameSDK.
 */
package com.c3733.sdk.listener;

/**
 * What a finished payment reports; M3733SDK reads none of it.
 */
public class PaymentInfo {
}
