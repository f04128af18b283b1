// Stand-in for the Google Mobile Ads SDK's thread pools.
package adsutil;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ThreadPools {
    public static final Executor background = Executors.newSingleThreadExecutor();
    public static final Executor foreground = new Handler(Looper.getMainLooper())::post;
}
