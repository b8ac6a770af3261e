/*
 * Stand-in for minified OkHttp: an HTTP response (okhttp3.Response): y is its status code, B its body.
 */
package b4;

import okhttp3.Response;

public final class x_2 implements AutoCloseable {

    public final Response response;
    public final int y;
    public final y_2 B;

    public x_2(Response response) {
        this.response = response;
        this.y = response.code();
        this.B = response.body() == null ? null : new y_2(response.body());
    }

    @Override
    public void close() {
        response.close();
    }

    @Override
    public String toString() {
        return response.toString();
    }
}
