package com.cylavia.test;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
