/*
 * Stand-in for minified OkHttp: the URL builder (okhttp3.HttpUrl.Builder), handing on to OkHttp 4.12.0.
 */
package b4;

import okhttp3.HttpUrl;

public final class p_2 {

    private final HttpUrl.Builder builder = new HttpUrl.Builder();

    /**
     * Parses url, resolved against base where base is not null.
     */
    public p_2 d(HttpUrl base, String url) {
        builder.parse$okhttp(base, url);
        return this;
    }

    public HttpUrl a() {
        return builder.build();
    }
}
