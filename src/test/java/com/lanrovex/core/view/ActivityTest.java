package com.lanrovex.core.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;

import com.fenridex.girls.R;
import com.lanrovex.core.BaseVideoView;

import lib.ads.common.AdInfo;
import lib.ads.common.AdManager;
import lib.game.common.ad.sdk.AdDisplayState;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ActivityTest
{
    /**
     * org.json accepts these unquoted keys and single quotes. iconUrl points at a file in the
     * source tree, so the icon can load from disk with no network.
     */
    static final String FULL = "{title:'T',description:'D',submitText:'Go',extra:'x',logoUrl:'l.png',webUrl:'https://example.com/w',pulseFlag:'1',videoUrl:'v.mp4',scaleType:'crop',"
        + "iconUrl:'file:src/main/res/drawable/lib_submit_bg.png'}";

    ActivityController<Activity> open(String json) throws Exception
    {
        AdManager.getInstance().setCurrentAd(json == null ? null : new AdInfo(new JSONObject(json)));
        return Robolectric.buildActivity(Activity.class).setup();
    }

    @Test public void bindsTheAdAndPlaysItsVideoMuted() throws Exception
    {
        // Registers v.mp4 with a 1000 ms duration and no preparation delay, so the shadow player
        // can prepare and play it. missing.mp4 is never registered, so it fails.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("v.mp4"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<Activity> controller = open(FULL);
        Activity activity = controller.get();
        // Runs posted main-thread work, so preparation and playback start before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdDisplayState.getInstance().isAdShowing());
        assertEquals("T D Go", text(activity, R.id.u_title) + " " + text(activity, R.id.u_describe) + " " + activity.submitView.getText());
        assertEquals(View.GONE, activity.findViewById(R.id.u_ad).getVisibility());
        int width = AdManager.getInstance().getScreenWidth() - AdManager.getInstance().dp2px(activity, 20);
        // The container height is 9/16 of the screen width less 20 dp. For example, a 320 px
        // screen at density 1 gives 300 px and a height of 168.
        assertEquals(width * 9 / 16, activity.findViewById(R.id.k_container).getLayoutParams().height);
        assertEquals("https://example.com/w", shadowOf((WebView) activity.findViewById(R.id.t_web_view)).getLastLoadedUrl());
        assertNull(activity.submitView.getBackground());
        assertNotNull(activity.findViewById(R.id.t_stream_container).getAnimation());
        View video = activity.videoView;
        assertEquals(BaseVideoView.SCALE_CROP, video.scaleMode);
        assertTrue(video.mediaPlayer.isPlaying());
        // A left volume of 0 means the video plays muted.
        assertEquals(0f, shadowOf(video.mediaPlayer).getLeftVolume(), 0f);
        video.setLoop(true);
        assertTrue(video.mediaPlayer.isLooping());
        // A 1x1 texture is enough for the view to build its surface.
        video.onSurfaceTextureAvailable(new SurfaceTexture(0), 1, 1);
        assertNotNull(video.surface);
        ImageView icon = activity.findViewById(R.id.u_icon);
        // The icon arrives from a background thread. The test polls up to 100 times at 20 ms
        // intervals, running main-thread posts each round.
        for (int i = 0; i < 100 && icon.getDrawable() == null; i++)
        {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(icon.getDrawable());

        controller.pause();
        assertFalse(video.mediaPlayer.isPlaying());
        controller.resume();
        // Completion is expected to end the video: the activity's field is cleared, the view is
        // gone and its texture is released.
        shadowOf(video.mediaPlayer).invokeCompletionListener();
        assertNull(activity.videoView);
        assertEquals(View.GONE, video.getVisibility());
        assertNull(video.surfaceTexture);
        activity.findViewById(R.id.u_close).performClick();
        assertTrue(activity.isFinishing());
        // Destroying the activity must lower the shared flag again.
        controller.destroy();
        assertFalse(AdDisplayState.getInstance().isAdShowing());
    }

    @Test public void plainAdShowsLabelAndButtonBackgroundAndOpensItsTarget() throws Exception
    {
        // pulseFlag '0' is expected to start no pulse animation. Without a videoUrl the media view
        // stays gone.
        Activity activity = open("{submitText:'Go',extra:'x',label:'AD',pulseFlag:'0'}").get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.u_ad).getVisibility());
        assertEquals("AD", text(activity, R.id.u_ad));
        assertNotNull(activity.submitView.getBackground());
        assertNull(activity.findViewById(R.id.t_stream_container).getAnimation());
        assertEquals(View.GONE, activity.findViewById(R.id.media_view).getVisibility());
        // The click must start a view intent whose data is the extra value.
        activity.submitView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("x", intent.getDataString());
    }

    @Test public void noAdClosesAndNullButtonTextStopsBindingAndFailedVideoLeavesTheCover() throws Exception
    {
        // With no current ad, the activity finishes itself during setup.
        assertTrue(open(null).get().isFinishing());
        Activity failed = open("{submitText:'Go',extra:'x',videoUrl:'missing.mp4'}").get();
        assertEquals(View.GONE, failed.findViewById(R.id.media_view).getVisibility());
        assertNull(failed.videoView);
        // A missing submitText is expected to stop binding early: the activity stays open, but the
        // title stays empty.
        Activity activity = open("{extra:'x',title:'T'}").get();
        assertFalse(activity.isFinishing());
        assertEquals("", text(activity, R.id.u_title));
    }

    static String text(Activity activity, int id)
    {
        // Casts to the platform TextView because this package declares a TextView of its own.
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }
}
