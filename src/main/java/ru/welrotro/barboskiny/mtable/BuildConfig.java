package ru.welrotro.barboskiny.mtable;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "ru.welrotro.barboskiny.mtable";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2110;
  public static final String VERSION_NAME = "5.5";
}
