// Stand-in for the project's emojicon module (com.emotion.emojicon, not a registry package): only what this app calls.
package com.emotion.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** Text field that emoji are typed into; the platform font draws them. */
public class EmojiconEditText extends EditText {

    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
