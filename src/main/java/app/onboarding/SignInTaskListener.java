package app.onboarding;

import c.e.a.a.k.OnCompleteListener;
import c.e.a.a.k.Task;
import c.e.b.d.AuthResult;
import c.e.b.d.Y;

import com.valsavia.onboarding.OnBoardingActivity;

import f.d.b.Intrinsics;

public final class SignInTaskListener <TResult> implements OnCompleteListener<AuthResult> {
  
  public final OnBoardingActivity activity;
  public final String userId;
  
  public SignInTaskListener(OnBoardingActivity activity, String userId) {
    this.activity = activity;
    this.userId = userId;
  }

  @Override
  public final void onComplete(Task<AuthResult> task) {
    // Signup with the stored userId runs only when the result holds a non-null user. Every other
    // outcome returns silently.
    if (task != null) {
      if (task.d()) {
        AuthResult authResult = task.getResult();
        Object user =
          authResult != null ? ((Y) authResult).a : null;
        if (user != null) {
          activity.presenter.fbSignup(userId);
          return;
        }
      }
      return;
    }
    // A null task throws.
    Intrinsics.a("task");
    throw null;
  }
}
