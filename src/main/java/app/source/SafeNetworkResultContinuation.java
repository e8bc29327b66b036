/*
 * Saved state for a suspended BaseSource.safeNetworkResult call; label records where to continue,
 * and L$0 to L$2 keep its locals between suspensions.
 */
package app.source;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.valsavia.framework.source.BaseSource", f = "BaseSource.kt", l = {24}, m = "safeNetworkResult")
public final class SafeNetworkResultContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public int label;
    public Object result;
    public final BaseSource this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit marks a resumption, so safeNetworkResult continues from label with this
        // continuation and the stored result instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.safeNetworkResult(null, null, this);
    }

    public SafeNetworkResultContinuation(BaseSource baseSource, Continuation continuation) {
        super(continuation);
        this.this$0 = baseSource;
    }
}
