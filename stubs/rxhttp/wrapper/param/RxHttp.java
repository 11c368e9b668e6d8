package rxhttp.wrapper.param;

import okhttp3.OkHttpClient;

/**
 * Plain stand-in for RxHttp's RxHttp (RxHttp is not served): the app sends no request through it.
 */
public class RxHttp {
    /**
     * The client is dropped here, whereas RxHttp sends its requests through it.
     */
    public static void init(OkHttpClient okHttpClient) {
    }

    public static void setDebug(boolean debug, boolean segmentPrint) {
    }
}
