/*
 * Gives the app one shared background thread pool and one shared main-thread Handler. Work goes to
 * the pool through getExecutor, and results can be sent back as messages whose object is an
 * XRichText.MainThreadTask, which mainHandler runs on the main looper.
 */
package ship.speak.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadHelper {
    public static final int MAX_TASKS = 100;

    public static final long KEEP_ALIVE_TIME = 10L;

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 processors this gives a maximum of 9 threads, while the core size below gives 5.
     */
    public static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;

    public static final int CORE_POOL_SIZE = CPU_COUNT + 1;

    public static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            // The counter starts at 1, so threads are named LoaderTask#1, LoaderTask#2 and so on,
            // even when several threads are made at once.
            return new Thread(r, "LoaderTask#" + threadNumber.getAndIncrement());
        }
    };
    /**
     * The keep-alive time of 10 is read in seconds.
     */
    public static final Executor EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), THREAD_FACTORY);
    // Runs tasks posted as message objects on the main thread
    public static Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any other message, or one with no object, is ignored.
            if (msg != null && msg.obj != null && msg.obj instanceof XRichText.MainThreadTask) {
                ((XRichText.MainThreadTask) msg.obj).onMainThread();
            }
        }
    };

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static Executor getExecutor() {
        return EXECUTOR;

    }
}
