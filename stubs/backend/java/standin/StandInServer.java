// Stand-in for the app's back-end (its content server can't be had): README, "Stand-ins".
// Answers http on 127.0.0.1:80 and https on 127.0.0.1:443 for every name in stubs/backend/hosts.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The back-end keeps its records as JSON arrays under the data folder, one file per list, at
 * data/&lt;host&gt;/&lt;path&gt;.json (repeated slashes of the app's URLs count as one). A list is
 * answered as {"status":"1","length":"&lt;all records&gt;","data":[&lt;a page of at most 10&gt;]};
 * a last path segment that is a number and names no list of its own is the offset of the page in
 * its parent's list. A list that isn't there gets status "0" and no data. A picture (.png, .jpg,
 * ...) is a PNG of one colour that tells the host and folder apart, sized WxH when the name ends in _WxH; one
 * in a folder named frames, which the app lays over a photo, is a border of that colour around a
 * clear middle.
 * Other files there (songs) are served as they are; a path ending in / is the page index.html of
 * that folder, and 404 where there is none; a path with a file &lt;path&gt;.html is that page.
 */
public final class StandInServer {
    private static final Pattern IMAGE =
            Pattern.compile("(?:_(\\d{1,4})x(\\d{1,4}))?\\.(?:png|jpe?g|gif|webp)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern PAGED = Pattern.compile("(.+)/(\\d+)");
    private static final int PAGE_SIZE = 10;
    private static boolean running;

    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }

    /** Starts both listeners once per JVM; later calls do nothing. */
    public static synchronized void start() throws IOException {
        if (running || System.getProperty("standin.running") != null) {
            return;
        }
        listen(new ServerSocket(), 80);
        listen(sslContext().getServerSocketFactory().createServerSocket(), 443);
        running = true;
        System.setProperty("standin.running", "1");
    }

    private static void listen(ServerSocket socket, int port) throws IOException {
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress("127.0.0.1", port));
        Thread acceptor = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    Thread worker = new Thread(() -> serve(client));
                    worker.setDaemon(true);
                    worker.start();
                } catch (IOException e) {
                    System.err.println("stand-in: " + e);
                }
            }
        }, "stand-in-" + port);
        acceptor.setDaemon(true);
        acceptor.start();
    }

    private static void serve(Socket client) {
        try (Socket s = client) {
            InputStream in = s.getInputStream();
            String[] request = readLine(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String line; !(line = readLine(in)).isEmpty(); ) {
                int colon = line.indexOf(':');
                headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
            }
            String length = headers.get("content-length");
            if (length != null) {
                in.readNBytes(Integer.parseInt(length));
            }
            String host = headers.getOrDefault("host", "").replaceFirst(":\\d+$", "");
            String path = request[1].replaceFirst("\\?.*", "").replaceAll("/+", "/");
            Matcher image = IMAGE.matcher(path);
            Path page = stored(host, path.endsWith("/") ? path + "index.html" : path + ".html");
            if (image.find()) {
                int width = image.group(1) == null ? 16 : Integer.parseInt(image.group(1));
                int height = image.group(2) == null ? 16 : Integer.parseInt(image.group(2));
                respond(s.getOutputStream(), "image/png", png(width, height, 0xFF000000 | ((host + path.substring(0, path.lastIndexOf('/'))).hashCode() & 0xFFFFFF),
                        path.contains("/frames/")));
            } else if (page != null) {
                respond(s.getOutputStream(), "text/html; charset=utf-8", Files.readAllBytes(page));
            } else if (path.endsWith("/")) {
                s.getOutputStream().write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                        .getBytes(StandardCharsets.US_ASCII));
            } else {
                Path file = stored(host, path);
                if (file != null) {
                    respond(s.getOutputStream(), "application/octet-stream", Files.readAllBytes(file));
                } else {
                    respond(s.getOutputStream(), "application/json; charset=utf-8",
                            answer(host, path).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (IOException | RuntimeException e) {
            System.err.println("stand-in: " + e);
        }
    }

    /** A file the data folder holds for the host (a list, a page, a song), or null. */
    private static Path stored(String host, String path) {
        Path data = Path.of(System.getProperty("standin.data", "stubs/backend/data"), host);
        Path file = data.resolve("." + path).normalize();
        return file.startsWith(data) && Files.isRegularFile(file) ? file : null;
    }

    static String answer(String host, String path) throws IOException {
        Path list = stored(host, path + ".json");
        int offset = 0;
        Matcher paged = PAGED.matcher(path);
        if (list == null && paged.matches()) {
            list = stored(host, paged.group(1) + ".json");
            offset = Integer.parseInt(paged.group(2));
        }
        JsonObject answer = new JsonObject();
        JsonArray page = new JsonArray();
        int length = 0;
        if (list != null) {
            JsonArray records = JsonParser.parseString(Files.readString(list)).getAsJsonArray();
            length = records.size();
            for (int i = offset; i < Math.min(length, offset + PAGE_SIZE); i++) page.add(records.get(i));
        }
        answer.addProperty("status", length > 0 ? "1" : "0");
        answer.addProperty("length", String.valueOf(length));
        answer.add("data", page);
        return answer.toString();
    }

    private static void respond(OutputStream out, String type, byte[] body) throws IOException {
        String head = "HTTP/1.1 200 OK\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != -1 && c != '\n'; ) {
            if (c != '\r') line.write(c);
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    /** Key and certificate made by tools/standin-certs.sh; the test JVM trusts only that certificate. */
    private static SSLContext sslContext() throws IOException {
        char[] password = System.getProperty("standin.password", "changeit").toCharArray();
        try (InputStream in = Files.newInputStream(Path.of(System.getProperty("standin.keystore", "target/standin/server.p12")))) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, password);
            KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            keys.init(keyStore, password);
            SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
            context.init(keys.getKeyManagers(), null, null);
            // Inside Robolectric, Conscrypt comes first among the providers; SunJSSE's first engine
            // would then pick up Conscrypt's EC classes and fail, so it is made with Conscrypt out.
            Provider conscrypt = Security.getProvider("Conscrypt");
            if (conscrypt != null) {
                int position = java.util.Arrays.asList(Security.getProviders()).indexOf(conscrypt) + 1;
                Security.removeProvider("Conscrypt");
                try {
                    context.createSSLEngine();
                } finally {
                    Security.insertProviderAt(conscrypt, position);
                }
            }
            return context;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("stand-in: " + e, e);
        }
    }

    /**
     * A PNG of one colour, or of a border an eighth of the shorter side wide around a clear middle:
     * signature, IHDR, one IDAT of unfiltered RGBA rows, IEND.
     */
    private static byte[] png(int width, int height, int argb, boolean border) throws IOException {
        int edge = border ? Math.max(1, Math.min(width, height) / 8) : height;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) {
                byte[] row = new byte[1 + width * 4];
                for (int x = 0; x < width; x++) {
                    if (Math.min(Math.min(x, width - 1 - x), Math.min(y, height - 1 - y)) >= edge) continue;
                    row[1 + x * 4] = (byte) (argb >> 16);
                    row[2 + x * 4] = (byte) (argb >> 8);
                    row[3 + x * 4] = (byte) argb;
                    row[4 + x * 4] = (byte) (argb >>> 24);
                }
                deflater.write(row);
            }
        }
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(file);
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(width);
        h.writeInt(height);
        h.write(new byte[] {8, 6, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return file.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt(data.length);
        out.write(name);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
