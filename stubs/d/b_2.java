// Stand-in for the obfuscated base of the app's small actions (d.b_2): a Runnable with a kind
// number whose run() does the action's m().
package d;

public abstract class b_2 implements Runnable {

    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    public abstract void m();

    @Override
    public final void run() {
        this.m();
    }
}
