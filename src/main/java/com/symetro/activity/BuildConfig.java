package com.symetro.activity;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.symetro.activity";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2012201215;
  public static final String VERSION_NAME = "2.7";
  // Fields from build type: release
  public static final String GIT_SHA = "25f4d93";
  public static final String BASE_API_URL = "https://api.musicservice.example/v3.1/";
}
