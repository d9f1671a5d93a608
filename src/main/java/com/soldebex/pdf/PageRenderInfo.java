package com.soldebex.pdf;

/**
 * Part of the viewer's Java layer: PageRenderInfo.
 */
public class PageRenderInfo {
}
