package app.util;

import android.text.Editable;
import android.text.TextWatcher;

import b.t.N;

import g.a.B;
import g.a.O;
import g.a.ga;
import g.a.ia;
import g.a.ka;
import g.a.p;

import java.util.concurrent.CancellationException;

/**
 * TextWatcher calls onTextChanged before afterTextChanged. So each edit cancels the running
 * workers before a new TextWorkerAfterChange is launched in scope.
 */
public final class DebouncedTextWatcher implements TextWatcher {

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    p job = this.job;
    if (job == null) {
      f.d.b.g_2.a("$this$cancelChildren");
      throw null;
    }
    // cancel every child coroutine of the debounce job
    ia parent = (ia) job;
    ka childrenBlock = new ka(parent, null);
    f.g.c_2 children = new f.g.c_2<>();
    children.a(N.a(childrenBlock, children, children));
    while (children.hasNext()) {
      ((ia) children.next()).a((CancellationException) null);
    }
  }

  @Override
  public void afterTextChanged(Editable s) {
    N.a(
        this.scope, null, null, new TextWorkerAfterChange(this, s, null), 3, null);
  }

  public DebouncedTextWatcher(long debounceMillis, f.d.a.b_2<? super String, f.l> worker) {
    if (worker == null) {
      f.d.b.g_2.a("worker");
      throw null;
    }
    this.debounceMillis = debounceMillis;
    this.callback = (f.d.a.b_2<String, f.l>) worker;
    // scope is built on job, so every worker launched in it is a child that onTextChanged can
    // cancel.
    this.job = new ga(null);
    this.scope = N.a(this.job.plus(O.a()));
  }

  public final p job;
  public final B scope;
  public final long debounceMillis;
  public final f.d.a.b_2<String, f.l> callback;
}
