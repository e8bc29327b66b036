/*
 * Holds the suspended state of BaseSource.safeNetworkCall: label tracks the resume point, and the
 * L$ fields keep its locals across suspension.
 */
package app.source;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.valsavia.framework.source.BaseSource", f = "BaseSource.kt", l = {12}, m = "safeNetworkCall")
public final class SafeNetworkCallContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public int label;
    public Object result;
    public final BaseSource this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells safeNetworkCall it is being resumed with this object rather
        // than called fresh, so it reuses the saved state instead of creating new state.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.safeNetworkCall(null, null, this);
    }

    public SafeNetworkCallContinuation(BaseSource baseSource, Continuation continuation) {
        super(continuation);
        this.this$0 = baseSource;
    }
}
