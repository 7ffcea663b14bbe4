package c.b.b;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertController;

/** Stand-in for AppCompat's AlertDialog (obfuscated c.b.b.c_2): a platform AlertDialog. */
public class c_2 extends AlertDialog {
    private ListView items;

    protected c_2(Context context, int theme) {
        super(context, theme);
    }

    /** The list of items, when the dialog has them. */
    @Override
    public ListView getListView() {
        return items;
    }

    /** AlertDialog.Builder (obfuscated a). */
    public static class a {
        public final AlertController.b_2 a;
        private final int theme;

        public a(Context context) {
            this(context, 0);
        }

        public a(Context context, int theme) {
            this.a = new AlertController.b_2(context);
            this.theme = theme;
        }

        /** create: title, message, buttons, items (single choice with its checked item) or the custom layout. */
        public c_2 a() {
            AlertController.b_2 p = a;
            // AppCompat's create also applies the builder's cancel, dismiss and key listeners;
            // this stub sets none of them.
            c_2 dialog = new c_2(p.a, theme);
            dialog.setTitle(p.d);
            dialog.setMessage(p.f);
            if (p.g != null) dialog.setButton(BUTTON_POSITIVE, p.g, p.h);
            if (p.i != null) dialog.setButton(BUTTON_NEGATIVE, p.i, p.j);
            if (p.k != null) dialog.setButton(BUTTON_NEUTRAL, p.k, p.l);
            dialog.setCancelable(p.m);
            Context themed = dialog.getContext();
            if (p.o != null) {
                ListView list = new ListView(themed);
                list.setAdapter(new ArrayAdapter<>(themed, p.s ? android.R.layout.select_dialog_singlechoice
                        : android.R.layout.select_dialog_item, android.R.id.text1, p.o));
                if (p.s) {
                    list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    list.setItemChecked(p.t, true);
                }
                list.setOnItemClickListener((parent, view, position, id) -> {
                    if (p.q != null) p.q.onClick(dialog, position);
                    if (!p.s) dialog.dismiss();
                });
                dialog.items = list;
                dialog.setView(list);
            } else if (p.r != 0) {
                dialog.setView(LayoutInflater.from(themed).inflate(p.r, null));
            }
            return dialog;
        }

        /** show: creates and shows the dialog. */
        public c_2 b() {
            c_2 dialog = a();
            dialog.show();
            return dialog;
        }
    }
}
