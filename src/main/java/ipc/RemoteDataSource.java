/*
 * Lets a client ask another process for data of an int type, passing a DataCallback binder for the
 * answer. Proxy.getData packs the type and the callback's binder into a Parcel and transacts.
 * Stub.onTransact reads them back in the same order and calls the receiver's getData. Since
 * getData returns nothing, any result travels back through the callback rather than the reply.
 */
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the guard service: asked for data of a type, it answers through the callback
 * (the AIDL interface, written out).
 */
public interface RemoteDataSource extends IInterface {

    void getData(int type, DataCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements RemoteDataSource {
        /**
         * This token differs from the interface's package-qualified name, so client and service
         * must both use this exact string or enforceInterface rejects the call.
         */
        static final String DESCRIPTOR = "ipc.DataSource2";
        static final int TRANSACTION_getData = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static RemoteDataSource asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof RemoteDataSource) return (RemoteDataSource) local;
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_getData) {
                data.enforceInterface(DESCRIPTOR);
                int type = data.readInt();
                // The callback arrives as a raw binder, and asInterface wraps it in a DataCallback
                // proxy or yields null when the client sent no callback.
                getData(type, DataCallback.Stub.asInterface(data.readStrongBinder()));
                if (reply != null) reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements RemoteDataSource {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void getData(int type, DataCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(type);
                    // A null callback is sent as a null binder, which the receiving Stub turns
                    // back into null.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_getData, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
