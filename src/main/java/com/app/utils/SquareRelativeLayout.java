/*
 * Keeps a RelativeLayout square by shrinking its layout params to the smaller of its drawn width
 * and height. onMeasure runs the normal measure, then init registers a pre-draw listener. That
 * listener compares the laid-out size and, when it differs, writes the smaller side into both
 * params and requests a new layout.
 */
package com.app.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {
    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only in the layout editor preview, measure again with one spec for both sides; the raw
        // spec ints compared here include their mode bits, not only sizes.
        if (isInEditMode()) {
            if (Math.abs(heightMeasureSpec) < Math.abs(widthMeasureSpec)) {
                super.onMeasure(heightMeasureSpec, heightMeasureSpec);
            } else {
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        }
        // Called on every measure, so each measure pass registers its own listener.
        init();
    }

    private void init() {
        // Layout Listener
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Each measure adds a listener, so each one acts on a single draw only.
                getViewTreeObserver().removeOnPreDrawListener(this);
                // Example: at 300 by 200 both params become 200; returning false skips drawing
                // that frame, and the relayout measures again, adding a listener that returns true
                // once the sides match.
                if (getWidth() != getHeight()) {
                    int size = Math.min(getWidth(), getHeight());
                    // Overwrites the params in place, so any match_parent or wrap_content from XML
                    // becomes fixed pixels after the first correction.
                    ViewGroup.LayoutParams params = getLayoutParams();
                    params.width = size;
                    params.height = size;
                    requestLayout();
                    return false;
                }
                return true;
            }
        });
    }
}
