package c.s;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for androidx.lifecycle's MethodCallsLogger (obfuscated c.s.p): calls made per method name. */
public class p {
    public final Map<String, Integer> a = new HashMap<>();
}
