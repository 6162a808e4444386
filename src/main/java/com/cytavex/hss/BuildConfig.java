package com.cytavex.hss;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.cytavex.hss";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "wdvExoplayer";
  public static final String FLAVOR_drm = "wdv";
  public static final String FLAVOR_ffmpeg = "exoplayer";
  public static final int VERSION_CODE = 74;
  public static final String VERSION_NAME = "5.0.32";
  public static final String LIBRARY_PACKAGE_NAME = "com.cytavex.hss";
  public static final String BUILD_ID = "a38f94e";
}
