package kotlin.jvm.functions;

/** Test fixture: the generic interface a compiled Kotlin lambda of one argument implements. */
public interface Function1<P, R> {
    R invoke(P p);
}
