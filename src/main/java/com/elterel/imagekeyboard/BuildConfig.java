package com.elterel.imagekeyboard;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.elterel.imagekeyboard.werkmoji";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "werkmoji";
  public static final int VERSION_CODE = 26;
  public static final String VERSION_NAME = "1.0.1";
  // Fields from default config.
  public static final String GOOGLE_ANALYTICS_ID = "UA-00000000-0";
  public static final String GIT_BRANCH = "master";
  public static final String BUILD_TIME = "20170526.1018";
  public static final String GIT_SHA = "29c639a";
}
