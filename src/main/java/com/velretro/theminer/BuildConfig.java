package com.velretro.theminer;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
