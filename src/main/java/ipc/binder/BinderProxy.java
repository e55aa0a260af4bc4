package ipc.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class BinderProxy implements RemoteInterface, IInterface {

    public final IBinder remote;

    public BinderProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    // Sends the data parcel with the given transaction code and returns the reply;
    // the data parcel is always recycled.
    public final Parcel transact(Parcel parcel, int id) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(id, parcel, reply, 0);
            // If the remote side wrote an exception into the reply, readException throws it here.
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
        return reply;
    }
}
