package com.soldebex.pdf;

/**
 * Part of the viewer's Java layer: ViewHelper.
 */
public class ViewHelper {
}
