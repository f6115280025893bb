package com.ixnofen.sdk.utils;

/**
 * Only holds the Action marker type and has no members of its own.
 */
public class ConfigWrapper {

    /**
     * What getPf may be asked for; no caller names one.
     */
    public interface Action {
    }
}
