/*
 * Lazily created shared flag. BaseAdActivity sets it in onCreate and clears it in onDestroy.
 */
package lib.game.common.ad.sdk;

public class AdDisplayState {
  public static AdDisplayState instance;
  public boolean adShowing;

  public static AdDisplayState getInstance() {
    if(instance == null) {
      instance = new AdDisplayState();
    }
    return instance;
  }

  public boolean isAdShowing() {
    return adShowing;
  }
}
