/*
 * Holds gallery scroll, focus, zoom and column values for data binding. Each setter stores its
 * value and then calls notifyPropertyChanged with that property's own field id, so bound views
 * re-read it; the getters have no side effects.
 */
package com.velvania.shopper.app_modules.product_gallery;

import androidx.databinding.BaseObservable;

/**
 * Observable holder of gallery UI parameters.
 */
public final class GalleryViewState extends BaseObservable {
    private float scrollX;
    private float scrollY;
    private float focusX;
    private float focusY;
    private float focusRatio;
    /**
     * Starts at two columns and a zoom of 1.0, while the scroll and focus values start at 0.
     */
    private int columnCount = 2;
    private float zoomScale = 1.0F;

    public final float getScrollY() {
        return this.scrollY;
    }

    public final int getColumnCount() {
        return this.columnCount;
    }

    public final float getFocusRatio() {
        return this.focusRatio;
    }

    public final float getFocusY() {
        return this.focusY;
    }

    public final float getZoomScale() {
        return this.zoomScale;
    }

    public final float getScrollX() {
        return this.scrollX;
    }

    public final float getFocusX() {
        return this.focusX;
    }

    public final void setScrollY(float value) {
        this.scrollY = value;
        // Notification follows the assignment so listeners read the new value, and it fires on
        // every call, even when the value is unchanged.
        this.notifyPropertyChanged(3);
    }

    public final void setColumnCount(int value) {
        this.columnCount = value;
        this.notifyPropertyChanged(4);
    }

    public final void setFocusRatio(float value) {
        this.focusRatio = value;
        this.notifyPropertyChanged(25);
    }

    public final void setFocusY(float value) {
        this.focusY = value;
        this.notifyPropertyChanged(26);
    }

    public final void setZoomScale(float value) {
        this.zoomScale = value;
        this.notifyPropertyChanged(27);
    }

    public final void setScrollX(float value) {
        this.scrollX = value;
        this.notifyPropertyChanged(29);
    }

    public final void setFocusX(float value) {
        this.focusX = value;
        this.notifyPropertyChanged(31);
    }
}
