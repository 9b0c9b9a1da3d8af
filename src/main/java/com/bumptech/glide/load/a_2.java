/*
 * Asks a list of ImageHeaderParser objects, in list order, for an image's orientation or type,
 * reading from a ByteBuffer, from a file descriptor through ParcelFileDescriptorRewinder, or from
 * an InputStream. Each public method wraps its source in a one-method callback (g_2 for
 * orientation, h_2 for type), and d or h passes each parser to that callback until one gives a
 * real answer. After each attempt the callback restores the source's position by rewind,
 * rewindAndGet or reset, so the next parser reads from the same starting point.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.util.ByteBufferUtil;

/**
 * Utility to obtain the orientation of an image or the type of an image header by running through
 * the providers.
 */
public abstract class a_2 {
    /**
     * Read limit passed to mark: 5 * 1024 * 1024 = 5,242,880 bytes. A parser that reads past this
     * many bytes may leave reset unable to return to the mark.
     */
    private static final int MARK_POSITION = 5 * 1024 * 1024;

    /**
     * Returns -1 without calling any parser when buffer is null.
     */
    public static int c(final List parsers, final ByteBuffer buffer,
                        final ArrayPool byteArrayPool) throws IOException {
        if (buffer == null) {
            return -1;
        }

        return d(parsers, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(buffer, byteArrayPool);
                } finally {
                    // This runs in finally, so the buffer is rewound even when a parser throws.
                    ByteBufferUtil.rewind(buffer);
                }
            }
        });
    }

    /**
     * Each parser attempt opens a new buffered stream on the descriptor returned by rewinder.rewindAndGet().
     * Nothing read by one parser carries over to the next.
     */
    public static int a(List parsers,
                        final ParcelFileDescriptorRewinder rewinder,
                        final ArrayPool byteArrayPool) throws IOException {
        return d(parsers, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                RecyclableBufferedInputStream is = null;
                try {
                    is = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    return parser.getOrientation(is, byteArrayPool);
                } finally {
                    if (is != null) {
                        is.release();
                    }
                    // rewindAndGet is called again after release, so the rewinder repositions the
                    // descriptor for the next parser, or for the caller once the loop ends.
                    rewinder.rewindAndGet();
                }
            }
        });
    }

    public static int b(List parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }
        // reset needs mark support, so a stream without it is wrapped in a
        // RecyclableBufferedInputStream that borrows its buffers from byteArrayPool.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        is.mark(MARK_POSITION);
        // A final copy is needed because is was reassigned above and the anonymous class can
        // capture only effectively final locals.
        final InputStream markedStream = is;
        return d(parsers, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(markedStream, byteArrayPool);
                } finally {
                    // Returns the stream to the single mark set before the loop, after each
                    // parser, including one that throws.
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * Returns the first result other than -1, or -1 for an empty list or when every parser answers
     * -1. For parsers answering -1, 6 and 3, the result is 6 and the third parser is never called;
     * an IOException from any parser ends the loop at once.
     */
    private static int d(List parsers, g_2 parseOperation) throws IOException {
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = (ImageHeaderParser) parsers.get(i);
            int orientation = parseOperation.a(parser);
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    /**
     * Same pattern as c, with ImageType.UNKNOWN as the no-answer value and no ArrayPool argument,
     * since getType is called with the buffer alone.
     */
    public static ImageHeaderParser.ImageType g(List parsers, final ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        return h(parsers, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(buffer);
                } finally {
                    ByteBufferUtil.rewind(buffer);
                }
            }
        });
    }

    public static ImageHeaderParser.ImageType e(List parsers,
                                                final ParcelFileDescriptorRewinder rewinder,
                                                final ArrayPool byteArrayPool) throws IOException {
        return h(parsers, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                RecyclableBufferedInputStream is = null;
                try {
                    is = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    return parser.getType(is);
                } finally {
                    if (is != null) {
                        is.release();
                    }
                    // As in a, the rewinder is asked again after release, so each parser starts
                    // anew.
                    rewinder.rewindAndGet();
                }
            }
        });
    }

    /**
     * Same mark-and-reset scheme as b, applied to getType.
     */
    public static ImageHeaderParser.ImageType f(List parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        is.mark(MARK_POSITION);
        final InputStream markedStream = is;
        return h(parsers, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(markedStream);
                } finally {
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * Type counterpart of d: the first type other than UNKNOWN wins, and an empty list yields
     * UNKNOWN.
     */
    private static ImageHeaderParser.ImageType h(List parsers, h_2 parseOperation) throws IOException {
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = (ImageHeaderParser) parsers.get(i);
            ImageHeaderParser.ImageType type = parseOperation.a(parser);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Callback that runs one parser against a captured source and returns its orientation, with -1
     * meaning no answer.
     */
    private interface g_2 {
        int a(ImageHeaderParser parser) throws IOException;
    }

    /**
     * Callback that runs one parser for its image type, with UNKNOWN meaning no answer.
     */
    private interface h_2 {
        ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
    }
}
