package app.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class ImageLoadCallback<T> implements c.f.a.b.g_2<Bitmap> {
  @Override
  public void a(Exception e, Bitmap bitmap) {
    // The view changes only when there is no error and a bitmap arrived. rounded swaps in
    // ImageUtils.roundCorners output.
    if (e == null && bitmap != null) {
      Bitmap imageToShow = (Bitmap)bitmap;
      if(this.rounded) {
        imageToShow = ImageUtils.roundCorners(bitmap);
      }
      this.imageView.setImageBitmap(imageToShow);
    }

    // Runs after success and failure alike.
    this.onComplete.invoke();
  }

  public ImageLoadCallback(ImageView imageView, boolean rounded, f.d.a.a_2 onComplete) {
    this.imageView = imageView;
    this.rounded = rounded;
    this.onComplete = onComplete;
  }

  public final ImageView imageView;
  public final boolean rounded;
  public final f.d.a.a_2 onComplete;
}
