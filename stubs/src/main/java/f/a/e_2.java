package f.a;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Stand-in for the progress dialog library (obfuscated f.a.e_2): a spinner and a message. */
public class e_2 extends Dialog {
    public e_2(Context context, String message, int theme) {
        super(context, theme);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setPadding(pad, pad, pad, pad);
        row.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setPadding(pad, 0, 0, 0);
        row.addView(text);
        setContentView(row);
        setCancelable(false);
    }
}
