/*
 * Defines a one-method binder interface that delivers a text and a JSON string across processes.
 * Stub is the receiving side: it unpacks transaction code 1 and calls its own pushMessage, while
 * asInterface gives callers either that local object or a Proxy wrapping a remote binder. Proxy
 * writes the interface token and both strings into a parcel and sends transaction 1. When the
 * remote side does not handle the call, Proxy falls back to a process-wide default implementation.
 */
package app.push.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMlPushInterface extends IInterface {
    void pushMessage(String text, String json) throws RemoteException;

    abstract class Stub extends Binder implements IMlPushInterface {
        public Stub() {
            attachInterface(this, "com.obrovan.base.push.IMlPushInterface");
        }

        /**
         * Returns null for a null binder.
         */
        public static IMlPushInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface localInterface = obj.queryLocalInterface("com.obrovan.base.push.IMlPushInterface");
            // A local implementation is used directly; otherwise calls go through Proxy over the
            // binder.
            return (localInterface == null || !(localInterface instanceof IMlPushInterface)) ? new Proxy(obj) : (IMlPushInterface) localInterface;
        }

        public static IMlPushInterface getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Code INTERFACE_TRANSACTION is the interface-descriptor query, answered with the descriptor string.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                data.enforceInterface("com.obrovan.base.push.IMlPushInterface");
                // Strings are read in the same order Proxy writes them: text, then json.
                pushMessage(data.readString(), data.readString());
                reply.writeNoException();
                return true;
            } else if (code != INTERFACE_TRANSACTION) {
                // Any other code goes to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
            } else {
                reply.writeString("com.obrovan.base.push.IMlPushInterface");
                return true;
            }
        }

        public static class Proxy implements IMlPushInterface {
            /**
             * Process-wide fallback, shared by every Proxy, that is called when transact returns
             * false.
             */
            public static IMlPushInterface sDefaultImpl;
            public IBinder mRemote;

            public Proxy(IBinder obj) {
                this.mRemote = obj;
            }

            @Override // com.obrovan.base.push.IMlPushInterface
            public void pushMessage(String text, String json) throws RemoteException {
                Parcel dataParcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    dataParcel.writeInterfaceToken("com.obrovan.base.push.IMlPushInterface");
                    dataParcel.writeString(text);
                    dataParcel.writeString(json);
                    // A false result from transact means the remote side did not handle code 1,
                    // and only then, if a default implementation exists, does the call run
                    // locally. Otherwise readException rethrows any exception the remote side
                    // wrote into the reply.
                    if (this.mRemote.transact(1, dataParcel, reply, 0) || IMlPushInterface.Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        IMlPushInterface.Stub.getDefaultImpl().pushMessage(text, json);
                    }
                } finally {
                    // Both parcels go back to the pool even when transact or the fallback throws.
                    reply.recycle();
                    dataParcel.recycle();
                }
            }

            public IBinder asBinder() {
                return this.mRemote;
            }
        }
    }
}
