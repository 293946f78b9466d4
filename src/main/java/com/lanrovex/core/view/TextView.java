/*
 * TextView that draws each glyph both filled and stroked, which thickens it. The stroke width
 * comes from the textStorkeWidth attribute, with 0.6 as the default. An optional marquee mode
 * makes the view report itself focused.
 */
package com.lanrovex.core.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import lib.ads.common.R;

@SuppressLint("AppCompatCustomView")
public class TextView extends android.widget.TextView
{
    /**
     * Stroke width in pixels, applied to the text paint on every draw.
     */
    public float strokeWidth;
    public boolean marquee;

    public TextView(Context context, AttributeSet attributeSet)
    {
        this(context, attributeSet, 0);
    }

    public TextView(Context context, AttributeSet attributeSet, int defStyleAttr)
    {
        super(context, attributeSet, defStyleAttr);
        this.strokeWidth = 0.6f;
        if (attributeSet != null)
        {
            // Styled attributes are read only when an AttributeSet is given, as in XML inflation,
            // and the TypedArray is recycled once it has been read.
            TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.TextView);
            this.strokeWidth = attributes.getFloat(R.styleable.TextView_textStorkeWidth, this.strokeWidth);
            this.marquee = attributes.getBoolean(R.styleable.TextView_textMarquee, false);
            attributes.recycle();
        }
    }

    // Reporting focus lets the marquee scroll without real focus
    @Override public boolean isFocused()
    {
        return this.marquee;
    }

    @Override public void onDraw(Canvas canvas)
    {
        // The paint is set on every draw so the stored width always applies; FILL_AND_STROKE also
        // outlines each filled glyph, so a larger width gives bolder text.
        TextPaint paint = getPaint();
        paint.setStrokeWidth(this.strokeWidth);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        super.onDraw(canvas);
    }

    public void setStrokeWidth(float width)
    {
        this.strokeWidth = width;
        // invalidate schedules a redraw so the new width shows.
        invalidate();
    }
}
