/*
 * Sets up RxHttp's global OkHttp client. Cookies are stored in files under the external cache
 * directory, and connect, read and write timeouts are each 10 seconds. Responses are cached in a
 * second directory there, capped at 100000 bytes, and read from cache only when the network
 * request fails. Debug logging is turned on.
 */
package com.telrorix.oten.init;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

import okhttp3.OkHttpClient;

public class HttpInitializer {
    static {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .build();
    }

    public static void initHttp(Application application) {
        // Cookies are stored as files in the RxHttpCookie subdirectory.
        File cookieDir = new File(application.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cookieDir))
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .build();
        RxHttp.init(okHttpClient);
        RxHttp.setDebug(true, true);

        File cacheDir = new File(application.getExternalCacheDir(), "RxHttpCache");
        // Network comes first; the cache is read only if that request fails.
        RxHttpPlugins.setCache(cacheDir, 100000L, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // Requests that differ only in their "time" parameter share one cache entry.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }

}
