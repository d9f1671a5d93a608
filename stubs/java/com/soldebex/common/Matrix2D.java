package com.soldebex.common;

/**
 * Stand-in for the PDF SDK's native 2D matrix: with no native layer a handle wraps the identity
 * matrix.
 */
public class Matrix2D {
    public long handle;

    public Matrix2D() {
    }

    public static Matrix2D __Create(long handle) {
        Matrix2D m = new Matrix2D();
        m.handle = handle;
        return m;
    }
}
