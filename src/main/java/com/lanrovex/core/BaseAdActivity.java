/*
 * Base for a full-screen ad screen. Creating it raises the shared AdDisplayState flag and
 * destroying it lowers the flag, so other code can check whether an ad is up. Subclasses implement
 * bindAd and may fill videoView, submitView, submitText and adExtra there. The video view follows
 * the activity: it resumes and pauses with it, and its resources are released when the video ends
 * or the activity is destroyed.
 */
package com.lanrovex.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.lanrovex.core.view.TextView;
import com.lanrovex.core.view.View;

import lib.game.common.ad.sdk.AdDisplayState;

public abstract class BaseAdActivity extends android.app.Activity
{
    public String submitText;
    public String adExtra;
    public TextView submitView;
    public View videoView;

    public abstract void bindAd();

    @Override public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Set right after the platform's onCreate, before any subclass code that follows its super
        // call.
        AdDisplayState.getInstance().adShowing = true;
    }

    @Override public void onPostCreate(Bundle bundle)
    {
        super.onPostCreate(bundle);
        // onPostCreate runs once onCreate and onStart have finished, so views a subclass built in
        // its own onCreate already exist when bindAd reads them.
        bindAd();
    }

    public void onSubmitClick()
    {
        // adExtra must be set before a click. Uri.parse throws on null, and startActivity throws
        // ActivityNotFoundException when nothing can open the link.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.adExtra)));
    }

    // The cover under the video view shows.
    public void finishVideo(boolean failed)
    {
        if (failed)
        {
            Log.w("BaseAdActivity", "video failed");
        }
        if (this.videoView != null)
        {
            this.videoView.releaseResources();
            this.videoView.setVisibility(android.view.View.GONE);
            // Clearing the field keeps onResume, onPause and onDestroy away from a released view,
            // and makes a second call do nothing.
            this.videoView = null;
        }
    }

    public void startPulse(android.view.View view, float percent, long duration)
    {
        // percent is the growth share, so 8 gives a peak scale of 1.08. Pivots at 0.5 of the
        // view's own size keep it centred.
        float scale = 1.0f + percent / 100.0f;
        ScaleAnimation pulse = new ScaleAnimation(1.0f, scale, 1.0f, scale,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // With REVERSE, each repeat plays the other way, so one grow plus one shrink takes the
        // whole duration. For example, 1000 ms gives 500 ms each way.
        pulse.setDuration(duration / 2);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        view.startAnimation(pulse);
    }

    public void setTopInset(int px)
    {
        // Only the top is padded. Any earlier padding on the other three sides is replaced with
        // zero.
        findViewById(android.R.id.content).setPadding(0, px, 0, 0);
    }

    @Override public void onResume()
    {
        super.onResume();
        if (this.videoView != null)
        {
            this.videoView.resumePlayback();
        }
    }

    @Override public void onPause()
    {
        super.onPause();
        if (this.videoView != null)
        {
            this.videoView.pausePlayback();
        }
    }

    @Override public void onDestroy()
    {
        super.onDestroy();
        if (this.videoView != null)
        {
            this.videoView.releaseResources();
        }
        // Lowered whether or not a video was shown, pairing with the set in onCreate.
        AdDisplayState.getInstance().adShowing = false;
    }
}
