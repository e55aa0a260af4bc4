/*
 * Wraps a Java Class as a ReflectClass. Equality and hashing both come from the wrapped class, so
 * two references to the same class are equal.
 */
package reflection.compat;

import runtime.Checks;

public final class ClassReference implements ReflectClass {

    public final Class jClass;

    public ClassReference(Class jClass) {
        // A null class is rejected here, which lets hashCode and toString use jClass without their
        // own null checks.
        Checks.checkNotNullParameter(jClass, "jClass");
        this.jClass = jClass;
    }

    @Override
    public final Class jClass() {
        return this.jClass;
    }

    @Override
    public final boolean equals(Object other) {
        // Only another ClassReference can be equal, even if some other ReflectClass wraps the same
        // class.
        if (other instanceof ClassReference) {
            Class jClass1 = ((ClassReference) other).jClass;
            Class localJClass = this.jClass;
            return Checks.areEqual(localJClass, jClass1);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.jClass.hashCode();
    }

    @Override
    public final String toString() {
        return jClass.toString() + " (Kotlin reflection is not available)";
    }
}
