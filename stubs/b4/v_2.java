/*
 * Stand-in for minified OkHttp: an HTTP request (okhttp3.Request).
 */
package b4;

import okhttp3.Request;

public final class v_2 {

    public final Request request;

    public v_2(Request request) {
        this.request = request;
    }
}
