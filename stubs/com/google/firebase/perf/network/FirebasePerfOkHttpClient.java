/*
 * Stand-in for Firebase Performance's OkHttp wrapper, a monitoring service that is not rebuilt
 * here: it executes the call and returns its response, measuring nothing.
 */
package com.google.firebase.perf.network;

import java.io.IOException;

import b4.x_2;
import f4.j_2;

public final class FirebasePerfOkHttpClient {

    public static x_2 execute(j_2 call) throws IOException {
        return new x_2(call.call.execute());
    }
}
