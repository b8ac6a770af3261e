/*
 * Stand-in for minified OkHttp: a response body (okhttp3.ResponseBody).
 */
package b4;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class y_2 {

    private final ResponseBody body;

    public y_2(ResponseBody body) {
        this.body = body;
    }

    /**
     * The whole body as text.
     */
    public String e() throws IOException {
        return body.string();
    }
}
