// Stand-in for the Kotlin runtime's reflection factory; INSTANCE is the one the callers read.
package reflection.compat;

public class ReflectionFactory {

    public static final ReflectionFactory INSTANCE = new ReflectionFactory();
}
