/*
 * Stand-in for minified OkHttp: the URL and form encoder, handing on to OkHttp 4.12.0's
 * HttpUrl canonicalize.
 */
package b4;

import java.nio.charset.Charset;

import okhttp3.HttpUrl;

public final class b_2 {

    /**
     * Encodes input[pos, limit) as OkHttp does, percent-encoding the characters of encodeSet,
     * controls and non-ASCII. Bit 0 of defaults takes pos as 0 and bit 1 takes limit as the
     * input's length, as in a Kotlin default-argument call.
     */
    public static String b(String input, int pos, int limit, String encodeSet, boolean alreadyEncoded,
                           boolean strict, boolean plusIsSpace, boolean unicodeAllowed, Charset charset,
                           int defaults) {
        if ((defaults & 1) != 0) {
            pos = 0;
        }
        if ((defaults & 2) != 0) {
            limit = input.length();
        }
        return HttpUrl.Companion.canonicalize$okhttp(input, pos, limit, encodeSet, alreadyEncoded, strict,
                plusIsSpace, unicodeAllowed, charset);
    }
}
