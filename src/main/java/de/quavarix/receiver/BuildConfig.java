package de.quavarix.receiver;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.argo.ubilog.reader.intellilog";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "intellilog";
  public static final int VERSION_CODE = 190010608;
  public static final String VERSION_NAME = "1.6.8";
}
