package com.lanrovex.core.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.lanrovex.core.BaseVideoView;

/**
 * A muted video player drawn on a TextureView. There is one MediaPlayer per view, and prepared
 * tracks whether start() may be called.
 */
public class View extends BaseVideoView implements MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
    MediaPlayer.OnSeekCompleteListener,
    MediaPlayer.OnErrorListener,
    MediaPlayer.OnInfoListener,
    MediaPlayer.OnVideoSizeChangedListener, TextureView.SurfaceTextureListener
{
    public boolean looping;
    public MediaPlayer mediaPlayer;
    public boolean prepared;
    public Surface surface;
    public SurfaceTexture surfaceTexture;
    public PlaybackListener eventListener;

    public View(Context context, AttributeSet attributeSet)
    {
        this(context, attributeSet, 0);
    }

    public View(Context context, AttributeSet attributeSet, int i2)
    {
        super(context, attributeSet, i2);
        this.prepared = false;
        this.looping = false;
        setSurfaceTextureListener(this);
        createPlayer();
    }

    public final void createPlayer()
    {
        this.mediaPlayer = new MediaPlayer();
        // 3 is AudioManager.STREAM_MUSIC.
        this.mediaPlayer.setAudioStreamType(3);
        this.mediaPlayer.setOnPreparedListener(this);
        this.mediaPlayer.setOnCompletionListener(this);
        this.mediaPlayer.setOnBufferingUpdateListener(this);
        this.mediaPlayer.setOnSeekCompleteListener(this);
        this.mediaPlayer.setOnErrorListener(this);
        this.mediaPlayer.setOnInfoListener(this);
        this.mediaPlayer.setOnVideoSizeChangedListener(this);
        this.mediaPlayer.setLooping(this.looping);
        // The player starts muted on both channels.
        this.mediaPlayer.setVolume(0.0f, 0.0f);
    }

    public final void releasePlayer()
    {
        try
        {
            if (this.mediaPlayer != null)
            {
                // The completion and prepared listeners are detached before reset, so neither runs
                // against a player being torn down.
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

    /**
     * Releases the player, surface and texture, and drops the listener so no further callbacks
     * reach the activity.
     */
    public void releaseResources()
    {
        try
        {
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
        this.eventListener = null;
    }

    public void pausePlayback()
    {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null && mediaPlayer.isPlaying())
        {
            this.mediaPlayer.pause();
        }
    }

    public void resumePlayback()
    {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        // Calling start() before preparation finishes throws IllegalStateException, hence the
        // prepared check.
        if (mediaPlayer != null && this.prepared)
        {
            mediaPlayer.start();
        }
    }

    @Override public void onBufferingUpdate(MediaPlayer mediaPlayer, int i2)
    {
    }

    @Override public void onCompletion(MediaPlayer mediaPlayer)
    {
        // Cleared so resumePlayback cannot restart a clip that has finished.
        this.prepared = false;
        PlaybackListener playbackListener = this.eventListener;
        if (playbackListener != null)
        {
            playbackListener.onComplete();
        }
    }

    @Override public boolean onError(MediaPlayer mediaPlayer, int i2, int i3)
    {
        this.prepared = false;
        PlaybackListener playbackListener = this.eventListener;
        if (playbackListener != null)
        {
            playbackListener.onFailed();
            // Returning true marks the error as handled, so MediaPlayer does not also call
            // onCompletion.
            return true;
        }
        return true;
    }

    @Override public boolean onInfo(MediaPlayer mediaPlayer, int i2, int i3)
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
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i2, int i3)
    {
        // Only the first texture is kept. It is set back onto the view whenever the view has none.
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
            setSurfaceTexture(this.surfaceTexture);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture)
    {
        // Returning false keeps TextureView from releasing the texture while this view holds one.
        return this.surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i2, int i3)
    {
        super.setScaleMode(this.scaleMode);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture)
    {
    }

    @Override public void onVideoSizeChanged(MediaPlayer mediaPlayer, int i2, int i3)
    {
        super.setVideoSize(i2, i3);
        PlaybackListener playbackListener = this.eventListener;
        if (playbackListener != null)
        {
            playbackListener.onSizeChanged(i2, i3);
        }
        super.setScaleMode(this.scaleMode);
    }

    public void setLoop(boolean z)
    {
        this.looping = z;
        if (this.mediaPlayer != null)
        {
            this.mediaPlayer.setLooping(z);
        }
    }

    public void setOnEventListener(PlaybackListener playbackListener)
    {
        this.eventListener = playbackListener;
    }

    /**
     * Recreates the player if it was released. Any failure in setDataSource or prepareAsync is
     * reported through onFailed, including a second call without a reset. Playback begins in
     * onPrepared.
     */
    public void setPath(String str)
    {
        if (this.mediaPlayer == null)
        {
            createPlayer();
        }
        try
        {
            this.mediaPlayer.setDataSource(str);
            this.mediaPlayer.prepareAsync();
        }
        catch (Throwable unused)
        {
            PlaybackListener playbackListener = this.eventListener;
            if (playbackListener != null)
            {
                playbackListener.onFailed();
            }
        }
    }

    public interface PlaybackListener
    {
        void onComplete();

        void onSizeChanged(int width, int height);

        void onFailed();
    }
}
