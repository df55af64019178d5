/*
 * Binds to an Android service found by an action and category intent and forwards text queries to
 * it through the VoiceService binder interface. The constructor binds at once. The connection
 * callback stores the binder proxy, sets the bound flag and reports success to the listener, while
 * a false return from bindService reports failure. Both query methods run under the shared lock
 * and return RESULT_FAILURE while unbound. On any exception they clear the flag and bind again, so
 * a later query can succeed once the new connection arrives.
 */
package app.fenrinia;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import voiceservice.VoiceService;

public class ApiClient {
    public static final String CATEGORY_API = "com.bjbyhd.fenrinia.apiservice.category.API";
    /**
     * RESULT_FAILURE and RESULT_SUCCESS are passed to the listener and RESULT_FAILURE is returned
     * from failed queries; a successful query instead returns whatever the service returned.
     */
    public static final int RESULT_FAILURE = -1;
    public static final int RESULT_SUCCESS = 0;
    public static final String SERVICE_ACTION = "com.bjbyhd.fenrinia.apiservice";
    public Context context;
    public ServiceConnection connection;
    public VoiceService service;
    public boolean bound = false;
    public ConnectionListener listener = null;
    /**
     * Guards service, bound and listener, which the binder callbacks and the query methods both
     * read and write.
     */
    public final Object lock = new Object();

    /**
     * Receives the binding outcome for one bind call; a fresh instance is made for each bind.
     */
    class BinderConnection implements ServiceConnection {
        BinderConnection() {
        }

        @Override // android.content.ServiceConnection
        public void onServiceConnected(ComponentName name, IBinder binder) {
            synchronized (ApiClient.this.lock) {
                ApiClient.this.service = VoiceService.Stub.asInterface(binder);
                ApiClient.this.bound = true;
                if (ApiClient.this.listener != null) {
                    // The listener runs while the lock is held, so a query call from another
                    // thread waits until it returns.
                    ApiClient.this.listener.onResult(RESULT_SUCCESS);
                }
            }
        }

        @Override // android.content.ServiceConnection
        public void onServiceDisconnected(ComponentName name) {
            synchronized (ApiClient.this.lock) {
                ApiClient.this.service = null;
                // Dropping the listener means a later successful rebind is no longer reported to
                // anyone.
                ApiClient.this.listener = null;
                ApiClient.this.bound = false;
            }
        }
    }

    /**
     * The listener is stored before bind so that an immediate bindService failure can still be
     * reported to it.
     */
    public ApiClient(Context context, ConnectionListener connectionListener) {
        this.context = context;
        this.listener = connectionListener;
        bind();
    }

    public final void bind() {
        // A bind again after a failed query first lets go of the connection it replaces.
        if (this.connection != null) {
            this.context.unbindService(this.connection);
        }
        this.connection = new BinderConnection();
        Intent intent = new Intent(SERVICE_ACTION);
        intent.addCategory(CATEGORY_API);
        // A false return means no connection callback will follow, so the failure is reported here
        // instead.
        if (!this.context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE)) {
            Log.e("BoyhoodAPI", "failed to bind to service");
            ConnectionListener connectionListener = this.listener;
            if (connectionListener != null) {
                connectionListener.onResult(RESULT_FAILURE);
                return;
            }
            return;
        }
        Log.i("BoyhoodAPI", "successfully bound to service");
    }

    /**
     * Returns the service's result for the query, or RESULT_FAILURE when unbound or when the call
     * throws.
     */
    public int queryText(String query) {
        int result;
        synchronized (this.lock) {
            if (!this.bound) {
                Log.e("BoyhoodAPI", "service isn't started");
                return RESULT_FAILURE;
            }
            // Any failure marks the service as lost and binds again
            try {
                result = this.service.queryText(query);
            } catch (RemoteException e) {
                Log.e("BoyhoodAPI", "RemoteException");
                e.printStackTrace();
                // Clearing bound before rebinding makes later queries fail fast until
                // onServiceConnected sets it again.
                this.bound = false;
                bind();
                return RESULT_FAILURE;
            } catch (NullPointerException e) {
                Log.e("BoyhoodAPI", "NullPointerException");
                e.printStackTrace();
                this.bound = false;
                bind();
                return RESULT_FAILURE;
            } catch (IllegalStateException e) {
                Log.e("BoyhoodAPI", "IllegalStateException");
                e.printStackTrace();
                this.bound = false;
                bind();
                return RESULT_FAILURE;
            } catch (Exception e) {
                Log.e("BoyhoodAPI", "UnknowException");
                e.printStackTrace();
                this.bound = false;
                bind();
                return RESULT_FAILURE;
            }
        }
        return result;
    }

    /**
     * Same flow as queryText, calling queryTextRaw on the service, with the same rebind on any
     * exception.
     */
    public int queryTextRaw(String rawQuery) {
        int result;
        synchronized (this.lock) {
            if (!this.bound) {
                Log.e("BoyhoodAPI", "service isn't started");
                return RESULT_FAILURE;
            }
            try {
                result = this.service.queryTextRaw(rawQuery);
            } catch (RemoteException e) {
                Log.e("BoyhoodAPI", "RemoteException");
                e.printStackTrace();
                this.bound = false;
                bind();
                return RESULT_FAILURE;
            } catch (NullPointerException e) {
                Log.e("BoyhoodAPI", "NullPointerException");
                e.printStackTrace();
                this.bound = false;
                bind();
                return RESULT_FAILURE;
            } catch (IllegalStateException e) {
                Log.e("BoyhoodAPI", "IllegalStateException");
                e.printStackTrace();
                this.bound = false;
                bind();
                return RESULT_FAILURE;
            } catch (Exception e) {
                Log.e("BoyhoodAPI", "UnknowException");
                e.printStackTrace();
                this.bound = false;
                bind();
                return RESULT_FAILURE;
            }
        }
        return result;
    }

    /**
     * Told RESULT_SUCCESS when the service connects and RESULT_FAILURE when bindService returns
     * false.
     */
    public interface ConnectionListener {
        void onResult(int result);
    }
}
