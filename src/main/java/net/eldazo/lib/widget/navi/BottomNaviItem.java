/*
 * Data holder pairing a title with a drawable that is resolved immediately from a resource id
 * through ContextCompat, so the Context is not kept.
 */
package net.eldazo.lib.widget.navi;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;

public class BottomNaviItem
{
    public String title;
    public Drawable drawable;

    public BottomNaviItem(Context context, String title, @DrawableRes int resId)
    {
        this.title = title;
        this.drawable = ContextCompat.getDrawable(context, resId);
    }
}
