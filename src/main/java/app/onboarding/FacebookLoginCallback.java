/*
 * Handles the outcome of a Facebook login for the onboarding activity. Cancel and error each show
 * a short toast. Success sends an asynchronous Graph "me" request, and its answer goes to
 * FacebookGraphCallback, which reads this object's activity field to perform the sign-up.
 */
package app.onboarding;

import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;

import com.facebook.login.LoginResult;
import com.valsavia.onboarding.OnBoardingActivity;

import app.util.ViewUtilsKt;

public final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
  
  public final OnBoardingActivity activity;
  
  public FacebookLoginCallback(OnBoardingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCancel() {
    ViewUtilsKt.showToast(activity, "facebook login cancelled");
  }

  @Override
  public void onError(FacebookException error) {
    ViewUtilsKt.showToast(activity, "facebook login error");
  }

  @Override
  public void onSuccess(LoginResult result) {
    // A null result ends the flow with no request and no message.
    if (result != null) {
      // Graph request for the logged-in user, using the login's access token
      GraphRequest request = GraphRequest.newMeRequest(result.getAccessToken(),
        new FacebookGraphCallback(this));
      Bundle parameters = new Bundle();
      // Request the user's id, name, email and picture
      parameters.putString("fields", "id,name,email,picture");
      request.setParameters(parameters);
      // executeAsync returns at once; the answer arrives later on the callback.
      request.executeAsync();
    }
  }
}
