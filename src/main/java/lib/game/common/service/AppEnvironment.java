package lib.game.common.service;

import android.content.Context;

/**
 * Keeps the application context for the library classes that take none.
 */
public class AppEnvironment {
  public static AppEnvironment instance;
  public Context context;

  public static AppEnvironment getInstance() {
    if(instance == null) {
      instance = new AppEnvironment();
    }
    return instance;
  }

  public void init(Context context) {
    this.context = context;
  }
}
