package com.galtero.android.galtero;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galtero.android.galtero";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "v1.20";
  public static final int VERSION_CODE = 20;
}
