/*
 * Reads the WebView default user agent string once and caches it in a static field for later
 * calls. getUserAgent in the Companion posts a UserAgentLoader to the main looper, which builds a
 * WebView on the main thread. The calling thread then blocks on a queue until the loader offers
 * either the real string or "undefined" after an exception. Whatever arrives is cached, so a
 * failed read is not retried.
 */
package com.pelrotor.android.device;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import java.util.concurrent.LinkedBlockingQueue;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserAgentProvider {
    /**
     * Shared by all callers and settable from outside; null means no value has been loaded yet.
     */
    @Nullable
    private static String cachedUserAgent;
    private static final String logTag;

    @Nullable
    public static final String getCachedUserAgent() {
        return cachedUserAgent;
    }

    public static final void setCachedUserAgent(@Nullable String userAgent) {
        cachedUserAgent = userAgent;
    }

    public static final String getTag() {
        return logTag;
    }

    // Reads the WebView user agent on the main thread and hands it over through the queue.
    private static final class UserAgentLoader implements Runnable {
        private final Context context;
        private final LinkedBlockingQueue<String> queue;

        @SuppressWarnings("deprecated")
        @Override
        public final void run() {
            try {
                String userAgent = (new WebView(this.context)).getSettings().getUserAgentString();
                // offer never blocks on this unbounded queue. If getUserAgentString returned null,
                // offer would throw NullPointerException and the catch would offer "undefined", so
                // each run offers exactly one value.
                this.queue.offer(userAgent);
            } catch (Exception e) {
                Log.e(UserAgentProvider.getTag(), String.valueOf(e.getMessage()));
                this.queue.offer("undefined");
            }

        }

        public UserAgentLoader(Context context, LinkedBlockingQueue<String> queue) {
            super();
            this.context = context;
            this.queue = queue;
        }
    }

    public static final class Companion {
        @NotNull
        public final String getUserAgent(@NotNull Context context) {
            try {
                Intrinsics.checkParameterIsNotNull(context, "context");
                if (UserAgentProvider.getCachedUserAgent() != null) {
                    String cached = UserAgentProvider.getCachedUserAgent();
                    if (cached == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    } else {
                        return cached;
                    }
                } else {
                    // The queue keeps the value from the main thread until this thread takes it, even
                    // when the loader runs first.
                    LinkedBlockingQueue<String> queue = new LinkedBlockingQueue<>();
                    (new Handler(Looper.getMainLooper())).post(new UserAgentLoader(context, queue));
                    // take blocks until the loader has run on the main thread; an interrupt ends
                    // the wait with InterruptedException, which the catch below rethrows
                    // unchanged.
                    UserAgentProvider.setCachedUserAgent(queue.take());
                    String loaded = UserAgentProvider.getCachedUserAgent();
                    if (loaded == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    } else {
                        return loaded;
                    }
                }
            } catch (Throwable thrown) {
                // sneakyThrow never returns; the throw here only lets the compiler treat this
                // branch as ending.
                throw sneakyThrow(thrown);
            }
        }

        private Companion() {
        }
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        // Rethrows checked exceptions such as InterruptedException without wrapping them.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Initialized before the static block below because of textual order, so the block can read
     * its class name; logTag becomes "Companion".
     */
    public static final Companion companion = new Companion(null);
    static {
        logTag = companion.getClass().getSimpleName();
    }
}
