/*
 * Process-wide holder for the application context and the ad currently to be shown. It also has
 * helpers for screen sizes, the cover image and the video scale mode. init must run before
 * getScreenWidth, which reads the stored context.
 */
package lib.ads.common;

import android.content.Context;
import android.text.TextUtils;

import com.lanrovex.core.BaseVideoView;

public class AdManager
{
    public static AdManager instance;
    public Context context;
    public AdInfo currentAd;

    public static AdManager getInstance()
    {
        if (instance == null)
        {
            instance = new AdManager();
        }
        return instance;
    }

    public void init(Context context)
    {
        this.context = context;
    }

    public AdInfo getCurrentAd()
    {
        return this.currentAd;
    }

    public void setCurrentAd(AdInfo ad)
    {
        this.currentAd = ad;
    }

    public int getScreenWidth()
    {
        return this.context.getResources().getDisplayMetrics().widthPixels;
    }

    public int dp2px(Context context, float dp)
    {
        // Rounds to the nearest pixel: 20 dp at density 2.5 gives 50 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public String getCoverUrl(AdInfo ad)
    {
        // Falls back to the icon URL when the cover URL is null or empty.
        return TextUtils.isEmpty(ad.getCoverUrl()) ? ad.getIconUrl() : ad.getCoverUrl();
    }

    public int toScaleMode(String scaleType)
    {
        if ("fill".equals(scaleType))
        {
            return BaseVideoView.SCALE_FILL;
        }
        if ("crop".equals(scaleType))
        {
            return BaseVideoView.SCALE_CROP;
        }
        // Any other value, including null, gives fit.
        return BaseVideoView.SCALE_FIT;
    }
}
