package com.ixnofen.sdk.demo;

public final class R {
}
