/*
 * Dialog for writing a text and choosing its colour, shadow preset and font. V builds the view,
 * loads the starting values from style or the arguments, and wires two carousels and a row of font
 * samples that write into fillColor, preset and fontPath. deliver packs those values into a new
 * ShadowStyle. Done delivers then closes, Cancel only closes, and O0 reports onDismiss.
 */
package app.model.styles;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.addtext.CarouselPicker;
import com.talnemex.slideshow.video.maker.addtext.CustomEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import c.p.b.l_2;

/**
 * The text dialog: the text, its colour, one of ShadowStyle's shadow presets and its font. Done (or the edit
 * field's back key) hands a new ShadowStyle to the listener's onStyleSelected; every close ends in onDismiss.
 * Opens on {@link #style} when set, else on the arguments "extra_input_text" and "extra_color_code".
 */
public class TextStyleDialog extends l_2 {
    public static final String TAG = "TextStyleDialog";
    public static final String[] COLORS = {"#FFFFFF", "#000000", "#E53935", "#FDD835", "#43A047", "#1E88E5", "#8E24AA", "#FF1493"};
    /** Asset fonts; null is the default typeface. */
    public static final String[] FONTS = {null, "fonts/DejaVuSerif.ttf", "fonts/DejaVuSansMono.ttf"};

    public ShadowStyle style;
    public StyleDialogListener listener;
    /**
     * Defaults to deliver, so calling onEditFinished hands over the style without closing the
     * dialog.
     */
    public EditListener editListener = this::deliver;
    /** Moved and sized by the keyboard height (LayoutUpdateTask). */
    public View footerView, toolbarView, panelView;
    public CustomEditText input;
    public int fillColor = Color.WHITE;
    public ShadowStyle.ShadowPreset preset;
    public String fontPath;
    /**
     * Built fresh for each dialog. The list must not be empty, since V starts from its first
     * preset.
     */
    private final List<ShadowStyle.ShadowPreset> presets = ShadowStyle.buildShadowPresets();

    public interface StyleDialogListener {
        void onStyleSelected(ShadowStyle style);

        void onDismiss();
    }

    public interface EditListener {
        void onEditFinished();
    }

    @Override
    public View V(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_text_style, container, false);
        footerView = view.findViewById(R.id.text_footer);
        toolbarView = view.findViewById(R.id.text_toolbar);
        panelView = view.findViewById(R.id.text_panel);
        input = view.findViewById(R.id.text_input);
        input.setDialogFragment(this);
        // Default preset, kept when style has none, so deliver never sees a null preset.
        preset = presets.get(0);
        // A set style wins over the arguments. Without either, the text is left unset and the
        // colour stays white.
        if (style != null) {
            input.setText(style.text);
            fillColor = style.fillColor;
            preset = style.preset == null ? preset : style.preset;
            fontPath = style.fontPath;
        } else if (getArguments() != null) {
            input.setText(getArguments().getString("extra_input_text"));
            fillColor = getArguments().getInt("extra_color_code", fillColor);
        }
        List<CarouselPicker.PickerItem> colors = new ArrayList<>();
        for (String color : COLORS) {
            colors.add(new CarouselPicker.ColorItem(color));
        }
        // fillColor changes only when a page is selected; until then the loaded colour stands.
        bindPicker(view.findViewById(R.id.text_colors), colors, position -> fillColor = Color.parseColor(COLORS[position]));
        List<CarouselPicker.PickerItem> shadows = new ArrayList<>();
        for (ShadowStyle.ShadowPreset p : presets) {
            // Swatch colours drop the alpha byte, so 0x80FF0000 becomes "#FF0000".
            shadows.add(new CarouselPicker.ColorItem(String.format("#%06X", p.color & 0xFFFFFF)));
        }
        bindPicker(view.findViewById(R.id.text_shadows), shadows, position -> preset = presets.get(position));
        LinearLayout fonts = view.findViewById(R.id.text_fonts);
        // Samples are added in FONTS order, so child i stands for FONTS[i] in showFont.
        for (String font : FONTS) {
            TextView sample = (TextView) inflater.inflate(R.layout.row_aspect_ratio, fonts, false);
            sample.setText("Aa");
            sample.setTypeface(font == null ? Typeface.DEFAULT : Typeface.createFromAsset(j().getAssets(), font));
            sample.setOnClickListener(v -> {
                fontPath = font;
                showFont(fonts);
            });
            fonts.addView(sample);
        }
        // Highlights the loaded font once, before any tap.
        showFont(fonts);
        // For blank text, deliver hands nothing over, but the dialog closes either way.
        view.findViewById(R.id.text_done).setOnClickListener(v -> {
            deliver();
            O0(false, false);
        });
        view.findViewById(R.id.text_cancel).setOnClickListener(v -> O0(false, false));
        return view;
    }

    private void bindPicker(CarouselPicker picker, List<CarouselPicker.PickerItem> items, PageSelection selection) {
        picker.setAdapter(new CarouselPicker.CarouselAdapter(j(), items, 0));
        // A tap on a swatch selects it, as a swipe to it does; each page's tag is its position.
        for (int i = 0; i < picker.getChildCount(); i++) {
            picker.getChildAt(i).setOnClickListener(page -> picker.setCurrentItem((Integer) page.getTag()));
        }
        picker.b(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selection.select(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private interface PageSelection {
        void select(int position);
    }

    private void showFont(LinearLayout fonts) {
        for (int i = 0; i < fonts.getChildCount(); i++) {
            ((TextView) fonts.getChildAt(i)).setTextColor(j().getResources().getColor(
                    Objects.equals(FONTS[i], fontPath) ? R.color.colorAccent : R.color.white));
        }
    }

    /** Hands the chosen style to the listener, unless the text is empty. */
    private void deliver() {
        String text = input.getText().toString();
        // Whitespace-only text counts as empty, but a delivered text keeps its spaces untrimmed.
        if (listener == null || text.trim().isEmpty()) {
            return;
        }
        ShadowStyle result = new ShadowStyle();
        result.text = text;
        result.fillColor = fillColor;
        result.preset = preset;
        // shadowColor copies the preset's colour, so the two fields agree.
        result.shadowColor = preset.color;
        result.fontPath = fontPath;
        result.alpha = 255;
        // Fixed style values: full opacity and 16 px padding, which TextSticker adds on each side.
        result.padding = 16;
        listener.onStyleSelected(result);
    }

    /** Closes the dialog once; the listener hears onDismiss. */
    @Override
    public void O0(boolean allowStateLoss, boolean fromOnDismiss) {
        // While mView is null this returns before super and before onDismiss, so no dismissal is
        // reported.
        if (mView == null) {
            return;
        }
        // super runs first, and onDismiss follows for every close that passes the check, Done and
        // Cancel alike.
        super.O0(allowStateLoss, fromOnDismiss);
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
