// Stand-in for the Kotlin runtime's callable type (kotlin.reflect.KCallable) that
// reflection.compat.CallableReference implements and holds.
package reflect;

public interface CallableElement {
}
