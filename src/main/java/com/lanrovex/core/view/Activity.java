/*
 * Full-screen native ad screen. onCreate inflates the layout and sets a top inset; bindAd then
 * fills in the title, description, icon, logo or label, cover, an optional web page and an
 * optional muted video from the ad held by AdManager. The submit button calls onSubmitClick and
 * the close button finishes the screen. Video completion and failure are both passed to
 * finishVideo, with true marking a failure.
 */
package com.lanrovex.core.view;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanrovex.core.BaseAdActivity;

import lib.ads.common.AdInfo;
import lib.ads.common.AdManager;
import lib.ads.common.ImageLoader;
import lib.ads.common.R;
import lib.ads.common.RoundOutlineProvider;

public class Activity extends BaseAdActivity
{
    /**
     * Fills the layout from the current ad. With no ad the screen closes at once. Any exception
     * while binding ends binding with a warning, leaving only the views set so far.
     */
    @Override public void bindAd()
    {
        AdInfo ad = AdManager.getInstance().getCurrentAd();
        if (ad == null)
        {
            finish();
            return;
        }
        try
        {
            // StringBuilder rejects null, so a missing submit text ends binding here, before any
            // view is set.
            this.submitText = new StringBuilder(ad.getSubmitText()).toString();
            this.adExtra = new StringBuilder(ad.getExtra()).toString();
            FrameLayout container = findViewById(R.id.k_container);
            // 16:9 container spanning the screen width minus a 20dp margin
            int height = (AdManager.getInstance().getScreenWidth() - AdManager.getInstance().dp2px(getApplicationContext(), 20.0f)) * 9 / 16;
            // Example: a 1080 px wide screen where 20dp is 60 px gives (1080 - 60) * 9 / 16 = 573
            // px, since integer division drops the fraction.
            container.getLayoutParams().height = height;
            android.view.View rootContainer = findViewById(R.id.k_root_container);
            // R.id.u_submit must inflate as this package's TextView, not the platform one, or the
            // cast throws.
            this.submitView = findViewById(R.id.u_submit);
            android.widget.TextView titleView = findViewById(R.id.u_title);
            TextView describeView = findViewById(R.id.u_describe);
            ImageView iconView = findViewById(R.id.u_icon);
            android.widget.TextView labelView = findViewById(R.id.u_ad);
            ImageView logoView = findViewById(R.id.i_ad);
            ImageView coverView = findViewById(R.id.u_cover);
            this.submitView.setText(this.submitText);
            this.submitView.setOnClickListener(new android.view.View.OnClickListener()
            {
                @Override public void onClick(android.view.View view)
                {
                    Activity.this.onSubmitClick();
                }
            });
            // A logo image takes the place of the text label; the label is shown with the ad's
            // label text only when there is no logo URL.
            if (!TextUtils.isEmpty(ad.getLogoUrl()))
            {
                new ImageLoader().load(logoView, ad.getLogoUrl());
            }
            else
            {
                labelView.setVisibility(View.VISIBLE);
                labelView.setText(ad.getLabel());
            }
            // setOutlineProvider was added in API 21, so older versions skip the rounded outlines.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                iconView.setOutlineProvider(new RoundOutlineProvider(AdManager.getInstance().dp2px(getApplicationContext(), 12.0f)));
                rootContainer.setOutlineProvider(new RoundOutlineProvider(AdManager.getInstance().dp2px(getApplicationContext(), 6.0f)));
            }
            ImageView closeView = findViewById(R.id.u_close);
            closeView.setImageResource(R.drawable.lib_close);
            closeView.setOnClickListener(new android.view.View.OnClickListener()
            {
                @Override public void onClick(android.view.View view)
                {
                    Activity.this.finish();
                }
            });
            titleView.setText(ad.getTitle());
            describeView.setText(ad.getDescription());
            android.view.View streamContainer = findViewById(R.id.t_stream_container);
            WebView webView = findViewById(R.id.t_web_view);
            // The stream container is always shown. The web view inside it loads only when a web
            // URL is set; without one, the submit button gets its own background instead.
            streamContainer.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                streamContainer.setOutlineProvider(new RoundOutlineProvider(AdManager.getInstance().dp2px(getApplicationContext(), 22.0f)));
            }
            if (!TextUtils.isEmpty(ad.getWebUrl()))
            {
                webView.loadUrl(ad.getWebUrl());
            }
            else
            {
                this.submitView.setBackgroundResource(R.drawable.lib_submit_bg);
            }
            // The stream container pulses, with arguments 3.0 and 1000 ms, only when the flag
            // equals "1".
            if (!TextUtils.isEmpty(ad.getPulseFlag()) && "1".equals(ad.getPulseFlag()))
            {
                startPulse(streamContainer, 3.0f, 1000L);
            }
            new ImageLoader().load(iconView, ad.getIconUrl());
            // The cover URL is worked out by AdManager from the ad rather than read straight from
            // it.
            new ImageLoader().load(coverView, AdManager.getInstance().getCoverUrl(ad));
            // The player view stays hidden unless a video URL exists. The listener is set before
            // setPath, so a failure thrown inside setPath still reaches finishVideo(true).
            if (!TextUtils.isEmpty(ad.getVideoUrl()))
            {
                this.videoView = findViewById(R.id.media_view);
                this.videoView.setScaleMode(AdManager.getInstance().toScaleMode(ad.getScaleType()));
                this.videoView.setOnEventListener(new View.PlaybackListener()
                {
                    @Override public void onComplete()
                    {
                        Activity.this.finishVideo(false);
                    }

                    @Override public void onSizeChanged(int width, int height)
                    {
                    }

                    @Override public void onFailed()
                    {
                        Activity.this.finishVideo(true);
                    }
                });
                this.videoView.setVisibility(View.VISIBLE);
                this.videoView.setPath(ad.getVideoUrl());
            }
        }
        catch (Throwable th)
        {
            Log.w("Activity", "bind failed", th);
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.lib_activity_native);
        // bindAd looks up its views in this layout, so it only works once this content view has
        // been set.
        setTopInset(AdManager.getInstance().dp2px(getApplicationContext(), 20.0f));
    }
}
