/*
 * Application subclass that sets up app-wide services at startup. It also tracks whether any
 * activity is visible, so it can record when the app goes to the background and how long it stays
 * there. onCreate publishes the singleton, opens the shared preferences, starts services,
 * registers itself for activity lifecycle callbacks and then initialises the ad and analytics
 * SDKs. The started-activity counter drives onEnterForeground and onEnterBackground, which share
 * stopTimestamp and stopDuration. A lazily created observable lets other code subscribe to posted
 * events.
 */
package com.fenridex.girls;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.fenridex.girls.user.data.MobSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.InvocationTargetException;
import java.util.Observer;

import lib.game.common.ad.sdk.AdDisplayState;
import lib.game.common.ad.sdk.AggregateAdManager;
import lib.game.common.ad.sdk.PrimaryAdSdk;
import lib.game.common.ad.sdk.SecondaryAdSdk;
import lib.game.common.ad.sdk.TertiaryAdSdk;
import lib.game.common.channel.ChannelManager;
import lib.game.common.config.AdConfig;
import lib.game.common.event.DataObservable;
import lib.game.common.init.AppInitializer;
import lib.game.common.reflect.Reflector;
import lib.game.common.service.AppEnvironment;
import lib.game.common.service.GameService;
import lib.game.common.store.cache.CacheStore;
import lib.game.common.store.local.LocalStore;
import vendor.ads.core.setup.SdkClient;

public class AppGame extends Application implements Application.ActivityLifecycleCallbacks {
  /**
   * Set in onCreate and null before then, so getInstance and getContext return null if called
   * earlier.
   */
  public static AppGame instance;
  /**
   * Created on the first addObserver call; notifyObservers and clearObservers do nothing while it
   * is null.
   */
  public DataObservable dataObservable;
  public Activity currentActivity;
  public SharedPreferences preferences;
  public SharedPreferences.Editor editor;
  /**
   * Count of activities between onStart and onStop: going from 0 to 1 means foreground, and going
   * from 1 to 0 means background.
   */
  public int startedCount = 0;
  /**
   * Wall-clock millis of the last background entry or markStopTime call; 0 means none, and
   * onEnterForeground then skips measuring.
   */
  public long stopTimestamp;
  /**
   * Millis spent in the background before the last return to the foreground; reset to 0 whenever
   * an activity is created.
   */
  public long stopDuration;
  public static boolean enabled = true;

  public static AppGame getInstance() {
    return instance;
  }

  public void addObserver(Observer observer) {
    if(dataObservable == null) {
      dataObservable = new DataObservable();
    }
    dataObservable.addObserver(observer);
  }

