// Stand-in for the project's emojicon module (com.emotion.emojicon, not a registry package): only what this app calls.
package com.emotion.emojicon;

import android.icu.text.BreakIterator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.emotion.emojicon.emoji.Emojicon;

/**
 * The emoji keyboard: an EmojiconGridFragment above a backspace key. The key reports to the
 * nearest enclosing fragment, or else the activity, that implements
 * OnEmojiconBackspaceClickedListener. The static helpers edit an EditText at its cursor.
 */
public class EmojiconsFragment extends Fragment {

    // Looked up only inside this fragment's own view, so any id is free here.
    private static final int GRID_CONTAINER_ID = 1;

    /** Emoji are always drawn with the platform font here, whatever the flag. */
    public static EmojiconsFragment newInstance(boolean useSystemDefault) {
        return new EmojiconsFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout gridContainer = new FrameLayout(inflater.getContext());
        gridContainer.setId(GRID_CONTAINER_ID);
        root.addView(gridContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        TextView backspace = new TextView(inflater.getContext());
        backspace.setText("\u232B");
        backspace.setGravity(Gravity.CENTER);
        backspace.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        backspace.setOnClickListener(v -> {
            OnEmojiconBackspaceClickedListener listener = findListener(this, OnEmojiconBackspaceClickedListener.class);
            if (listener != null) {
                listener.onEmojiconBackspaceClicked(v);
            }
        });
        root.addView(backspace, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getChildFragmentManager().findFragmentById(GRID_CONTAINER_ID) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(GRID_CONTAINER_ID, new EmojiconGridFragment())
                    .commit();
        }
    }

    /** The first of the enclosing fragments, then the activity, that implements the type. */
    static <T> T findListener(Fragment from, Class<T> type) {
        for (Fragment f = from.getParentFragment(); f != null; f = f.getParentFragment()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return type.isInstance(from.getActivity()) ? type.cast(from.getActivity()) : null;
    }

    /** Puts the emoji in place of the selection, or at the cursor. */
    public static void input(EditText editText, Emojicon emojicon) {
        if (editText == null || emojicon == null || emojicon.getEmoji() == null) {
            return;
        }
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < 0) {
            editText.append(emojicon.getEmoji());
        } else {
            editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji());
        }
    }

    /** Deletes the selection, or the whole character (emoji included) before the cursor. */
    public static void backspace(EditText editText) {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
        int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
        if (start < 0) {
            start = end = text.length();
        }
        if (start != end) {
            text.delete(start, end);
        } else if (start > 0) {
            BreakIterator characters = BreakIterator.getCharacterInstance();
            characters.setText(text.toString());
            int previous = characters.preceding(start);
            text.delete(previous == BreakIterator.DONE ? start - 1 : previous, start);
        }
    }

    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }
}
