/*
 * Holds what identifies a callable: an optional receiver, the declaring Java class, a name and a
 * signature, together with a topLevel flag. That flag decides how kotlinClass wraps the owner. The
 * reflected field is transient, so it is left out when the object is serialized.
 */
package reflection.compat;

import java.io.Serializable;

import reflect.CallableElement;

public abstract class CallableReference implements CallableElement, Serializable {

    public final Object receiver;

    public final String name;
    public final String signature;

    public transient CallableElement reflected;
    /**
     * May be null, and then kotlinClass returns null.
     */
    public final Class owner;
    public final boolean topLevel;

    public CallableReference(
            Object receiver,
            Class owner,
            String name,
            String signature,
            boolean topLevel
    ) {
        this.receiver = receiver;

        this.owner = owner;
        this.name = name;
        this.signature = signature;

        this.topLevel = topLevel;
    }

    /**
     * A null owner gives null. topLevel false wraps the owner in a ClassReference, and true wraps
     * it in a PackageReference.
     */
    public final ReflectClass kotlinClass() {
        Class cls = this.owner;
        ReflectClass out;
        if (cls == null) {
            out = null;
        } else {
            if (!this.topLevel) {
                ReflectionFactory.INSTANCE.getClass();
                out = new ClassReference(cls);
            } else {
                ReflectionFactory.INSTANCE.getClass();
                out = new PackageReference(cls);
            }
        }
        return out;
    }
}
