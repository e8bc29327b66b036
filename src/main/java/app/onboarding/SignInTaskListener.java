/*
 * Completion listener for a Firebase instance-ID task, built for one onboarding activity and user
 * id. When the task succeeds and yields a non-null token, it asks the activity's presenter to
 * register the device with that token.
 */
package app.onboarding;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import com.valsavia.onboarding.OnBoardingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SignInTaskListener implements OnCompleteListener<InstanceIdResult> {
  
  public final OnBoardingActivity activity;
  public final String userId;
  
  public SignInTaskListener(OnBoardingActivity activity, String userId) {
    this.activity = activity;
    this.userId = userId;
  }

  @Override
  public final void onComplete(Task<InstanceIdResult> task) {
    // The device is registered only when the request gave a token. Every other outcome returns
    // silently.
    if (task != null) {
      if (task.isSuccessful()) {
        InstanceIdResult result = task.getResult();
        // A null result gives a null token, which skips registration.
        String token =
          result != null ? result.getToken() : null;
        if (token != null) {
          activity.presenter.registerDevice(token);
          return;
        }
      }
      return;
    }
    // Reached only for a null task, where Kotlin's parameter check throws.
    Intrinsics.checkNotNullParameter(null, "task");
    throw null;
  }
}
