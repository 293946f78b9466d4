/*
 * Tests the package's own TextView, which draws text with a stroke and can act as a marquee. It
 * also tests the package's video View, whose transform follows its scale mode.
 */
package com.lanrovex.core.view;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.*;

import com.fenridex.girls.R;
import com.lanrovex.core.BaseVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest
{
    Context context = RuntimeEnvironment.getApplication();

    @Test public void strokedTextReadsItsAttributesAndDrawsWithTheStroke()
    {
        TextView plain = new TextView(context, null);
        // 0.6 is the stroke width when no attribute sets one.
        assertEquals(0.6f, plain.strokeWidth, 0f);
        assertFalse(plain.isFocused());
        TextView view = new TextView(context, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.textStorkeWidth, "2.5").addAttribute(R.attr.textMarquee, "true").build());
        assertEquals(2.5f, view.strokeWidth, 0f);
        assertTrue(view.isFocused());
        view.setStrokeWidth(4f);
        // Drawing is expected to put the width from setStrokeWidth on the paint, with
        // fill-and-stroke style.
        view.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        assertEquals(4f, view.getPaint().getStrokeWidth(), 0f);
        assertEquals(Paint.Style.FILL_AND_STROKE, view.getPaint().getStyle());
    }

    @Test public void videoScalesTheFrameByItsMode()
    {
        View view = new View(context, null);
        view.layout(0, 0, 1000, 1000);
        // A 2000x1000 frame in a 1000x1000 view gives x by y scales of 1 by 0.5 for fit, 2 by 1
        // for crop and 1 by 1 for fill.
        view.onVideoSizeChanged(view.mediaPlayer, 2000, 1000);
        assertScale(view, 1f, 0.5f);
        view.setScaleMode(BaseVideoView.SCALE_CROP);
        assertScale(view, 2f, 1f);
        view.setScaleMode(BaseVideoView.SCALE_FILL);
        assertScale(view, 1f, 1f);
    }

    static void assertScale(View view, float x, float y)
    {
        float[] values = new float[9];
        // getTransform(null) allocates and returns a new matrix holding the current transform.
        view.getTransform(null).getValues(values);
        assertEquals(x, values[Matrix.MSCALE_X], 0.001f);
        assertEquals(y, values[Matrix.MSCALE_Y], 0.001f);
    }
}
