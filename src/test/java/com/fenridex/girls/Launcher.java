/*
 * Runs under Robolectric as a test with no assertions, so its only output is the printed list of
 * views.
 */
package com.fenridex.girls;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;

import lib.ads.common.AdInfo;
import lib.ads.common.AdManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android would, opens the ad screen with the ad in the JSON file named by -Dad,
 * and prints its visible views.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
  @Test public void start() throws Exception {
    // Without -Dad, System.getProperty returns null and Paths.get throws.
    String json = new String(Files.readAllBytes(Paths.get(System.getProperty("ad"))));
    AdManager.getInstance().setCurrentAd(new AdInfo(new JSONObject(json)));
    print(Robolectric.buildActivity(com.lanrovex.core.view.Activity.class).setup().get().getWindow().getDecorView());
  }

  void print(View view) {
    // A view that is not visible hides its whole subtree, so the walk stops there.
    if(view.getVisibility() != View.VISIBLE) {
      return;
    }
    // Only views with a positive id are printed, by resource entry name, and text views add their
    // text in quotes. Views without an id are still descended into.
    if(view.getId() > 0) {
      String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
      System.out.println(view.getResources().getResourceEntryName(view.getId()) + text);
    }
    for(int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      print(((ViewGroup) view).getChildAt(i));
    }
  }
}
