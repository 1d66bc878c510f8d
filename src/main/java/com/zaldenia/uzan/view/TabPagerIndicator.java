/*
 * Turns a ViewPager's pages into a row of clickable title tabs and draws a sliding indicator bar
 * beneath them. setViewPager, which needs the pager's adapter to be set already, builds the tabs
 * and registers PageListener. From then on, each pager scroll updates mCurrentPosition and
 * mCurrentOffset, and onDraw uses them to blend the indicator between the current tab and the
 * next. Layout setters rebuild the tabs only once a pager is attached. Tab clicks and all pager
 * events are passed on to the registered listeners.
 */
package com.zaldenia.uzan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldenia.uzan.listener.OnItemCheckPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tab titles over a ViewPager, with an indicator line under the current tab that follows
 * the swipe. Titles come from the adapter's getPageTitle; clicking a tab selects its page and
 * reports the click through {@link OnItemCheckPageChangeListener#onItemCheck(int)}.
 */
public class TabPagerIndicator extends HorizontalScrollView {

    /**
     * Preset layouts: WEIGHT_EXPAND tabs share the full width equally; SAME draws the indicator as
     * wide as the tab, NOSAME as wide as the title text.
     */
    public enum IndicatorMode {
        MODE_WEIGHT_EXPAND_SAME,
        MODE_WEIGHT_EXPAND_NOSAME
    }

    /**
     * Opaque ARGB colours: dark and light grey for selected and other titles, blue for the
     * indicator.
     */
    private static final int COLOR_SELECTED = 0xFF333333;
    private static final int COLOR_NORMAL = 0xFF999999;
    private static final int COLOR_INDICATOR = 0xFF4EA7FF;

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mIndicatorRect = new RectF();
    /**
     * Every callback loop iterates a copy of this list, so a listener can add another during a
     * callback without a ConcurrentModificationException.
     */
    private final List<OnItemCheckPageChangeListener> mListeners = new ArrayList<>();
    /**
     * A single instance, so a later setViewPager can detach it from the previous pager.
     */
    private final ViewPager.OnPageChangeListener mPageListener = new PageListener();

    private ViewPager mViewPager;
    /**
     * Index of the leftmost page on screen while swiping; the selected page once settled.
     */
    private int mCurrentPosition;
    /**
     * Fraction, from 0 up to 1, of the way from mCurrentPosition's page to the next one.
     */
    private float mCurrentOffset;

    /** Tabs fill the width with equal shares; otherwise they wrap their titles and may scroll. */
    private boolean mExpand;
    /** Indicator as wide as the tab; otherwise as wide as the title text. */
    private boolean mSame;
    /** Indicator with round ends; otherwise a plain bar. */
    private boolean mRoundRect;

    /**
     * Pixel values converted from 3dp and 15dp once in the constructor.
     */
    private final int mIndicatorHeight;
    private final int mTabPadding;
    private final float mTextSizeSp = 15;

    public TabPagerIndicator(Context context) {
        this(context, null);
    }

    public TabPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets the container stretch to the view's width, so weighted tabs can share it.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Makes sure onDraw runs, since the indicator is drawn there rather than by a child view.
        setWillNotDraw(false);
        mIndicatorHeight = dp(3);
        mTabPadding = dp(15);
        mIndicatorPaint.setColor(COLOR_INDICATOR);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setIndicatorMode(IndicatorMode mode) {
        // Both presets use equal-width tabs, so expansion is forced on and only the indicator
        // width differs.
        mExpand = true;
        mSame = mode == IndicatorMode.MODE_WEIGHT_EXPAND_SAME;
        notifyDataSetChanged();
    }

    public void setExpand(boolean expand) {
        mExpand = expand;
        notifyDataSetChanged();
    }

    /**
     * Indicator width is worked out at draw time, so a redraw is enough here and the tabs are not
     * rebuilt.
     */
    public void setSame(boolean same) {
        mSame = same;
        invalidate();
    }

    public void setRoundRect(boolean roundRect) {
        mRoundRect = roundRect;
        invalidate();
    }

    /**
     * Builds one tab per page of the pager's adapter (which must already be set) and follows the
     * pager from then on.
     */
    public void setViewPager(ViewPager viewPager) {
        // Detaches from the old pager so it stops moving this indicator.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager.addOnPageChangeListener(mPageListener);
        // Starts the indicator at the pager's current page with no swipe in progress.
        mCurrentPosition = viewPager.getCurrentItem();
        mCurrentOffset = 0;
        notifyDataSetChanged();
    }

    /**
     * The listener gets the pager's page events and, on a tab click, onItemCheck.
     */
    public void addOnPageChangeListener(OnItemCheckPageChangeListener listener) {
        // Null and duplicate listeners are ignored, so each gets every event once.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    private void notifyDataSetChanged() {
        // Before a pager is attached the setters only store their flags; the tabs are built later
        // in setViewPager.
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        // Tabs are rebuilt from scratch, so a change in page count or in mExpand takes effect.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title);
        }
        updateTabStyles();
        invalidate();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSizeSp);
        // Bottom padding equal to the indicator's height keeps the title clear of the bar.
        tab.setPadding(mTabPadding, 0, mTabPadding, mIndicatorHeight);
        tab.setFocusable(true);
        // The click selects the page first and only then reports onItemCheck.
        tab.setOnClickListener(v -> {
            if (mViewPager != null) {
                mViewPager.setCurrentItem(position);
            }
            for (OnItemCheckPageChangeListener l : new ArrayList<>(mListeners)) {
                l.onItemCheck(position);
            }
        });
        // With expand, a zero width and weight 1 give each tab an equal share; otherwise each tab
        // wraps its title.
        LinearLayout.LayoutParams lp = mExpand
                ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mTabsContainer.addView(tab, position, lp);
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            boolean selected = i == mCurrentPosition;
            tab.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            tab.setSelected(selected);
        }
    }

    private void scrollToChild(int position, int offset) {
        // Guards against calls made before the tabs exist or with an index past the last tab.
        if (mTabsContainer.getChildCount() == 0 || position >= mTabsContainer.getChildCount()) {
            return;
        }
        View child = mTabsContainer.getChildAt(position);
        // Keeps the current tab roughly centred when the row is wider than the view.
        int target = child.getLeft() + offset - (getWidth() - child.getWidth()) / 2;
        scrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mTabsContainer.getChildCount();
        // isInEditMode skips drawing in the layout editor. The position check covers a pager that
        // reports a page the tabs do not have.
        if (isInEditMode() || count == 0 || mCurrentPosition >= count) {
            return;
        }
        float[] cur = indicatorBounds(mTabsContainer.getChildAt(mCurrentPosition));
        float left = cur[0];
        float right = cur[1];
        // The bar only moves toward a next tab that exists.
        if (mCurrentOffset > 0f && mCurrentPosition < count - 1) {
            float[] next = indicatorBounds(mTabsContainer.getChildAt(mCurrentPosition + 1));
            // Linear blend of the edges. Example: current edges 0 and 200, next 200 and 320,
            // offset 0.25 give left 50 and right 230.
            left = left + (next[0] - left) * mCurrentOffset;
            right = right + (next[1] - right) * mCurrentOffset;
        }
        int bottom = getHeight();
        mIndicatorRect.set(left, bottom - mIndicatorHeight, right, bottom);
        if (mRoundRect) {
            // A radius of half the bar's height gives fully rounded ends.
            float r = mIndicatorHeight / 2f;
            canvas.drawRoundRect(mIndicatorRect, r, r, mIndicatorPaint);
        } else {
            canvas.drawRect(mIndicatorRect, mIndicatorPaint);
        }
    }

    /** Left and right edge of the indicator under one tab, in this view's content coordinates. */
    private float[] indicatorBounds(View tab) {
        float left = tab.getLeft();
        float right = tab.getRight();
        // NOSAME centres a bar as wide as the title on the tab.
        if (!mSame && tab instanceof TextView) {
            TextView tv = (TextView) tab;
            // Measured with the tab's own paint, which carries its size and bold or normal style.
            float textWidth = tv.getPaint().measureText(tv.getText().toString());
            float center = (left + right) / 2f;
            left = center - textWidth / 2f;
            right = center + textWidth / 2f;
        }
        return new float[]{left, right};
    }

    private int dp(float value) {
        // Truncates toward zero; for example, 3dp at density 2.625 gives 7 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The pager reports the leftmost visible page, so during a swipe to the left this is
            // the destination page, with the offset counting down.
            mCurrentPosition = position;
            mCurrentOffset = positionOffset;
            if (position < mTabsContainer.getChildCount()) {
                int width = mTabsContainer.getChildAt(position).getWidth();
                // Scrolls in step with the swipe: the offset fraction times the tab's width.
                scrollToChild(position, (int) (positionOffset * width));
            }
            invalidate();
            for (OnItemCheckPageChangeListener l : new ArrayList<>(mListeners)) {
                l.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Restyles the titles at once, before the swipe settles.
            mCurrentPosition = position;
            mCurrentOffset = 0;
            updateTabStyles();
            invalidate();
            for (OnItemCheckPageChangeListener l : new ArrayList<>(mListeners)) {
                l.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Once the swipe settles, state is re-read from the pager and the offset reset, so no
            // half-way indicator remains.
            if (state == ViewPager.SCROLL_STATE_IDLE && mViewPager != null) {
                mCurrentPosition = mViewPager.getCurrentItem();
                mCurrentOffset = 0;
                updateTabStyles();
                scrollToChild(mCurrentPosition, 0);
                invalidate();
            }
            for (OnItemCheckPageChangeListener l : new ArrayList<>(mListeners)) {
                l.onPageScrollStateChanged(state);
            }
        }
    }
}
