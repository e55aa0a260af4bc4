/*
 * Base for serializable function objects. Its toString names the function type from the runtime
 * class's first generic interface.
 */
package reflection.compat;

import java.io.Serializable;
import java.lang.reflect.Type;

import runtime.Checks;

public abstract class FunctionBase implements Serializable {

    /**
     * The arity argument is accepted but not stored.
     */
    public FunctionBase(int arity) {
    }

    @Override
    public final String toString() {

        Class _class = this.getClass();
        ReflectionFactory.INSTANCE.getClass();
        Type[] genericInterfaces = _class.getGenericInterfaces();
        // The subclass must declare at least one interface, or this index throws
        // ArrayIndexOutOfBoundsException.
        String genericType = genericInterfaces[0].toString();

        final String PREFIX = "kotlin.jvm.functions.";
        if (genericType.startsWith(PREFIX)) {
            // For example, "kotlin.jvm.functions.Function1<…>" becomes "Function1<…>". Any other
            // interface name is returned unchanged.
            genericType = genericType.substring(PREFIX.length());
        }

        String method = genericType;
        Checks.checkNotNullValue(method, "renderLambdaToString(this)");
        return method;
    }
}
