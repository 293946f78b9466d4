// Stand-in for the ad mediation SDK, which can't be had here: it keeps what it is given.
package lib.game.common.ad.sdk;

import android.content.Context;

import lib.game.common.config.AdConfig;

public class AggregateAdManager {
  public static AggregateAdManager instance;
  public Context context;
  public String ksId;
  public String ttId;
  public String txId;

  public static AggregateAdManager getInstance() {
    if(instance == null) {
      instance = new AggregateAdManager();
    }
    return instance;
  }

  public boolean isEnabled() {
    return AdConfig.aggregate;
  }

  public void init(Context context) {
    this.context = context;
    ksId = AdConfig.ksId;
    ttId = AdConfig.ttId;
    txId = AdConfig.txId;
  }
}
