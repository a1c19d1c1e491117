/*
 * Part of the local backend replacement (see Backend): one request's path, query, form fields,
 * uploaded files and bearer token.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Request {

    /** An uploaded file. */
    public static class FilePart {
        public final String fileName;
        public final byte[] bytes;

        FilePart(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** The path below "/api/", without a leading slash. */
    public final String path;
    public final Map<String, String> query = new LinkedHashMap<>();
    public final Map<String, String> fields = new LinkedHashMap<>();
    public final Map<String, FilePart> files = new HashMap<>();
    /** The values of a route pattern's "{name}" segments. */
    public final Map<String, String> pathValues = new HashMap<>();
    /** The bearer token of the Authorization header, or null. */
    public final String token;

    Request(HttpExchange exchange, String path) throws IOException {
        this.path = path;
        parseEncoded(exchange.getRequestURI().getRawQuery(), query);
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
        } else if (body.length > 0) {
            parseEncoded(new String(body, StandardCharsets.UTF_8), fields);
        }
    }

    /** A form field, else a query parameter, else null. */
    public String param(String name) {
        String value = fields.get(name);
        return value != null ? value : query.get(name);
    }

    public int intQuery(String name, int fallback) {
        try {
            return Integer.parseInt(query.get(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** This request's URL at another page, its other query parameters kept. */
    String pageUrl(String base, int page) {
        StringBuilder url = new StringBuilder(base).append("?");
        for (Map.Entry<String, String> entry : query.entrySet()) {
            if (!entry.getKey().equals("page")) {
                url.append(encode(entry.getKey())).append('=').append(encode(entry.getValue())).append('&');
            }
        }
        return url.append("page=").append(page).toString();
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    private static void parseEncoded(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart body at its boundary into fields and files. */
    private void parseMultipart(byte[] body, String boundary) {
        // ISO-8859-1 maps each byte to one char, so file bytes survive the round trip.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary.replace("\"", "");
        for (String part : text.split(java.util.regex.Pattern.quote(delimiter))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (name == null) {
                continue;
            }
            if (fileName != null) {
                files.put(name, new FilePart(fileName, content.getBytes(StandardCharsets.ISO_8859_1)));
            } else {
                fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String name) {
        String key = " " + name + "=\"";
        int start = headers.indexOf(key);
        if (start < 0) {
            key = ";" + name + "=\"";
            start = headers.indexOf(key);
        }
        if (start < 0) {
            return null;
        }
        start += key.length();
        return headers.substring(start, headers.indexOf('"', start));
    }
}
