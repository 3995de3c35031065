package com.rentavan.advancedcharting;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.rentavan.advancedcharting";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "standard";
  public static final int VERSION_CODE = 2000;
  public static final String VERSION_NAME = "0.2.0-1";
  public static final String INFO = "rentavan Advanced Charting Kit - Version: 0.2.0-1, Edition: Standard, Build Date: 2016-07-29 11:07. Requires shinobicharts Premium Edition 1.9.0-3 or higher.";
}
