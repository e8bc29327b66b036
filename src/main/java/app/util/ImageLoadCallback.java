/*
 * Image load callback that puts a successfully loaded bitmap into the image view, rounding its
 * corners first when rounded is set. On an error or a null bitmap the view is left unchanged, but
 * onComplete runs in every case.
 */
package app.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class ImageLoadCallback implements com.koushikdutta.async.future.FutureCallback<Bitmap> {
  @Override
  public void onCompleted(Exception e, Bitmap bitmap) {
    if (e == null && bitmap != null) {
      Bitmap imageToShow = bitmap;
      if(this.rounded) {
        imageToShow = ImageUtils.roundCorners(bitmap);
      }
      this.imageView.setImageBitmap(imageToShow);
    }

    this.onComplete.invoke();
  }

  public ImageLoadCallback(ImageView imageView, boolean rounded, kotlin.jvm.functions.Function0 onComplete) {
    this.imageView = imageView;
    this.rounded = rounded;
    this.onComplete = onComplete;
  }

  public final ImageView imageView;
  public final boolean rounded;
  public final kotlin.jvm.functions.Function0 onComplete;
}
