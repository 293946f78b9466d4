// Stand-in for a vendor's ad SDK client, which can't be had here: it keeps what it is given.
package vendor.ads.core.setup;

import android.app.Application;

public class SdkClient {
  public static SdkClient instance;
  public Application application;
  public String appId;
  public String appKey;
  public boolean debug;

  public static SdkClient getInstance() {
    if(instance == null) {
      instance = new SdkClient();
    }
    return instance;
  }

  public void init(Application application, String appId, String appKey, boolean debug) {
    this.application = application;
    this.appId = appId;
    this.appKey = appKey;
    this.debug = debug;
  }
}
