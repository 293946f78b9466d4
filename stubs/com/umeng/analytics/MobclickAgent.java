// Stand-in for Umeng's analytics SDK, which the registries here don't serve: it keeps what it is given.
package com.umeng.analytics;

public class MobclickAgent {
  public static PageMode pageMode;

  public enum PageMode {
    AUTO
  }

  public static void setPageCollectionMode(PageMode mode) {
    pageMode = mode;
  }
}
