/*
 * Stand-in: the HTTP client under the name that the activities use. It is OkHttp's client
 * (OkHttp 4.12.0); b4.t_2, the minified name, extends it, so both names are one client.
 */
package network;

import okhttp3.OkHttpClient;

public class HttpClient extends OkHttpClient {
}
