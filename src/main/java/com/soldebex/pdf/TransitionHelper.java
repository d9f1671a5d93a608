package com.soldebex.pdf;

/**
 * Part of the viewer's Java layer: TransitionHelper.
 */
public class TransitionHelper {
}
