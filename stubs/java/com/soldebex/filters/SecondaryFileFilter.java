package com.soldebex.filters;

import android.content.Context;
import android.net.Uri;

import com.soldebex.common.PDFNetException;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Stand-in for the PDF SDK's native filter over a content URI: it reads the URI through the
 * context's content resolver.
 */
public class SecondaryFileFilter extends Filter {
    public final Context context;
    public final Uri uri;

    public SecondaryFileFilter(Context context, Uri uri) throws FileNotFoundException {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public InputStream getInputStream() throws PDFNetException {
        try {
            return context.getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            throw new PDFNetException("", 0L, "SecondaryFileFilter.java", "getInputStream", e.getMessage());
        }
    }

    @Override
    public String getName() {
        return uri.toString();
    }
}
