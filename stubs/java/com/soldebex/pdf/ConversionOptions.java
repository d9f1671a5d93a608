package com.soldebex.pdf;

/**
 * Stand-in for the PDF SDK's native ConversionOptions; the native layer is not rebuilt.
 */
public class ConversionOptions {
}
