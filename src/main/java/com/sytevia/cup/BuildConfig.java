package com.sytevia.cup;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
