package d.h.a.a.a.a.a.a;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/** Plain stand-in for a keyboard-height provider popup (obfuscated d.h.a.a.a.a.a.a.a): measures nothing, reports nothing. */
public class a extends PopupWindow {
    public View a;
    public View b;
    public List<a_2> d = new ArrayList<>();
    public Activity e;

    public a(Activity activity) {
        super(activity);
        e = activity;
        a = new View(activity);
        setContentView(a);
    }

    /** Keyboard height observer. */
    public interface a_2 {
        void a(int height);
    }
}
