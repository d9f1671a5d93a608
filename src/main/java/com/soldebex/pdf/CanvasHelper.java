package com.soldebex.pdf;

/**
 * Part of the viewer's Java layer: CanvasHelper.
 */
public class CanvasHelper {
}
