/*
 * Video view that plays through a MediaPlayer onto a TextureView surface, muted and non-looping by
 * default. setPath sets the source and prepares it asynchronously. onPrepared marks the player
 * ready, attaches a surface if a texture is already saved and starts playback.
 * onSurfaceTextureAvailable attaches the surface if preparation finished first, so either order
 * works. Completion, errors and size changes are passed to the PlaybackListener, the scale mode is
 * reapplied through the base class on size changes, and releaseResources tears down the player,
 * surface and texture and drops the listener.
 */
package com.lanrovex.core.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.lanrovex.core.BaseVideoView;

public class View extends BaseVideoView implements MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
    MediaPlayer.OnSeekCompleteListener,
    MediaPlayer.OnErrorListener,
    MediaPlayer.OnInfoListener,
    MediaPlayer.OnVideoSizeChangedListener, TextureView.SurfaceTextureListener
{
    /**
     * Kept on the view so a recreated player gets the same looping setting.
     */
    public boolean looping;
    public MediaPlayer mediaPlayer;
    /**
     * True from onPrepared until completion, error or release; resumePlayback and surface
     * attachment depend on it.
     */
    public boolean prepared;
    public Surface surface;
    /**
     * Texture saved at first availability and reused afterwards; onSurfaceTextureDestroyed keeps
     * it alive while it is held.
     */
    public SurfaceTexture surfaceTexture;
    public PlaybackListener eventListener;

    public View(Context context, AttributeSet attributeSet)
    {
        this(context, attributeSet, 0);
    }

    public View(Context context, AttributeSet attributeSet, int defStyleAttr)
    {
        super(context, attributeSet, defStyleAttr);
        this.prepared = false;
        this.looping = false;
        setSurfaceTextureListener(this);
        // The player exists from construction, so setPath works without a separate setup call.
        createPlayer();
    }

    public final void createPlayer()
    {
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        this.mediaPlayer.setOnPreparedListener(this);
        this.mediaPlayer.setOnCompletionListener(this);
        this.mediaPlayer.setOnBufferingUpdateListener(this);
        this.mediaPlayer.setOnSeekCompleteListener(this);
        this.mediaPlayer.setOnErrorListener(this);
        this.mediaPlayer.setOnInfoListener(this);
        this.mediaPlayer.setOnVideoSizeChangedListener(this);
        this.mediaPlayer.setLooping(this.looping);
        // Volume zero on both channels mutes playback.
        this.mediaPlayer.setVolume(0.0f, 0.0f);
    }

    public final void releasePlayer()
    {
        try
        {
            if (this.mediaPlayer != null)
            {
                // Listeners are detached before reset and release. Clearing prepared stops
                // resumePlayback from starting a released player. Any exception is swallowed.
                this.mediaPlayer.setOnCompletionListener(null);
                this.mediaPlayer.setOnPreparedListener(null);
                this.mediaPlayer.reset();
                this.mediaPlayer.release();
                this.mediaPlayer = null;
                this.prepared = false;
            }
        }
        catch (Exception unused)
        {
        }
    }

    public void releaseResources()
    {
        try
        {
            // Player errors are ignored so the surface and texture are still released.
            releasePlayer();
        }
        catch (Throwable th)
        {
        }
        if (this.surface != null)
        {
            this.surface.release();
            this.surface = null;
        }
        if (this.surfaceTexture != null)
        {
            this.surfaceTexture.release();
            this.surfaceTexture = null;
        }
        destroyDrawingCache();
        // Dropping the listener stops later player callbacks from reaching the activity.
        this.eventListener = null;
    }

    public void pausePlayback()
    {
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying())
        {
            this.mediaPlayer.pause();
        }
    }

    public void resumePlayback()
    {
        // MediaPlayer.start is only valid once the player is prepared, hence the flag check.
        if (this.mediaPlayer != null && this.prepared)
        {
            this.mediaPlayer.start();
        }
    }

    @Override public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent)
    {
    }

    @Override public void onCompletion(MediaPlayer mediaPlayer)
    {
        // Clearing prepared means resumePlayback will not restart a finished video.
        this.prepared = false;
        if (this.eventListener != null)
        {
            this.eventListener.onComplete();
        }
    }

    @Override public boolean onError(MediaPlayer mediaPlayer, int what, int extra)
    {
        this.prepared = false;
        if (this.eventListener != null)
        {
            this.eventListener.onFailed();
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra)
    {
        return false;
    }

    /**
     * A fresh Surface is made from the saved texture only once the player is prepared. If no
     * texture has arrived yet, playback starts without a surface until one arrives.
     */
    @Override public void onPrepared(MediaPlayer mediaPlayer)
    {
        this.prepared = true;
        if (this.surfaceTexture != null)
        {
            // The previous surface is released before a new one is built on the same texture.
            if (this.surface != null)
            {
                this.surface.release();
                this.surface = null;
            }
            this.surface = new Surface(this.surfaceTexture);
            mediaPlayer.setSurface(this.surface);
        }
        mediaPlayer.start();
    }

    @Override public void onSeekComplete(MediaPlayer mediaPlayer)
    {
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height)
    {
        // For the first texture, it is saved and a surface is attached now only if the player is
        // already prepared; otherwise onPrepared attaches it.
        if (this.surfaceTexture == null)
        {
            this.surfaceTexture = surfaceTexture;
            if (this.prepared)
            {
                this.surface = new Surface(surfaceTexture);
                this.mediaPlayer.setSurface(this.surface);
            }
        }
        else if (getSurfaceTexture() == null)
        {
            // A texture is already saved but the view has none, so the saved texture is put back
            // rather than the new one being adopted.
            setSurfaceTexture(this.surfaceTexture);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture)
    {
        // Returning false keeps the texture alive after destruction, which is what lets it be
        // reattached; it returns true only when no texture was saved.
        return this.surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height)
    {
        // Reapplies the current scale mode to the new view size.
        super.setScaleMode(this.scaleMode);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture)
    {
    }

    @Override public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height)
    {
        // The video size goes to the base class first, so the scale mode reapplied below uses the
        // new dimensions.
        super.setVideoSize(width, height);
        if (this.eventListener != null)
        {
            this.eventListener.onSizeChanged(width, height);
        }
        super.setScaleMode(this.scaleMode);
    }

    public void setLoop(boolean loop)
    {
        this.looping = loop;
        if (this.mediaPlayer != null)
        {
            this.mediaPlayer.setLooping(loop);
        }
    }

    public void setOnEventListener(PlaybackListener playbackListener)
    {
        this.eventListener = playbackListener;
    }

    public void setPath(String path)
    {
        // Recreates the player if releasePlayer has already dropped it.
        if (this.mediaPlayer == null)
        {
            createPlayer();
        }
        try
        {
            this.mediaPlayer.setDataSource(path);
            // prepareAsync returns at once; onPrepared or onError follows later on a player
            // callback.
            this.mediaPlayer.prepareAsync();
        }
        catch (Throwable unused)
        {
            // A bad path or player state is reported through onFailed before setPath returns.
            if (this.eventListener != null)
            {
                this.eventListener.onFailed();
            }
        }
    }

    /**
     * Callbacks for the end of playback, video size changes and failure, each raised from the
     * matching MediaPlayer callback or from setPath.
     */
    public interface PlaybackListener
    {
        void onComplete();

        void onSizeChanged(int width, int height);

        void onFailed();
    }
}
