/*
 * Base loader that decodes bitmaps from whatever stream openStream yields, doing the work
 * asynchronously through BitmapLoadTask; decodeGif is called back by that task for GIF images when
 * they are allowed.
 */
package app.image.loader;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.SimpleFuture;
import com.koushikdutta.async.util.StreamUtility;

import com.koushikdutta.ion.Ion;

import com.koushikdutta.ion.bitmap.BitmapInfo;

import com.koushikdutta.ion.gif.GifDecoder;
import com.koushikdutta.ion.gif.GifFrame;

import com.koushikdutta.ion.loader.SimpleLoader;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class StreamLoader extends SimpleLoader {

    /**
     * Yields null as written; BitmapLoadTask calls it twice per load and needs a new stream
     * positioned at the start each time.
     */
    public InputStream openStream(Context context, String url) throws IOException {
        return null;
    }

    @Override
    public Future<BitmapInfo> loadBitmap(Context context, Ion request, String cacheKey, String url, int width, int height, boolean allowGif) {
        SimpleFuture<BitmapInfo> callback = new SimpleFuture<>();
        // The returned callback starts incomplete and is completed later by the task running on
        // Ion's bitmap executor.
        Ion.getBitmapLoadExecutorService().execute(new BitmapLoadTask(this, context, url, request, width, height, allowGif, cacheKey, callback));
        return callback;
    }

    /**
     * Reads the whole stream into memory, decodes only the first frame as the still image, and
     * keeps the decoder on the result so later frames can be pulled from it.
     */
    public BitmapInfo decodeGif(String cacheKey, Point originalSize, InputStream stream, BitmapFactory.Options opt) throws IOException {
        GifDecoder decoder = new GifDecoder(ByteBuffer.wrap(StreamUtility.readToEndAsArray(stream)));
        GifFrame frame = decoder.nextFrame();
        BitmapInfo result = new BitmapInfo(cacheKey, opt.outMimeType, frame.image, originalSize);
        result.gifDecoder = decoder;
        return result;
    }
}
