package lib.game.common.ad.sdk;

/**
 * Whether an ad screen shows; the ad screen sets it on create and clears it on destroy.
 */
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
