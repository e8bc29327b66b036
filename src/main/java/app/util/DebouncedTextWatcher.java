/*
 * Text watcher that restarts a coroutine on each edit. Every text change cancels the coroutines
 * already running under its job, and the finished edit launches a new TextWorkerAfterChange that
 * receives this watcher and the Editable. Android calls onTextChanged before afterTextChanged for
 * each edit, so after any edit only the coroutine launched for that edit is left running. All of
 * these coroutines run on the main dispatcher, under one job owned by the watcher.
 */
package app.util;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import java.util.concurrent.CancellationException;

public final class DebouncedTextWatcher implements TextWatcher {

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    CompletableJob job = this.job;
    if (job == null) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "$this$cancelChildren");
      throw null;
    }
    // cancel every child coroutine of the debounce job
    JobKt.cancelChildren(job, (CancellationException) null);
  }

  @Override
  public void afterTextChanged(Editable s) {
    BuildersKt.launch(
        this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TextWorkerAfterChange(this, s, null));
  }

  public DebouncedTextWatcher(long debounceMillis, kotlin.jvm.functions.Function1<? super String, kotlin.Unit> worker) {
    if (worker == null) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "worker");
      throw null;
    }
    this.debounceMillis = debounceMillis;
    this.callback = (kotlin.jvm.functions.Function1<String, kotlin.Unit>) worker;
    // The job has no parent, so cancelChildren can stop the launched coroutines while the job
    // itself stays active for later launches.
    this.job = JobKt.Job(null);
    this.scope = CoroutineScopeKt.CoroutineScope(this.job.plus(Dispatchers.getMain()));
  }

  public final CompletableJob job;
  public final CoroutineScope scope;
  public final long debounceMillis;
  public final kotlin.jvm.functions.Function1<String, kotlin.Unit> callback;
}
