package com.braveto.swapp.config;

public class BuildConfig {
  /** Whether we are in debug mode */
  public static final boolean DEBUG = true;
}
