package ipc.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Service-side counterpart of BinderProxy. It adds the version constant, 0, and fromBinder.
 */
public abstract class BinderStub extends Binder implements RemoteInterface, IInterface {

    public static final int version = 0;

    /**
     * Gives the interface behind a binder: null for null, the binder's own interface when it lives
     * in this process and is a RemoteInterface, and otherwise a BinderProxy that transacts with it.
     */
    public static RemoteInterface fromBinder(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local;
        try {
            local = binder.queryLocalInterface(binder.getInterfaceDescriptor());
        } catch (RemoteException e) {
            // A binder that cannot even name its interface is not local; the proxy reports the
            // failure on its first transaction.
            local = null;
        }
        if (local instanceof RemoteInterface) {
            return (RemoteInterface) local;
        }
        return new BinderProxy(binder);
    }
}
