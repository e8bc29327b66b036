package app.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class RoundedImageLoadCallback<T> implements c.f.a.b.g_2<Bitmap> {
    @Override
    public void a(Exception e, Bitmap bitmap) {
        // The image is set only on success with a non-null bitmap.
        if (e == null && bitmap != null) {
            Bitmap imageToShow = bitmap;
            // When rounded is true, ImageUtils.roundCorners output replaces the raw bitmap.
            if (this.rounded) {
                imageToShow = ImageUtils.roundCorners(bitmap);
            }
            this.imageView.setImageBitmap(imageToShow);
        }
        // onComplete runs on every outcome, including errors and null bitmaps.
        this.onComplete.invoke();
    }

    public RoundedImageLoadCallback(ImageView imageView, boolean rounded, f.d.a.a_2 onComplete) {
        this.imageView = imageView;
        this.rounded = rounded;
        this.onComplete = onComplete;
    }

    public final ImageView imageView;
    public final boolean rounded;
    public final f.d.a.a_2 onComplete;
}
