// Stand-in for the Kotlin runtime's package reference: a ReflectClass for the class that holds a
// package's top-level members; two are equal when they refer to the same class.
package reflection.compat;

public final class PackageReference implements ReflectClass {

    public final Class jClass;

    public PackageReference(Class jClass) {
        this.jClass = jClass;
    }

    @Override
    public Class jClass() {
        return this.jClass;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PackageReference && this.jClass.equals(((PackageReference) other).jClass);
    }

    @Override
    public int hashCode() {
        return this.jClass.hashCode();
    }
}
