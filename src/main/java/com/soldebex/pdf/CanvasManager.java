package com.soldebex.pdf;

/**
 * Declared by the viewer (field CanvasManager); nothing in it is called.
 */
public class CanvasManager {
}
