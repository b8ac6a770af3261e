/*
 * Stand-in for minified OkHttp: the form builder (okhttp3.FormBody.Builder), keeping the encoded
 * names in w and the encoded values in x.
 */
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

import b4.b_2;

public final class L1_2 {

    private static final String FORM_ENCODE_SET = " \"':;<=>@[]^`{}|/\\?#&!$(),~";

    public final ArrayList<String> w = new ArrayList<>();
    public final ArrayList<String> x = new ArrayList<>();

    public L1_2(int kind) {
    }

    public void c(String name, String value) {
        w.add(b_2.b(name, 0, 0, FORM_ENCODE_SET, false, false, true, false, null, 91));
        x.add(b_2.b(value, 0, 0, FORM_ENCODE_SET, false, false, true, false, null, 91));
    }
}
