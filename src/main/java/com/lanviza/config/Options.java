package com.lanviza.config;

/**
 * Recording options of a session.
 */
public class Options {

    private boolean videoEnabled;
    /**
     * Defaults: quality 80, scale 1 (full size), video off.
     */
    private int screenshotQuality = 80;
    private float screenshotScale = 1f;

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public void setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    /** JPEG quality, 0 to 100. */
    public int getScreenshotQuality() {
        return screenshotQuality;
    }

    public void setScreenshotQuality(int screenshotQuality) {
        this.screenshotQuality = screenshotQuality;
    }

    /** Factor applied to both sides of a screenshot before it is stored. */
    public float getScreenshotScale() {
        return screenshotScale;
    }

    /**
     * Stored as given; 0.5 turns a 1080x1920 screen into 540x960.
     */
    public void setScreenshotScale(float screenshotScale) {
        this.screenshotScale = screenshotScale;
    }
}
