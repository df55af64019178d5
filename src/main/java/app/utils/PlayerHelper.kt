/*
 * Creates ExoPlayer instances that stream over HTTP through one shared on-disk cache, and toggles
 * their playback. The cache factory is built on first request and kept in a file-level variable,
 * so every player made by getExoPlayer reads and fills the same cache.
 */
package app.utils

import android.content.Context
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

private var cacheFactory: DataSource.Factory? = null

fun getCacheFactory(context: Context): DataSource.Factory {
    if (cacheFactory == null) {
        // 512L * 1024 * 1024 = 536,870,912 bytes (512 MiB). Past that size, the least recently
        // used entries are evicted.
        val cache = SimpleCache(
            File(context.cacheDir, "videos"),
            LeastRecentlyUsedCacheEvictor(512L * 1024 * 1024),
            StandaloneDatabaseProvider(context)
        )
        cacheFactory = CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())
    }
    return cacheFactory!!
}

fun Context.getExoPlayer(listener: Player.Listener) =
    ExoPlayer.Builder(this)
        .setMediaSourceFactory(DefaultMediaSourceFactory(getCacheFactory(this))).build().also {
            // Keeps the CPU and Wi-Fi awake during playback, since media is streamed over the
            // network.
            it.setWakeMode(C.WAKE_MODE_NETWORK)
            it.addListener(listener)
        }

fun ExoPlayer.playOrPause(callback: (Boolean) -> Unit) {
    // The callback gets the state before the toggle, so true means the player is about to pause.
    callback(isPlaying)
    if (isPlaying)
        pause()
    else {
        // prepare() lets an idle player, for example one that was stopped or failed, load its
        // media again before playing.
        prepare()
        play()
    }
}
