package c.s;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for androidx.lifecycle's OnLifecycleEvent annotation (obfuscated c.s.s). */
@Retention(RetentionPolicy.RUNTIME)
public @interface s {
    f_2.a value();
}
