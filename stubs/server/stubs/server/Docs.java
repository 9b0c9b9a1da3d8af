// Stand-in for the app's HTTP API server (stubs/server): the documents it renders (invoice/order PDFs,
// placeholder PNG images), the multipart parser for uploads, and the encoded polyline of the directions reply.
package stubs.server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static stubs.server.Json.*;

final class Docs {
    private Docs() {}

    // ---- PDF

    /** An invoice or order as a PDF: header, customer, lines, totals (and the open amount for an invoice). */
    static byte[] documentPdf(Store st, JsonObject doc, boolean invoice) {
        JsonObject c = st.customers.get(s(doc, "customerId"));
        String currency = s(st.appSetting, "applicationCurrency", "EUR");
        List<String> lines = new ArrayList<>();
        lines.add((invoice ? (i(doc, "type", 1) == st.docType("CreditMemo") ? "Credit memo " : "Invoice ") : "Order ") + s(doc, "id"));
        lines.add("");
        lines.add("Date: " + fmt(l(doc, "date", 0), "dd.MM.yyyy"));
        if (invoice) lines.add("Due date: " + fmt(l(doc, "dueDate", 0), "dd.MM.yyyy"));
        lines.add("Customer: " + s(c, "name") + " (" + s(c, "id") + ")");
        lines.add(s(c, "address") + ", " + s(c, "postCode") + " " + s(c, "city"));
        lines.add("");
        lines.add(String.format("%-8s %-30s %8s %-6s %10s %10s", "Item", "Description", "Qty", "Unit", "Price", "Amount"));
        for (JsonObject l : objs(a(doc, "lines"))) {
            JsonObject item = st.items.get(s(l, "itemId"));
            String name = s(item, "name", "");
            lines.add(String.format("%-8s %-30s %8s %-6s %10s %10s", s(l, "itemId"), name.length() > 30 ? name.substring(0, 30) : name,
                    trim(d(l, "quantity", 0)), s(l, "unitCode"), money2(d(l, "unitPrice", 0)), money2(d(l, "unitPrice", 0) * d(l, "quantity", 0))));
        }
        lines.add("");
        lines.add("Net amount: " + money2(d(doc, "amount", 0)) + " " + currency);
        lines.add("VAT: " + money2(d(doc, "grossAmount", 0) - d(doc, "amount", 0)) + " " + currency);
        lines.add("Total: " + money2(d(doc, "grossAmount", 0)) + " " + currency);
        if (invoice) lines.add("Open amount: " + money2(d(doc, "remainingAmount", 0)) + " " + currency);
        return pdf(lines);
    }

    static String trim(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    /** A plain PDF 1.4 file of text lines in Courier, 56 lines a page. */
    static byte[] pdf(List<String> text) {
        int perPage = 56;
        int pages = Math.max(1, (text.size() + perPage - 1) / perPage);
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages; p++) kids.append(4 + 2 * p).append(" 0 R ");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Courier >>");
        for (int p = 0; p < pages; p++) {
            StringBuilder content = new StringBuilder("BT /F1 10 Tf 40 800 Td 13 TL\n");
            for (String line : text.subList(p * perPage, Math.min(text.size(), (p + 1) * perPage))) {
                content.append('(').append(pdfText(line)).append(") Tj T*\n");
            }
            content.append("ET");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents " + (5 + 2 * p) + " 0 R >>");
            byte[] stream = content.toString().getBytes(StandardCharsets.ISO_8859_1);
            objects.add("<< /Length " + stream.length + " >>\nstream\n" + content + "\nendstream");
        }
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int k = 0; k < objects.size(); k++) {
            offsets.add(out.length());
            out.append(k + 1).append(" 0 obj\n").append(objects.get(k)).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) out.append(String.format("%010d 00000 n \n", off));
        out.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String pdfText(String s) {
        StringBuilder b = new StringBuilder();
        for (char ch : s.toCharArray()) {
            if (ch == '(' || ch == ')' || ch == '\\') b.append('\\').append(ch);
            else b.append(ch < 32 || ch > 255 ? '?' : ch);
        }
        return b.toString();
    }

    // ---- PNG placeholder: one solid colour per name

    static byte[] png(String name) {
        int w = 64, h = 64, rgb = name.hashCode() & 0xFFFFFF | 0x404040;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, p = 0; y < h; y++) {
            raw[p++] = 0;
            for (int x = 0; x < w; x++) {
                raw[p++] = (byte) (rgb >> 16);
                raw[p++] = (byte) (rgb >> 8);
                raw[p++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    // ---- multipart/form-data

    static final class Part {
        String name, filename, contentType;
        byte[] data;
    }

    static Map<String, Part> multipart(String contentType, byte[] body) throws IOException {
        Map<String, Part> parts = new HashMap<>();
        if (contentType == null || !contentType.toLowerCase().contains("boundary=")) return parts;
        String boundary = contentType.substring(contentType.toLowerCase().indexOf("boundary=") + 9).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headersEnd < 0 || next < 0) break;
            Part part = new Part();
            for (String header : new String(body, start, headersEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = header.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = attribute(header, "name");
                    part.filename = attribute(header, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = header.substring(13).trim();
                }
            }
            int dataEnd = next - 2 >= headersEnd + 4 ? next - 2 : next;
            part.data = java.util.Arrays.copyOfRange(body, headersEnd + 4, dataEnd);
            if (part.name != null) parts.put(part.name, part);
            pos = next;
        }
        return parts;
    }

    private static String attribute(String header, String key) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.toLowerCase().startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- directions

    /** Encoded polyline (the maps APIs' format) of the points, in order. */
    static String polyline(List<double[]> points) {
        StringBuilder sb = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encode(lat - lastLat, sb);
            encode(lng - lastLng, sb);
            lastLat = lat;
            lastLng = lng;
        }
        return sb.toString();
    }

    private static void encode(long v, StringBuilder sb) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }

    /** Great-circle distance in metres. */
    static double distance(double[] a, double[] b) {
        double r = 6371000, dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }
}
