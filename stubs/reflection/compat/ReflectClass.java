// Stand-in for the Kotlin runtime's class-based declaration container: jClass() is the Java class.
package reflection.compat;

public interface ReflectClass {

    Class jClass();
}
