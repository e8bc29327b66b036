/*
 * Takes the Facebook Graph response for the logged-in user and starts the onboarding activity's
 * Facebook sign-up with the user's id, email and name.
 */
package app.onboarding;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import com.valsavia.onboarding.OnBoardingActivity;

import org.json.JSONObject;

public final class FacebookGraphCallback implements GraphRequest.GraphJSONObjectCallback {
  
  public final FacebookLoginCallback callbacks;
  
  public FacebookGraphCallback(FacebookLoginCallback callbacks) {
    this.callbacks = callbacks;
  }

  @Override
  public final void onCompleted(JSONObject jObject, GraphResponse response) {
    // getString throws JSONException for an absent field, and a null jObject throws too; the catch
    // turns either into a technical error.
    try {
      String email = jObject.getString("email");
      String id = jObject.getString("id");
      String fullname = jObject.getString("name");
      OnBoardingActivity activity = callbacks.activity;
      activity.performFbSignup(id, email, fullname);
    } catch (Exception e) {
      callbacks.activity.showTechnicalError();
    }
  }
}
