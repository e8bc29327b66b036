package app.util;

/**
 * Use the shared INSTANCE. invoke has no side effect and only returns f.l.a.
 */
public final class EmptyCallback extends f.d.b.h_2 implements f.d.a.a_2 {
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    @Override
    public final Object invoke() {
        return f.l.a;
    }

    public EmptyCallback() {
        super(0);
    }
}
