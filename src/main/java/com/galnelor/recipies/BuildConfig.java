package com.galnelor.recipies;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
