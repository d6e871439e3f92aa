package com.lanviza.capture.model;

import android.graphics.Bitmap;

import com.lanviza.utils.ViewNode;

/**
 * A captured screen: its picture and, when known, the view tree it shows.
 */
public class Screenshot {

    private final Bitmap bitmap;
    /**
     * Null when the view tree is unknown. The bitmap is stored as given, not copied.
     */
    private final ViewNode viewNode;

    public Screenshot(Bitmap bitmap, ViewNode viewNode) {
        this.bitmap = bitmap;
        this.viewNode = viewNode;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public ViewNode getViewNode() {
        return viewNode;
    }
}
