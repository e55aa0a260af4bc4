package ipc.binder;

import android.os.IInterface;

/**
 * An interface reached through a binder: BinderStub on the service side, BinderProxy for a binder
 * living in another process.
 */
public interface RemoteInterface extends IInterface {
}
