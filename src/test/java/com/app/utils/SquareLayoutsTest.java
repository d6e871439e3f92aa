package com.app.utils;

import static org.junit.Assert.assertEquals;

import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The square layouts: as tall as wide in a scrolling list, and one resize per measure. */
@RunWith(RobolectricTestRunner.class)
public class SquareLayoutsTest {

    @Test
    public void inAListThatLeavesTheHeightOpenTheSquareIsAsTallAsItIsWide() {
        SquareLayout square = new SquareLayout(RuntimeEnvironment.getApplication());
        // An UNSPECIFIED height, as a scrolling list gives, leaves only the exact 300 width to
        // size from, so the height must come out 300 too.
        square.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals(300, square.getMeasuredWidth());
        assertEquals(300, square.getMeasuredHeight());
    }

    @Test
    public void measuresDoNotLeaveResizesForEveryLaterDraw() {
        final int[] requests = {0};
        SquareRelativeLayout square = new SquareRelativeLayout(RuntimeEnvironment.getApplication()) {
            @Override
            public void requestLayout() {
                requests[0]++;
                super.requestLayout();
            }
        };
        square.setLayoutParams(new ViewGroup.LayoutParams(300, 100));
        // Repeated measures of a 300 by 100 box, each of which could ask for a resize.
        for (int i = 0; i < 3; i++) {
            square.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
        }
        square.layout(0, 0, 300, 100);
        square.getViewTreeObserver().dispatchOnPreDraw();
        // Requests from measuring and the first pre-draw are dropped; a later draw must add none.
        requests[0] = 0;
        square.getViewTreeObserver().dispatchOnPreDraw();
        assertEquals(0, requests[0]);
    }
}
