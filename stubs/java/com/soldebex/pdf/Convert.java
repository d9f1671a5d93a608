package com.soldebex.pdf;

import com.soldebex.filters.SecondaryFileFilter;

/**
 * Stand-in for the PDF SDK's native document converter. Conversion needs the native library,
 * which is not part of the project; the conversion returned is never in progress.
 */
public class Convert {
    public static DocumentConversion universalConversion(SecondaryFileFilter filter, ConversionOptions options) {
        return new DocumentConversion();
    }

    public static DocumentConversion universalConversion(String path, ConversionOptions options) {
        return new DocumentConversion();
    }
}
