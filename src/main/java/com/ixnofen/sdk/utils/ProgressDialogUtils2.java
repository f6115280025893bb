package com.ixnofen.sdk.utils;

/**
 * The launch gate's name for ProgressDialogUtils: getInstance, show and dismiss are its.
 */
public class ProgressDialogUtils2 extends ProgressDialogUtils {
}
