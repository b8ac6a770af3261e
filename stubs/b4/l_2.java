/*
 * Stand-in for minified OkHttp: a form body from already-encoded names and values, handing on to
 * OkHttp 4.12.0's FormBody.
 */
package b4;

import java.util.List;

import okhttp3.FormBody;

public final class l_2 {

    public final FormBody body;

    public l_2(List<String> names, List<String> values) {
        this.body = new FormBody(names, values);
    }
}
