/*
 * Lazily created singleton whose init hands the Application to AdManager, so AdManager holds the
 * application context rather than an activity's.
 */
package lib.game.common.init;

import android.app.Application;

import lib.ads.common.AdManager;

public class AppInitializer {
  public static AppInitializer instance;

  public static AppInitializer getInstance() {
    if(instance == null) {
      instance = new AppInitializer();
    }
    return instance;
  }

  public void init(Application application) {
    AdManager.getInstance().init(application);
  }
}