  @Override public void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // MultiDex must be installed here, before onCreate, so classes in secondary dex files can be
    // loaded.
    MultiDex.install(this);
  }

  public long getStopDuration() {
    return stopDuration;
  }

  /**
   * Opens the package-named preferences file and its editor together, so after the first call to
   * either getter both fields are set.
   */
  public final SharedPreferences.Editor getEditor() {
    if(editor == null) {
      preferences = getSharedPreferences(getPackageName() + ".a", Context.MODE_PRIVATE);
      editor = preferences.edit();
    }
    return editor;
  }

  /**
   * Reads an int from the shared preferences file and returns 0 when the key is absent.
   */
  public int getInt2(String key, int value) {
    return getPreferences().getInt(key, 0);
  }

  public final SharedPreferences getPreferences() {
    if(preferences == null) {
      preferences = getSharedPreferences(getPackageName() + ".a", Context.MODE_PRIVATE);
      editor = preferences.edit();
    }
    return preferences;
  }

  public Activity getCurrentActivity() {
    return currentActivity;
  }

  public Context getContext() {
    return instance != null ? instance.getApplicationContext() : null;
  }

  /**
   * Copies each non-empty id from config into AdConfig and keeps the existing id otherwise; a null
   * config changes nothing. Then either the aggregate manager alone or each of the three separate
   * ad SDKs is initialised, depending on whether aggregation is enabled.
   */
  public void initSdk(MobSdk config) {
    if(config != null) {
      if(!TextUtils.isEmpty(config.getKs_id())) {
        AdConfig.ksId = config.getKs_id();
      }
      if(!TextUtils.isEmpty(config.getTt_id())) {
        AdConfig.ttId = config.getTt_id();
      }
      if(!TextUtils.isEmpty(config.getTx_id())) {
        AdConfig.txId = config.getTx_id();
      }
    }
    if(AggregateAdManager.getInstance().isEnabled()) {
      AggregateAdManager.getInstance().init(getApplicationContext());
    } else {
      PrimaryAdSdk.getInstance().init(getApplicationContext());
      SecondaryAdSdk.getInstance().init(getApplicationContext());
      TertiaryAdSdk.getInstance().init(getApplicationContext());
    }
  }

  public void initEditor() {
    getEditor();
  }

  /**
   * The time is recorded before the ad check, so the return to the foreground can be measured even
   * while an ad is showing; only the GameService background hook is skipped in that case.
   */
  public final void onEnterBackground() {
    stopTimestamp = System.currentTimeMillis();
    if(AdDisplayState.getInstance().isAdShowing()) {
      return;
    }
    GameService.getInstance().onBackground();
  }

  public final void onEnterForeground() {
    // Example: a stop at 10000 ms followed by a start at 13500 ms gives a stopDuration of 3500.
    // With no recorded stop, the old duration stays as it was.
    if(stopTimestamp > 0) {
      stopDuration = System.currentTimeMillis() - stopTimestamp;
    }
  }

  public void putInt2(String key, int value) {
    // commit writes synchronously on the calling thread.
    getEditor().putInt(key, value).commit();
  }

  public void clearObservers() {
    if(dataObservable != null) {
      dataObservable.deleteObservers();
    }
  }

  public void setPrivacyAgreed(boolean enabled) {
  }

  public void markStopTime() {
    stopTimestamp = System.currentTimeMillis();
  }

  /**
   * Each newly created activity clears the measured background time.
   */
  @Override public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    stopDuration = 0;
  }

  @Override public void onActivityStarted(@NonNull Activity activity) {
    // Holds the most recently started activity; it is not cleared on stop or destroy.
    currentActivity = activity;
    startedCount++;
    if(startedCount == 1) {
      onEnterForeground();
    }
  }

  @Override public void onActivityResumed(@NonNull Activity activity) {
  }

  @Override public void onActivityPaused(@NonNull Activity activity) {
  }

  @Override public void onActivityStopped(@NonNull Activity activity) {
    startedCount--;
    // Only reaching exactly 0 marks the app as backgrounded.
    if(startedCount == 0) {
      onEnterBackground();
    }
  }

  @Override public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
  }

  @Override public void onActivityDestroyed(@NonNull Activity activity) {
  }

  @Override public void onCreate() {
    super.onCreate();
    // Set first so that getInstance returns this app for the rest of startup.
    instance = this;
    AppEnvironment.getInstance().init(getApplicationContext());
    try {
      // Each reflection failure is printed and startup continues.
      Reflector.install(this);
    } catch(ClassNotFoundException e) {
      e.printStackTrace();
    } catch(NoSuchFieldException e) {
      e.printStackTrace();
    } catch(IllegalAccessException e) {
      e.printStackTrace();
    } catch(NoSuchMethodException e) {
      e.printStackTrace();
    } catch(InvocationTargetException e) {
      e.printStackTrace();
    }
    // Opens the preferences file and editor eagerly.
    initEditor();
    GameService.getInstance().start();
    LocalStore.getInstance().load();
    // From here on, activity starts and stops drive the foreground and background tracking.
    registerActivityLifecycleCallbacks(this);
    // With a null config, the ad SDKs start with the ids already held in AdConfig.
    initSdk(null);
    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    // Analytics is configured with the app key from AdConfig and the channel reported by
    // ChannelManager.
    UMConfigure.init(getApplicationContext(), AdConfig.umengAppKey, ChannelManager.getInstance().getChannel(),
        UMConfigure.DEVICE_TYPE_PHONE, null);
    AppInitializer.getInstance().init(this);
    SdkClient.getInstance().init(this, "YOUR_APP_ID", "YOUR_APP_KEY", false);
    ChannelManager.getInstance().init(getApplicationContext());
  }

  @Override public void onTerminate() {
    // Android calls onTerminate only in emulated process environments; on real devices the process
    // is killed without it.
    super.onTerminate();
    clearObservers();
    unregisterActivityLifecycleCallbacks(this);
    CacheStore.getInstance().clear();
    stopTimestamp = 0;
    stopDuration = 0;
  }

  public void notifyObservers(Object event) {
    if(dataObservable != null) {
      dataObservable.post(event);
    }
  }
}
