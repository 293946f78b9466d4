/*
 * TextureView that remembers the video's size and turns a scale mode into a transform matrix.
 * setVideoSize must be called first. setScaleMode applies a matrix only once both the video and
 * the view have a positive size, and otherwise just stores the mode for a later call.
 */
package com.lanrovex.core;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * Fit shows the whole frame, fill stretches it over the view, crop covers the view.
 */
public class BaseVideoView extends TextureView
{
    public static final int SCALE_FIT = 0;
    public static final int SCALE_FILL = 1;
    public static final int SCALE_CROP = 2;

    public int scaleMode = SCALE_FIT;
    public int videoWidth;
    public int videoHeight;

    public BaseVideoView(Context context, AttributeSet attributeSet, int defStyleAttr)
    {
        super(context, attributeSet, defStyleAttr);
    }

    public void setVideoSize(int width, int height)
    {
        this.videoWidth = width;
        this.videoHeight = height;
    }

    public void setScaleMode(int mode)
    {
        this.scaleMode = mode;
        int width = getWidth();
        int height = getHeight();
        // With any size unknown the ratios below would divide by zero. The mode is still stored,
        // so a later call can apply it.
        if (this.videoWidth <= 0 || this.videoHeight <= 0 || width <= 0 || height <= 0)
        {
            return;
        }
        // The texture starts stretched over the view.
        float fit = Math.min((float) width / this.videoWidth, (float) height / this.videoHeight);
        float cover = Math.max((float) width / this.videoWidth, (float) height / this.videoHeight);
        // Example: a 2000x1000 video in a 1000x1000 view has fit 0.5 and cover 1. Fit then scales
        // x by 1 and y by 0.5, while crop scales x by 2 and y by 1, centred on the view.
        float scale = mode == SCALE_CROP ? cover : fit;
        Matrix matrix = new Matrix();
        // Fill keeps the identity matrix, so the texture stays stretched to the view's exact size.
        if (mode != SCALE_FILL)
        {
            matrix.setScale(this.videoWidth * scale / width, this.videoHeight * scale / height, width / 2.0f, height / 2.0f);
        }
        setTransform(matrix);
    }
}
