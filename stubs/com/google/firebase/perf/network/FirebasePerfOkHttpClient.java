/*
 * Stand-in for Firebase Performance's OkHttp wrapper, a monitoring service that is not rebuilt
 * here: it executes the call and returns its response, measuring nothing.
 */
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public final class FirebasePerfOkHttpClient {

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
