package lib.game.common.config;

/**
 * The ad ids in use; initSdk overwrites them with the server's.
 */
public class AdConfig {
  public static String ksId = "YOUR_KS_ID";
  public static String ttId = "YOUR_TT_ID";
  public static String txId = "YOUR_TX_ID";
  public static String umengAppKey = "YOUR_UMENG_APP_KEY";
  public static boolean aggregate = false;
}
