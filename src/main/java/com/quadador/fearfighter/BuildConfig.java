package com.quadador.fearfighter;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quadador.fearfighter";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.0.4";
  public static final String BUILD_DATE = "17 Apr, 2018";
  public static final String SERVER_URL = "https://www.app-server.example/cobalt/";
  public static final int ACTIVATION_CODE = 0;
  public static final String BASE_API = "api-m/fearfighterapi/";
  public static final String SERVER_TYPE = "Production";
  public static final int TREATMENT_ID = 14;
}
