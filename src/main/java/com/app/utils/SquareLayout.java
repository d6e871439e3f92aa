package com.app.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //use width spec to keep square according with width
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);

        // Children were measured against the width on both axes. Only the view's own size is
        // reduced below.
        int w = View.MeasureSpec.getSize(widthMeasureSpec);
        int h = View.MeasureSpec.getSize(heightMeasureSpec);

        // Example: width 400 with height AT_MOST 300 gives 300x300. With an UNSPECIFIED height it
        // gives 400x400.
        int d;
        // A height left open (a scrolling list's) has no size to keep to, so the width decides.
        if (w > h && View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
            d = h;
        } else {
            d = w;
        }

        setMeasuredDimension(d, d);
    }
}
