package rxhttp;

import java.io.File;

import rxhttp.wrapper.cahce.CacheMode;

/**
 * Plain stand-in for RxHttp's RxHttpPlugins (RxHttp is not served): the app sends no request
 * through RxHttp, so no cache is kept.
 */
public class RxHttpPlugins {
    public static void setCache(File directory, long maxSize, CacheMode mode) {
    }

    /**
     * Ignored here, whereas RxHttp leaves these keys out of its cache keys.
     */
    public static void setExcludeCacheKeys(String... keys) {
    }
}
