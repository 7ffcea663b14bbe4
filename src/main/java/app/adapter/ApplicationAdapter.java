/*
 * Adapter for a grid of promoted apps. Each cell shows the icon and name of one Application from
 * the list it was given, and a tap starts an ACTION_VIEW intent on that app's URL. The adapter
 * keeps the caller's list reference rather than a copy, so later changes to that list show once
 * the adapter refreshes.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dwi.lib.models.Application;
import com.talnemex.slideshow.video.maker.R;

import java.util.List;

/** The more-apps grid: each promoted app's icon and name; a tap opens the app's link. */
public class ApplicationAdapter extends BaseAdapter {
    private final Context context;
    private final List<Application> apps;

    public ApplicationAdapter(Context context, List<Application> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled cell is reused as it is. Every field and the click listener are set again
        // below, so nothing from the cell's previous app remains.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_more_app, parent, false);
        }
        final Application app = apps.get(position);
        d.e.a.c_2 request = d.e.a.i_2.f(context).c(app.getIcon());
        request.u = R.drawable.icon_placeholder;
        request.d(view.findViewById(R.id.imgAppIcon));
        ((TextView) view.findViewById(R.id.txtAppName)).setText(app.getAppName());
        // The lambda captures this position's app, so each rebind replaces the listener with one
        // for the new app.
        view.setOnClickListener(v -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getAppUrl()))));
        return view;
    }
}
