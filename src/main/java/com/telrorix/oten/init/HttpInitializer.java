package com.telrorix.oten.init;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import l.e_2;
import l.f.i.p;

import okhttp3.OkHttpClient;

public class HttpInitializer {
    static {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .build();
    }

    /**
     * Cookies live under the external cache dir, and connect, read and write each time out after
     * 10 seconds.
     */
    public static void initHttp(Application application) {
        // getExternalCacheDir() can return null, and then this becomes a path relative to the
        // working directory.
        File cookieDir = new File(application.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new l.f.e.a(cookieDir))
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .build();
        p.m(okHttpClient);
        p.p(true, true);

        File cacheDir = new File(application.getExternalCacheDir(), "RxHttpCache");
        e_2.h(cacheDir, 100000L, l.f.b.b.REQUEST_NETWORK_FAILED_READ_CACHE);
        e_2.j("time");
    }

}
