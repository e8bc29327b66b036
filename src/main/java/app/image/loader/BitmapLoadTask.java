/*
 * Decodes an image from a stream supplied by a StreamLoader on a worker thread and reports the
 * outcome through a SimpleFuture. run opens the stream twice: once so the Ion bitmap cache can
 * build decode options for the requested width and height, and once to decode. GIF data goes to
 * the loader's decodeGif when allowed, and everything else goes through IonBitmapCache.loadBitmap.
 * Any Exception or OutOfMemoryError completes the future with an error instead of escaping the
 * thread.
 */
package app.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.text.TextUtils;

import com.koushikdutta.async.future.SimpleFuture;
import com.koushikdutta.async.util.StreamUtility;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.ResponseServedFrom;

import com.koushikdutta.ion.bitmap.BitmapInfo;
import com.koushikdutta.ion.bitmap.IonBitmapCache;

import java.io.Closeable;
import java.io.InputStream;

public class
BitmapLoadTask implements Runnable {
    public final StreamLoader loader;
    public final Context context;
    public final String url;
    public final Ion request;
    public final int width, height;
    public final boolean allowGif;
    public final String cacheKey;
    /**
     * Completed by run with either a BitmapInfo or an exception.
     */
    public final SimpleFuture<BitmapInfo> callback;

    public BitmapLoadTask(StreamLoader loader, Context context, String url, Ion request, int width, int height, boolean allowGif, String cacheKey, SimpleFuture<BitmapInfo> callback) {
        this.loader = loader;
        this.context = context;
        this.url = url;
        this.request = request;
        this.width = width;
        this.height = height;
        this.allowGif = allowGif;
        this.cacheKey = cacheKey;
        this.callback = callback;
    }

    @Override
    public void run() {
        InputStream stream = null;
        try {
            stream = loader.openStream(context, url);
            // The options come from a first read of the stream; decoding needs a freshly opened one.
            BitmapFactory.Options opt = request.getBitmapCache().prepareBitmapOptions(stream, width, height);
            StreamUtility.closeQuietly(new Closeable[]{stream});

            // Taken from the options before decoding and kept in the result as the original size.
            Point originalSize = new Point(opt.outWidth, opt.outHeight);

            stream = loader.openStream(context, url);

            BitmapInfo result;
            // TextUtils.equals accepts null, so an unknown MIME type simply takes the plain bitmap
            // path.
            if (allowGif && TextUtils.equals("image/gif", opt.outMimeType)) {
                result = loader.decodeGif(cacheKey, originalSize, stream, opt);
            } else {
                Bitmap bitmap = IonBitmapCache.loadBitmap(stream, opt);
                if (bitmap == null)
                    throw new Exception("Bitmap failed to load");

                result = new BitmapInfo(
                        cacheKey,
                        opt.outMimeType,
                        bitmap,
                        originalSize
                );
            }
            result.servedFrom = ResponseServedFrom.LOADED_FROM_CACHE;
            callback.setComplete(null, result);
        } catch (final OutOfMemoryError e) {
            // OutOfMemoryError is an Error, not an Exception, so it is wrapped to fit the future's
            // error slot.
            callback.setComplete(new Exception(e), null);
        } catch (final Exception e) {
            callback.setComplete(e, null);
        } finally {
            // Runs on every path, so the last opened stream is closed even when decoding fails.
            StreamUtility.closeQuietly(new Closeable[]{stream});
        }
    }
}
