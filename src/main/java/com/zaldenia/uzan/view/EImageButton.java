/*
 * An image button that swaps between three tinted copies of its source image as its pressed and
 * selected states change. At construction, initView reads the three colours from layout attributes
 * and initDrawable makes each copy and tints it. The setPressed and setSelected overrides then
 * pick which copy is shown. The copies are made only once, so setting a colour later has no effect
 * on them. A button that is still selected keeps its selected image when a press ends.
 */
package com.zaldenia.uzan.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.zaldenia.uzan.R;

@SuppressLint("AppCompatCustomView")
public class EImageButton extends ImageButton {


    int defaultColor;
    int pressedColor;
    int selectedColor;

    Drawable defualtDrable = null;
    Drawable pressedDrable = null;
    Drawable selectedDrable = null;

    public EImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public EImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * The styleable entries are read by index: 0 is the default colour, 1 pressed and 2 selected.
     * Any entry left out falls back to white, and with MULTIPLY tinting white leaves the image
     * unchanged.
     */
    private void initView(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.EImageButton);

            setDefaultColor(arr.getColor(0, Color.WHITE));
            setPressedColor(arr.getColor(1, Color.WHITE));
            setSelectedColor(arr.getColor(2, Color.WHITE));
            // The TypedArray is recycled only after all three colours have been read.
            arr.recycle();
        }

        initDrawable();
    }

    /**
     * This needs the button to have a source drawable with a constant state, because getDrawable()
     * is dereferenced directly.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initDrawable() {

        Drawable drawable = getDrawable();

        // Each copy comes from newDrawable(), so tinting one does not change the tint on the other
        // two or on the original.
        defualtDrable = drawable.getConstantState().newDrawable();
        defualtDrable = drawableTint(defualtDrable, getDefaultColor());

        pressedDrable = drawable.getConstantState().newDrawable();
        pressedDrable = drawableTint(pressedDrable, getPressedColor());

        selectedDrable = drawable.getConstantState().newDrawable();
        selectedDrable = drawableTint(selectedDrable, getSelectedColor());

        setImageDrawable(defualtDrable);
    }

    /**
     * Wraps the drawable so DrawableCompat can tint it on older APIs, then multiplies its pixels
     * by the colour.
     */
    private Drawable drawableTint(Drawable drawable, int color) {
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, color);
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.MULTIPLY);
        return drawable;
    }

    public Drawable getDefualtDrable() {
        return defualtDrable;
    }

    /**
     * The drawable setters only store the value, so a new drawable is shown at the next pressed or
     * selected change.
     */
    public void setDefualtDrable(Drawable defualtDrable) {
        this.defualtDrable = defualtDrable;
    }

    public Drawable getPressedDrable() {
        return pressedDrable;
    }

    public void setPressedDrable(Drawable pressedDrable) {
        this.pressedDrable = pressedDrable;
    }

    public Drawable getSelectedDrable() {
        return selectedDrable;
    }

    public void setSelectedDrable(Drawable selectedDrable) {
        this.selectedDrable = selectedDrable;
    }

    /**
     * When a press is released, the default image comes back only if the button is not selected,
     * so selection wins over release.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);

        if (pressed) {
            setImageDrawable(pressedDrable);
        } else {
            if (!isSelected()) {
                setImageDrawable(defualtDrable);
            }
        }
    }

    /**
     * Deselecting always shows the default image, even while the button is still pressed.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        if (selected) {
            setImageDrawable(selectedDrable);
        } else {
            setImageDrawable(defualtDrable);
        }
    }


    public int getDefaultColor() {
        return defaultColor;
    }

    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
    }

    public int getPressedColor() {
        return pressedColor;
    }

    public void setPressedColor(int pressedColor) {
        this.pressedColor = pressedColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }
}
