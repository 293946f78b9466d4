/*
 * Lazily created service flag. After start, onBackground writes LocalStore to its preferences
 * file; before start, onBackground does nothing.
 */
package lib.game.common.service;

import lib.game.common.store.local.LocalStore;

public class GameService {
  public static GameService instance;
  public boolean started;

  public static GameService getInstance() {
    if(instance == null) {
      instance = new GameService();
    }
    return instance;
  }

  public void start() {
    started = true;
  }

  // The process may be killed in the background.
  public void onBackground() {
    if(started) {
      LocalStore.getInstance().save();
    }
  }
}
