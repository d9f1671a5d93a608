package com.soldebex.fdf;

import android.util.Xml;

import com.soldebex.common.PDFNetException;
import com.soldebex.pdf.Annot;
import com.soldebex.pdf.Rect;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the PDF SDK's native FDF document: it reads the annotations of an XFDF text
 * (each element under annots, with its page, rect, name and contents) and keeps them in memory.
 */
public class FDFDoc {
    public final List<Annot> annots = new ArrayList<>();

    public static FDFDoc createFromXFDF(String xfdf) throws PDFNetException {
        FDFDoc doc = new FDFDoc();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xfdf));
            boolean inAnnots = false;
            Annot current = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    if ("annots".equals(parser.getName())) {
                        inAnnots = true;
                    } else if (inAnnots && current == null) {
                        current = new Annot(doc.annots.size() + 1, doc);
                        current.type = parser.getName();
                        String page = parser.getAttributeValue(null, "page");
                        // XFDF numbers pages from 0
                        current.pageNumber = page != null ? Integer.parseInt(page.trim()) + 1 : 1;
                        String name = parser.getAttributeValue(null, "name");
                        current.name = name != null ? name : "";
                        String rect = parser.getAttributeValue(null, "rect");
                        if (rect != null) {
                            String[] v = rect.split(",");
                            current.rect = new Rect(Double.parseDouble(v[0]), Double.parseDouble(v[1]),
                                    Double.parseDouble(v[2]), Double.parseDouble(v[3]));
                        }
                        doc.annots.add(current);
                    } else if (current != null && "contents".equals(parser.getName())) {
                        current.contents = parser.nextText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if (current != null && current.type.equals(parser.getName())) {
                        current = null;
                    } else if ("annots".equals(parser.getName())) {
                        inAnnots = false;
                    }
                }
            }
        } catch (Exception e) {
            throw new PDFNetException("", 0L, "FDFDoc.java", "createFromXFDF", e.getMessage());
        }
        return doc;
    }
}
