/*
 * Stand-in for the binder interface of a screen reader's API service (voiceservice.VoiceService),
 * which no registry serves: the interface as an AIDL client has it, with a Stub and a Proxy that
 * transacts over the service's IBinder. The descriptor is the interface's name and the methods are
 * numbered in the order below.
 */
package voiceservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface VoiceService extends IInterface {
    int queryText(String query) throws RemoteException;

    int queryTextRaw(String rawQuery) throws RemoteException;

    abstract class Stub extends Binder implements VoiceService {
        private static final String DESCRIPTOR = "voiceservice.VoiceService";
        static final int TRANSACTION_queryText = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_queryTextRaw = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local object when the binder lives in this process, otherwise a Proxy over it.
         */
        public static VoiceService asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof VoiceService) return (VoiceService) local;
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements VoiceService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public int queryText(String query) throws RemoteException {
                return transact(TRANSACTION_queryText, query);
            }

            @Override
            public int queryTextRaw(String rawQuery) throws RemoteException {
                return transact(TRANSACTION_queryTextRaw, rawQuery);
            }

            private int transact(int code, String text) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(text);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
