// Stand-in for ExoPlayer's CacheUtil (com.google.android.exoplayer2.upstream.cache), which was removed
// in ExoPlayer 2.12 while this app still calls it: only the members this app calls, implemented on
// 2.14's CacheWriter / CacheDataSource / CacheKeyFactory.
package com.google.android.exoplayer2.upstream.cache;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CacheUtil {

    /** Receives caching progress: total request length (C.LENGTH_UNSET if unknown), bytes cached, bytes newly cached. */
    public interface ProgressListener {
        void onProgress(long requestLength, long bytesCached, long newBytesCached);
    }

    public static final CacheKeyFactory DEFAULT_CACHE_KEY_FACTORY = CacheKeyFactory.DEFAULT;

    private CacheUtil() {
    }

    /**
     * Caches the data of {@code dataSpec} into {@code cache}, reading what is missing from
     * {@code upstream}. Blocks until done; stops early once {@code isCanceled} becomes true.
     */
    public static void cache(
            DataSpec dataSpec,
            Cache cache,
            @Nullable CacheKeyFactory cacheKeyFactory,
            DataSource upstream,
            @Nullable ProgressListener progressListener,
            @Nullable AtomicBoolean isCanceled) throws IOException {
        CacheDataSource cacheDataSource = new CacheDataSource.Factory()
                .setCache(cache)
                .setCacheKeyFactory(cacheKeyFactory != null ? cacheKeyFactory : DEFAULT_CACHE_KEY_FACTORY)
                .setUpstreamDataSourceFactory(() -> upstream)
                .createDataSourceForDownloading();
        CacheWriter[] writer = new CacheWriter[1];
        CacheWriter.ProgressListener listener = (requestLength, bytesCached, newBytesCached) -> {
            if (progressListener != null) {
                progressListener.onProgress(requestLength, bytesCached, newBytesCached);
            }
            if (isCanceled != null && isCanceled.get() && writer[0] != null) {
                writer[0].cancel();
            }
        };
        writer[0] = new CacheWriter(cacheDataSource, dataSpec, /* temporaryBuffer= */ null, listener);
        // If cancelled before starting, this stub returns quietly, whereas ExoPlayer's
        // CacheUtil.cache throws InterruptedException.
        if (isCanceled != null && isCanceled.get()) {
            return;
        }
        writer[0].cache();
    }
}
