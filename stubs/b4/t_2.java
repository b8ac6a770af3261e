/*
 * Stand-in for minified OkHttp: the HTTP client (okhttp3.OkHttpClient), handing on to OkHttp 4.12.0.
 */
package b4;

import network.HttpClient;

public class t_2 extends HttpClient {
}
