package com.soldebex.pdf;

/**
 * A tile that may carry an annotation's vector appearance.
 */
public class Tile {
    public CurvePainter curve;
}
