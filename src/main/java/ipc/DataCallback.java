/*
 * Carries a single string result back across processes over Binder. The Stub is the receiving
 * side: it unpacks the TRANSACTION_onDataResult code and calls onDataResult. The Proxy is the
 * calling side: it packs the string into a Parcel and sends it to the remote binder. asInterface
 * chooses between the two.
 */
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback through which the guard service hands back its data (the AIDL interface, written out).
 */
public interface DataCallback extends IInterface {

    void onDataResult(String data) throws RemoteException;

    abstract class Stub extends Binder implements DataCallback {
        /**
         * Both sides write and check this token, and a caller using a different string makes
         * enforceInterface throw SecurityException.
         */
        static final String DESCRIPTOR = "ipc.DataCallback";
        static final int TRANSACTION_onDataResult = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static DataCallback asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // In the same process the binder is the Stub itself, so it is returned directly and
            // calls skip parceling.
            if (local instanceof DataCallback) return (DataCallback) local;
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_onDataResult) {
                data.enforceInterface(DESCRIPTOR);
                onDataResult(data.readString());
                // reply is null for a one-way transaction, so there is nothing to write.
                if (reply != null) reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements DataCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onDataResult(String result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(result);
                    // Flags 0 makes the call synchronous: it blocks until the receiver's
                    // onDataResult returns, and readException then rethrows any exception it
                    // reported.
                    remote.transact(TRANSACTION_onDataResult, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
