package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;
import com.soldebex.fdf.FDFDoc;
import com.soldebex.filters.Filter;
import com.soldebex.sdf.SecurityHandler;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the PDF SDK's native document. It reads the file plainly: the page count is the
 * number of page objects, each page takes the size of its MediaBox (US Letter when none is found).
 * Nothing is rendered or parsed further; annotations merged from FDF are kept in memory on the
 * pages.
 */
public class PDFDoc {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*([-0-9.]+)\\s+([-0-9.]+)\\s+([-0-9.]+)\\s+([-0-9.]+)\\s*\\]");
    private static long nextHandle = 1;

    public final long handle;
    public String fileName = "";
    public final List<Page> pages = new ArrayList<>();
    public boolean encrypted;
    public SecurityHandler securityHandler;

    public PDFDoc(InputStream in) throws PDFNetException {
        this(readAll(in));
    }

    public PDFDoc(String path) throws PDFNetException {
        this(readFile(path));
        fileName = path;
    }

    public PDFDoc(Filter filter) throws PDFNetException {
        this(readAll(filter.getInputStream()));
        fileName = filter.getName();
    }

    private PDFDoc(byte[] data) throws PDFNetException {
        synchronized (PDFDoc.class) {
            handle = nextHandle++;
        }
        String text = new String(data, java.nio.charset.StandardCharsets.ISO_8859_1);
        if (data.length > 0 && !text.startsWith("%PDF")) {
            throw new PDFNetException("", 0L, "PDFDoc.java", "PDFDoc", "Not a PDF file");
        }
        encrypted = text.contains("/Encrypt");
        Matcher pm = PAGE.matcher(text);
        Matcher bm = MEDIA_BOX.matcher(text);
        double[] box = {0, 0, 612, 792};
        if (bm.find()) {
            box = new double[]{Double.parseDouble(bm.group(1)), Double.parseDouble(bm.group(2)),
                    Double.parseDouble(bm.group(3)), Double.parseDouble(bm.group(4))};
        }
        while (pm.find()) {
            pages.add(new Page(this, pages.size() + 1, new Rect(box[0], box[1], box[2], box[3])));
        }
    }

    /** Wraps a native handle; with no native layer this is an empty document. */
    public static PDFDoc __Create(long handle) throws PDFNetException {
        return new PDFDoc(new byte[0]);
    }

    public long __GetHandle() {
        return handle;
    }

    public String getFileName() {
        return fileName;
    }

    public int getPageCount() {
        return pages.size();
    }

    public Page getPage(int pageNumber) {
        return pageNumber >= 1 && pageNumber <= pages.size() ? pages.get(pageNumber - 1) : null;
    }

    /** Adds the annotations that the FDF document holds to the pages they name. */
    public void fdfMerge(FDFDoc fdf) throws PDFNetException {
        for (Annot annot : fdf.annots) {
            Page page = getPage(annot.pageNumber);
            if (page != null) {
                page.annots.add(annot);
            }
        }
    }

    public boolean initSecurityHandler() {
        return !encrypted;
    }

    /** Encrypted files can't be opened without the native layer, whatever the password. */
    public boolean initStdSecurityHandler(String password) {
        return !encrypted;
    }

    public SecurityHandler getSecurityHandler() {
        return securityHandler;
    }

    private static byte[] readFile(String path) throws PDFNetException {
        try (InputStream in = new FileInputStream(path)) {
            return readAll(in);
        } catch (IOException e) {
            throw new PDFNetException("", 0L, "PDFDoc.java", "PDFDoc", e.getMessage());
        }
    }

    private static byte[] readAll(InputStream in) throws PDFNetException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new PDFNetException("", 0L, "PDFDoc.java", "PDFDoc", e.getMessage());
        }
    }
}
