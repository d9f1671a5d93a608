package com.soldebex.pdf;

/**
 * Stand-in for the PDF SDK's native rectangle: four coordinates in page space.
 */
public class Rect {
    public double x1;
    public double y1;
    public double x2;
    public double y2;

    public Rect() {
    }

    public Rect(double x1, double y1, double x2, double y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    /** Wraps a native handle; with no native layer it is an empty rectangle. */
    public Rect(long handle) {
        this.handle = handle;
    }

    public long handle;

    public double getX1() {
        return x1;
    }

    public double getY1() {
        return y1;
    }

    public double getX2() {
        return x2;
    }

    public double getY2() {
        return y2;
    }

    public void set(double x1, double y1, double x2, double y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    public double getWidth() {
        return Math.abs(x2 - x1);
    }

    public double getHeight() {
        return Math.abs(y2 - y1);
    }
}
