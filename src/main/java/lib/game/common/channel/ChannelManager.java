/*
 * Holds the distribution channel, which init reads once from the manifest's CHANNEL meta-data. The
 * channel stays "default" when the meta-data bundle or that entry is missing, or when the package
 * lookup fails.
 */
package lib.game.common.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ChannelManager {
  public static ChannelManager instance;
  public String channel = "default";

  public static ChannelManager getInstance() {
    if(instance == null) {
      instance = new ChannelManager();
    }
    return instance;
  }

  public String getChannel() {
    return channel;
  }

  public void init(Context context) {
    try {
      ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
          PackageManager.GET_META_DATA);
      // Bundle.getString gives null for a non-string value, so a numeric CHANNEL also leaves the
      // default in place.
      String value = info.metaData != null ? info.metaData.getString("CHANNEL") : null;
      if(value != null) {
        channel = value;
      }
    } catch(PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
  }
}
