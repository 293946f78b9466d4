// Stand-in for an ad network's SDK, which can't be had here: it keeps what it is given.
package lib.game.common.ad.sdk;

import android.content.Context;

import lib.game.common.config.AdConfig;

public class TertiaryAdSdk {
  public static TertiaryAdSdk instance;
  public Context context;
  public String appId;

  public static TertiaryAdSdk getInstance() {
    if(instance == null) {
      instance = new TertiaryAdSdk();
    }
    return instance;
  }

  public void init(Context context) {
    this.context = context;
    appId = AdConfig.txId;
  }
}
