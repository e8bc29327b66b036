package app.util;

/**
 * Use the shared INSTANCE. invoke has no side effect and only returns f.l.a.
 */
public final class NoOpCallback extends f.d.b.h_2 implements f.d.a.a_2 {
  public static final NoOpCallback INSTANCE = new NoOpCallback();

  public NoOpCallback() {
    super(0);
  }

  @Override
    public final Object invoke() {
        return f.l.a;
    }
}
