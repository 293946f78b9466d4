/*
 * Robolectric tests of the AppGame application class. They cover startup wiring, behaviour when
 * the app goes to the background, int preferences, observers, ad SDK setup from server ids, and
 * onTerminate. Tests read shared singletons, so tearDown resets the ad-showing and aggregate flags
 * that some tests change.
 */
package com.fenridex.girls;

import static org.junit.Assert.*;

import android.app.Activity;

import com.fenridex.girls.user.data.MobSdk;

import java.util.ArrayList;
import java.util.List;

import lib.ads.common.AdManager;
import lib.game.common.ad.sdk.*;
import lib.game.common.channel.ChannelManager;
import lib.game.common.config.AdConfig;
import lib.game.common.service.GameService;
import lib.game.common.store.cache.CacheStore;
import lib.game.common.store.local.LocalStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppGameTest {
  AppGame app = (AppGame) RuntimeEnvironment.getApplication();
  List<Object> events = new ArrayList<>();

  @After public void tearDown() {
    AdDisplayState.getInstance().adShowing = false;
    AdConfig.aggregate = false;
  }

  /**
   * Expects startup to have set the instance, started GameService and given AdManager the
   * application. It also expects the channel to be "official" and the primary ad SDK to hold the
   * configured ks id.
   */
  @Test public void startUpRunsEachStep() {
    assertSame(app, AppGame.getInstance());
    assertTrue(GameService.getInstance().started);
    assertEquals(app, AdManager.getInstance().context);
    assertEquals("official", ChannelManager.getInstance().getChannel());
    assertEquals(AdConfig.ksId, PrimaryAdSdk.getInstance().appId);
  }

  @Test public void backgroundSavesLocalStoreUnlessAnAdShows() {
    LocalStore.getInstance().values.put("level", "3");
    ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
    // While an ad shows, stopping the last activity should still record the stop time but hold
    // back the LocalStore save.
    AdDisplayState.getInstance().adShowing = true;
    activity.pause().stop();
    assertTrue(app.stopTimestamp > 0);
    assertNull(LocalStore.getInstance().getPreferences().getString("level", null));

    AdDisplayState.getInstance().adShowing = false;
    // Backdating the stop by 3500 ms lets the test check getStopDuration without sleeping.
    app.stopTimestamp = System.currentTimeMillis() - 3500;
    activity.restart();
    assertTrue(app.getStopDuration() >= 3500);
    activity.stop();
    assertEquals("3", LocalStore.getInstance().getPreferences().getString("level", null));
    // Creating a fresh activity is expected to reset the stop duration to zero.
    Robolectric.buildActivity(Activity.class).create();
    assertEquals(0, app.getStopDuration());
  }

  @Test public void intPreferences() {
    app.putInt2("coins", 12);
    assertEquals(12, app.getSharedPreferences("com.fenridex.girls.a", 0).getInt("coins", 0));
    assertEquals(12, app.getInt2("coins", 5));
    // The expected 0 shows that a missing key does not return the passed default of 5.
    assertEquals(0, app.getInt2("missing", 5));
  }

  @Test public void observersGetEventsUntilCleared() {
    app.addObserver((observable, event) -> events.add(event));
    app.notifyObservers("win");
    app.clearObservers();
    app.notifyObservers("lose");
    assertEquals(List.of("win"), events);
  }

  @Test public void initSdkKeepsNullAndEmptyIdsAndSetsTheOthers() {
    String ttId = AdConfig.ttId;
    MobSdk sdk = new MobSdk();
    sdk.ks_id = "ks-1";
    sdk.tt_id = "";
    // An empty tt_id is expected to leave the configured ttId in place, while ks-1 reaches the
    // primary SDK.
    app.initSdk(sdk);
    assertEquals("ks-1", PrimaryAdSdk.getInstance().appId);
    assertEquals(ttId, SecondaryAdSdk.getInstance().appId);

    sdk.tx_id = "tx-2";
    AdConfig.aggregate = true;
    app.initSdk(sdk);
    // A null MobSdk must neither throw nor wipe the ids set by the earlier call.
    app.initSdk(null);
    assertEquals("tx-2", AggregateAdManager.getInstance().txId);
    assertEquals("ks-1", AggregateAdManager.getInstance().ksId);
    // With aggregate on, tx-2 is expected to reach the aggregate manager and not the tertiary SDK.
    assertNotEquals("tx-2", TertiaryAdSdk.getInstance().appId);
  }

  @Test public void onTerminateClearsTheState() {
    app.addObserver((observable, event) -> events.add(event));
    CacheStore.getInstance().cache.put("k", 1);
    app.stopTimestamp = 10;
    app.onTerminate();
    app.notifyObservers("e");
    // An activity started after onTerminate should leave startedCount at zero, which the last
    // assertion checks together with the cleared stop time.
    Robolectric.buildActivity(Activity.class).setup();
    assertTrue(events.isEmpty() && CacheStore.getInstance().cache.isEmpty());
    assertEquals(0, app.startedCount + app.stopTimestamp);
  }
}
