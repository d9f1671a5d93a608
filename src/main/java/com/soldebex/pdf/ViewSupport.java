package com.soldebex.pdf;

/**
 * Part of the viewer's Java layer: ViewSupport.
 */
public class ViewSupport {
}
