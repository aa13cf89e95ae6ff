package com.cysanex.cf;

public final class BuildConfig {
    public final static String BUILD_TYPE = "debug";
    public final static String FLAVOR = "";
    public final static String PACKAGE_NAME = "com.cysanex.cf";
    public final static int VERSION_CODE = 3;
    public final static String VERSION_NAME = "";
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
