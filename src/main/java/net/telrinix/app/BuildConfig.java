package net.telrinix.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "net.telrinix.kingstore";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 3582407;
  public static final String VERSION_NAME = "3.3582.407";
  public static final String BASE_URL = "https://store.example/api/";
  public static final String UPLOAD_URL = "https://store.example/uploads/";
}
