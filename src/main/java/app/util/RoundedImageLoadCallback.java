/*
 * On success with a non-null bitmap, this callback sets the image view, passing the bitmap through
 * ImageUtils.roundCorners only when rounded is true. Errors and null bitmaps leave the view as it
 * was. onComplete is invoked after every load, success or not, so the caller learns that the load
 * finished either way.
 */
package app.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class RoundedImageLoadCallback implements com.koushikdutta.async.future.FutureCallback<Bitmap> {
    @Override
    public void onCompleted(Exception e, Bitmap bitmap) {
        if (e == null && bitmap != null) {
            Bitmap imageToShow = bitmap;
            if (this.rounded) {
                imageToShow = ImageUtils.roundCorners(bitmap);
            }
            this.imageView.setImageBitmap(imageToShow);
        }
        this.onComplete.invoke();
    }

    public RoundedImageLoadCallback(ImageView imageView, boolean rounded, kotlin.jvm.functions.Function0 onComplete) {
        this.imageView = imageView;
        this.rounded = rounded;
        this.onComplete = onComplete;
    }

    public final ImageView imageView;
    public final boolean rounded;
    public final kotlin.jvm.functions.Function0 onComplete;
}
