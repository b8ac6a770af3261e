/*
 * Stand-in for minified OkHttp: one call of a request on a client (okhttp3.Call).
 */
package f4;

import b4.t_2;
import b4.v_2;

import okhttp3.Call;

public final class j_2 {

    public final Call call;

    public j_2(t_2 client, v_2 request) {
        this.call = client.newCall(request.request);
    }
}
