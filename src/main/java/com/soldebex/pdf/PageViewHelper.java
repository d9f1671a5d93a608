package com.soldebex.pdf;

/**
 * Part of the viewer's Java layer: PageViewHelper.
 */
public class PageViewHelper {
}
