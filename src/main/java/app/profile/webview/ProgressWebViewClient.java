/*
 * Web view client that shows the fragment's progress indicator while a page loads and hides it
 * once loading finishes.
 */
package app.profile.webview;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ProgressWebViewClient extends WebViewClient {
  
  public final WebPageFragment fragment;
  
  public ProgressWebViewClient(WebPageFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    // INVISIBLE hides the indicator but keeps its layout space, so the surrounding views do not
    // shift.
    fragment.webProgress.setVisibility(View.INVISIBLE);
    super.onPageFinished(view, url);
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    fragment.webProgress.setVisibility(View.VISIBLE);
    super.onPageStarted(view, url, favicon);
  }
}
