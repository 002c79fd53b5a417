package com.jalravel.errand;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jalravel.errand";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 20221205;
  public static final String VERSION_NAME = "2.0.66";
  public static final boolean ENABLE_LOG = false;
}
