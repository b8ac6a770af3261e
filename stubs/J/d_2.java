/*
 * Stand-in for minified code that holds two classes under one name, chosen by the constructor's
 * number: mode 1 is OkHttp's request builder (okhttp3.Request.Builder, x the URL), mode 12 reads a
 * JSON object into an AddressVO through Gson.
 */
package J;

import b4.l_2;
import b4.v_2;

import com.google.gson.Gson;

import kr.pe.legna.kodeposindonesia.vo.AddressVO;

import okhttp3.HttpUrl;
import okhttp3.Request;

public final class d_2 {

    private static final Gson GSON = new Gson();

    public HttpUrl x;
    private String method = "GET";
    private l_2 body;

    public d_2(int mode) {
    }

    public d_2 m(String method, l_2 body) {
        this.method = method;
        this.body = body;
        return this;
    }

    public v_2 a() {
        return new v_2(new Request.Builder().url(x).method(method, body == null ? null : body.body).build());
    }

    public Object i(String json) {
        return GSON.fromJson(json, AddressVO.class);
    }
}
