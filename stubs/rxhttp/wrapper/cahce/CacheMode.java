package rxhttp.wrapper.cahce;

/**
 * Stand-in for RxHttp's CacheMode (RxHttp is not served): the cache mode that the app sets.
 */
public enum CacheMode {
    /** Ask the network, and read the cache when the request fails. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
