/*
 * Produces thumbnails for local video files: loadBitmap declines, by returning null, any URL not
 * starting with "file" or not of a recognised video type, and otherwise queues a
 * VideoThumbnailTask on Ion's bitmap executor and returns its still-pending future.
 */
package app.image.loader;

import android.content.Context;

import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.SimpleFuture;

import com.koushikdutta.ion.Ion;

import com.koushikdutta.ion.bitmap.BitmapInfo;

import com.koushikdutta.ion.loader.MediaFile;
import com.koushikdutta.ion.loader.SimpleLoader;

public class FileLoader extends SimpleLoader {
    @Override
    public Future<BitmapInfo> loadBitmap(Context context, Ion request, String cacheKey, String url, int width, int height, boolean allowGif) {
        if (!url.startsWith("file")) return null;

        // Only file URLs whose media type is accepted are handled here.
        MediaFile.MediaFileType info = MediaFile.getFileType(url);
        if (info == null || !MediaFile.isVideoFileType(info.fileType)) {
            return null;
        }

        SimpleFuture<BitmapInfo> callback = new SimpleFuture<>();
        // The task receives the detected media type, whose MIME string labels the result.
        Ion.getBitmapLoadExecutorService().execute(new VideoThumbnailTask(this, url, callback, width, height, cacheKey, info));
        return callback;
    }
}
