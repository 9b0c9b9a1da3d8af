/*
 * Stand-in for the PDF viewer library's PDFView (com.github.barteksc:android-pdf-viewer), which is
 * not served and renders pages with native code. This plain view opens the document it is given and
 * knows how many pages it has, read from the PDF itself: the page objects (/Type /Page) or, when
 * those are packed away, the /Count of the page tree. It draws no pages.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern PAGE_TREE_COUNT = Pattern.compile("/Type\\s*/Pages\\b[^>]*?/Count\\s+(\\d+)|/Count\\s+(\\d+)[^>]*?/Type\\s*/Pages\\b");

    private int pageCount;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    /** Starts the set-up of a document held in memory; nothing is shown until load(). */
    public Configurator fromBytes(byte[] bytes) {
        return new Configurator(bytes);
    }

    /** The pages of the loaded document; 0 before a document is loaded or when it is not a PDF. */
    public int getPageCount() {
        return pageCount;
    }

    private void open(byte[] bytes) {
        pageCount = bytes == null || !isPdf(bytes) ? 0 : countPages(new String(bytes, StandardCharsets.ISO_8859_1));
        invalidate();
    }

    private static boolean isPdf(byte[] bytes) {
        return bytes.length >= 5 && new String(bytes, 0, 5, StandardCharsets.ISO_8859_1).equals("%PDF-");
    }

    private static int countPages(String pdf) {
        int pages = 0;
        Matcher page = PAGE_OBJECT.matcher(pdf);
        while (page.find()) pages++;
        if (pages > 0) return pages;
        // Page objects inside compressed object streams cannot be seen; the page tree's root
        // (the largest /Count) still tells the number.
        Matcher tree = PAGE_TREE_COUNT.matcher(pdf);
        while (tree.find()) {
            String n = tree.group(1) != null ? tree.group(1) : tree.group(2);
            pages = Math.max(pages, Integer.parseInt(n));
        }
        return pages;
    }

    public class Configurator {
        private final byte[] bytes;

        private Configurator(byte[] bytes) {
            this.bytes = bytes;
        }

        /** Opens the document in the view. */
        public void load() {
            open(bytes);
        }
    }
}
