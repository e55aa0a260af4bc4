// Stand-in for the outside callback type that app.dispatch.Dispatcher delivers to.
package callback;

public interface Callback {
}
