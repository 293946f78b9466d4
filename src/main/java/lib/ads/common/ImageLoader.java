/*
 * Loads an image from a URL on a new thread per call, decodes it there, and posts the bitmap to
 * the main thread. Only the main thread may change the view.
 */
package lib.ads.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

// A failure leaves the view as it was.
public class ImageLoader
{
    public void load(final ImageView imageView, final String url)
    {
        new Thread(new Runnable()
        {
            @Override public void run()
            {
                // try-with-resources closes the stream whether decoding succeeds or throws.
                try (InputStream in = new URL(url).openStream())
                {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // decodeStream returns null for data it cannot decode. In that case nothing is
                    // posted and the view keeps its current image.
                    if (bitmap != null)
                    {
                        new Handler(Looper.getMainLooper()).post(new Runnable()
                        {
                            @Override public void run()
                            {
                                imageView.setImageBitmap(bitmap);
                            }
                        });
                    }
                }
                catch (Exception e)
                {
                }
            }
        }).start();
    }
}
