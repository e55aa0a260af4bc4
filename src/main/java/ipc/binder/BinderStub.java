package ipc.binder;

import android.os.Binder;
import android.os.IInterface;

/**
 * Service-side counterpart of BinderProxy. It adds only the version constant, 0.
 */
public abstract class BinderStub extends Binder implements RemoteInterface, IInterface {

    public static final int version = 0;
}
