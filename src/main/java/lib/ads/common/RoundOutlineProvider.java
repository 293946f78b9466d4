package lib.ads.common;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounds the view's outline by the radius, and clips the view to it.
 */
public class RoundOutlineProvider extends ViewOutlineProvider
{
    public int radius;

    public RoundOutlineProvider(int radius)
    {
        this.radius = radius;
    }

    @Override public void getOutline(View view, Outline outline)
    {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), this.radius);
        view.setClipToOutline(true);
    }
}
