/*
 * Produces a still frame for a local video file on a worker thread and completes a SimpleFuture
 * with it or with the failure. run turns the file URI into a path, grabs a frame with
 * MediaMetadataRetriever or, on devices whose manufacturer string contains samsung, with
 * ThumbnailUtils. It then shrinks frames that are far larger than the requested bounds and labels
 * the result with the detected MIME type.
 */
package app.image.loader;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.koushikdutta.async.future.SimpleFuture;

import com.koushikdutta.ion.ResponseServedFrom;

import com.koushikdutta.ion.bitmap.BitmapInfo;

import com.koushikdutta.ion.loader.MediaFile;

import java.io.File;
import java.net.URI;

public class VideoThumbnailTask implements Runnable {
    public final String uri;
    public final SimpleFuture<BitmapInfo> callback;
    public final int maxWidth, maxHeight;
    public final String cacheKey;
    public final MediaFile.MediaFileType info;

    public VideoThumbnailTask(FileLoader fileLoader, String url, SimpleFuture<BitmapInfo> callback, int maxWidth, int maxHeight, String cacheKey, MediaFile.MediaFileType info) {
        this.uri = url;
        this.callback = callback;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.cacheKey = cacheKey;
        this.info = info;
    }

    @Override
    public void run() {

        try {
            // A malformed or non-file URI fails the callback like any other load error.
            File cacheFile = new File(URI.create(uri));

            // A cancelled request stops here without completing the future and before any decoding
            // work.
            if (callback.isCancelled()) return;
            Bitmap thumb;
            String manufacturer = android.os.Build.MANUFACTURER;
            if (!manufacturer.toLowerCase().contains("samsung")) {

                String targetPath = cacheFile.getAbsolutePath();

                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(targetPath);
                    thumb = retriever.getFrameAtTime();
                } finally {
                    // release is wrapped so a failure there cannot replace the frame already
                    // obtained or the exception already in flight.
                    try {
                        retriever.release();
                    } catch (Exception ignore) {
                    }
                }
            } else {
                thumb = ThumbnailUtils.createVideoThumbnail(cacheFile.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
            }

            if (thumb == null) {
                throw new Exception("video bitmap failed to load");
            }
            // Recorded before scaling so the result reports the frame's true size.
            Point originalSize = new Point(thumb.getWidth(), thumb.getHeight());

            // Only frames more than twice the requested size are scaled down.
            if (thumb.getWidth() > maxWidth * 2 && thumb.getHeight() > maxHeight * 2) {
                // Worked example: a 1920x1080 frame with a 320x240 request passes the twice-size
                // test (1920 > 640, 1080 > 480); scale = min(0.1667, 0.2222) = 0.1667, giving
                // about 320x180, which keeps the aspect ratio within both bounds.
                float scale = Math.min(maxWidth / (float)thumb.getWidth(), maxHeight / (float)thumb.getHeight());
                // A zero scale arises when a requested bound is zero and would otherwise ask for
                // an empty bitmap.
                if (scale != 0) {
                    thumb = Bitmap.createScaledBitmap(thumb, (int) (thumb.getWidth() * scale), (int) (thumb.getHeight() * scale), true);
                }
            }

            BitmapInfo result = new BitmapInfo(
                    cacheKey,
                    info.mimeType,
                    thumb,
                    originalSize
            );
            result.servedFrom = ResponseServedFrom.LOADED_FROM_CACHE;
            callback.setComplete(null, result);
        } catch (OutOfMemoryError e) {
            callback.setComplete(new Exception(e), null);
        } catch (Exception e) {
            callback.setComplete(e, null);
        }
    }
}
