package com.zaldenia.uzan.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The library editor (jp.wasabeef richeditor) plus the calls this app's editor screens make:
 * headings by tag name, text colour by hex string, plain paragraph and the cover image. The
 * decoration states are reported with this class's {@link Type}, which adds the paragraph state
 * and the seven toolbar colours to the library's states.
 */
public class RichEditor extends jp.wasabeef.richeditor.RichEditor {

    /**
     * Decoration states: the library's ones, P for a plain paragraph block, and C0 to C6 for the
     * toolbar colours.
     */
    public enum Type {
        BOLD, ITALIC, SUBSCRIPT, SUPERSCRIPT, STRIKETHROUGH, UNDERLINE,
        H1, H2, H3, H4, H5, H6,
        ORDEREDLIST, UNORDEREDLIST,
        JUSTIFYCENTER, JUSTIFYFULL, JUSTIFYLEFT, JUSTIFYRIGHT,
        P,
        C0, C1, C2, C3, C4, C5, C6
    }

    public interface OnDecorationStateListener {
        void onStateChangeListener(String text, List<Type> types);
    }

    public RichEditor(Context context) {
        super(context);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The page reports its states as a comma-separated list (upper-cased by the library), for
     * example "BOLD,H1"; each entry that names a {@link Type} is passed on.
     */
    public void setOnDecorationChangeListener(final OnDecorationStateListener listener) {
        if (listener == null) {
            super.setOnDecorationChangeListener((jp.wasabeef.richeditor.RichEditor.OnDecorationStateListener) null);
            return;
        }
        super.setOnDecorationChangeListener((text, libraryTypes) -> {
            List<Type> types = new ArrayList<>();
            if (text != null) {
                for (String item : text.split(",")) {
                    String name = item.trim().toUpperCase(Locale.ENGLISH);
                    for (Type type : Type.values()) {
                        if (type.name().equals(name) && !types.contains(type)) {
                            types.add(type);
                        }
                    }
                }
            }
            listener.onStateChangeListener(text, types);
        });
    }

    /**
     * Formats the current block as a heading given by tag name, "h1" to "h6".
     */
    public void setFontSize(String heading) {
        if (heading == null) {
            return;
        }
        String h = heading.trim().toLowerCase(Locale.ENGLISH);
        if (h.length() == 2 && h.charAt(0) == 'h' && h.charAt(1) >= '1' && h.charAt(1) <= '6') {
            setHeading(h.charAt(1) - '0');
        }
    }

    /**
     * Colours the selected text, e.g. "#ff583d".
     */
    public void setForeColor(String color) {
        if (color == null) {
            return;
        }
        try {
            setTextColor(Color.parseColor(color));
        } catch (IllegalArgumentException ignored) {
            // not a colour: nothing to apply
        }
    }

    /**
     * Formats the current block as a plain paragraph, undoing a heading or quote.
     */
    public void setParagraph() {
        exec("javascript:RE.prepareInsert();");
        exec("javascript:document.execCommand('formatBlock', false, '<p>');");
    }

    /**
     * Hands the cover image URL to the page (Android.setCoverImg), which keeps it for
     * Android.getDraftContent's coverUrl.
     */
    public void setImage(String url) {
        if (url == null) {
            return;
        }
        String escaped = url.replace("\\", "\\\\").replace("'", "\\'");
        exec("javascript:if (window.Android && Android.setCoverImg) { Android.setCoverImg('" + escaped + "'); }");
    }
}
