package com.soldebex.pdf;

/**
 * Declared by the viewer (field RenderQueue); nothing in it is called.
 */
public class RenderQueue {
}
