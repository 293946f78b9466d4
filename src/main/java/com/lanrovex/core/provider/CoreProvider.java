/*
 * FileProvider subclass that keeps the base onCreate behaviour unchanged.
 */
package com.lanrovex.core.provider;

import androidx.core.content.FileProvider;

public class CoreProvider extends FileProvider {
  @Override public boolean onCreate() {
    return super.onCreate();
  }
}
