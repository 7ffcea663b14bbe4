package l.a.b;

import org.jsoup.Jsoup;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for jsoup's HttpConnection (obfuscated l.a.b.c_2), handing on to org.jsoup. */
public class c_2 {
    /** The request: timeout and headers. */
    public final c_3 a_4 = new c_3();
    private final String url;

    public c_2(String url) {
        this.url = url;
    }

    /** get(): fetches and parses the page. */
    public d_2 b() throws IOException {
        return new d_2(Jsoup.connect(url).timeout(a_4.e).headers(a_4.headers).get());
    }

    /** HttpConnection.Base. */
    public static class b_2 {
        final Map<String, String> headers = new LinkedHashMap<>();

        /** header(name, value). */
        public b_2 f(String name, String value) {
            // Case-sensitive and unchecked; jsoup rejects an empty name and replaces a header
            // whatever its case.
            headers.put(name, value);
            return this;
        }
    }

    /** HttpConnection.Request. */
    public static class c_3 extends b_2 {
        /** Timeout in ms. */
        public int e = 30000;
    }
}
