package app.util;

/**
 * Use the shared INSTANCE. invoke has no side effect and only returns kotlin.Unit.INSTANCE.
 */
public final class EmptyCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }

    public EmptyCallback() {
        super(0);
    }
}
