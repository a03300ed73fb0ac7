// Stands in for the Pinterest web site: an HTTPS server serving pin pages and media built from a folder (one sub-folder a pin).
package host;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import static java.nio.charset.StandardCharsets.UTF_8;

public class PinSiteServer {
    public static HttpsServer start(File folder, int port) throws Exception {
        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("pinsite.keystore"))) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.setHttpsConfigurator(new HttpsConfigurator(ssl));
        s.setExecutor(Executors.newCachedThreadPool());
        s.createContext("/", x -> {
            String[] p = x.getRequestURI().getPath().split("/");
            File d = new File(folder, p.length > 2 ? p[2] : "");
            byte[] b = null;
            if (p.length == 3 && p[1].equals("pin") && d.isDirectory()) {
                x.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                b = page(d, s.getAddress().getPort()).getBytes(UTF_8);
            } else if (p.length == 4 && p[1].equals("media") && new File(d, p[3]).isFile()) {
                b = Files.readAllBytes(new File(d, p[3]).toPath());
            }
            // Any path other than a pin page or a media file gets an empty 404.
            x.sendResponseHeaders(b == null ? 404 : 200, b == null ? -1 : b.length);
            if (b != null) x.getResponseBody().write(b);
            x.close();
        });
        s.start();
        return s;
    }

    static String page(File d, int port) throws java.io.IOException {
        String base = "https://www.pinterest.com:" + port + "/media/" + d.getName() + "/", data;
        File e = new File(d, "embed.url");
        String[] f = d.list((x, n) -> n.matches("(?i).*\\.(mp4|mkv|jpe?g|png|gif|webp)"));
        Arrays.sort(f);
        if (e.isFile()) {
            data = "{\"videos\":null,\"embed\":{\"src\":" + q(new String(Files.readAllBytes(e.toPath()), UTF_8).trim()) + "}}";
        } else if (f.length == 0) {
            return "<html><body>No pin data</body></html>";
        } else if (f.length == 1) {
            String u = q(base + f[0]);
            data = video(f[0]) ? "{\"videos\":{\"video_list\":{\"V_720P\":{\"url\":" + u + "}}}}"
                    : "{\"videos\":null,\"images\":{\"orig\":{\"url\":" + u + "}}}";
        } else {
            StringBuilder sb = new StringBuilder();
            for (String n : f) {
                String u = q(base + n), v = "{\"video_list\":{\"V_EXP6\":{\"url\":" + u + "}}}";
                sb.append(sb.length() > 0 ? "," : "").append(video(n) ? "{\"video\":" + v + ",\"blocks\":[{\"video\":" + v + "}]}"
                        : "{\"video\":null,\"blocks\":[{\"image\":{\"images\":{\"originals\":{\"url\":" + u + "}}}}]}");
            }
            data = "{\"videos\":null,\"story_pin_data\":{\"page_count\":" + f.length + ",\"pages\":[" + sb + "]}}";
        }
        // The page holds only the initial-state script with one resource response and an empty
        // body, far less markup and data than the real site's pages carry.
        return "<html><head><script id=\"initial-state\" type=\"application/json\">{\"resourceResponses\":[{\"response\":{\"data\":"
                + data + "}}]}</script></head><body></body></html>";
    }

    static boolean video(String n) {
        return n.matches("(?i).*\\.(mp4|mkv)");
    }

    static String q(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static void main(String[] a) throws Exception {
        start(new File(a[0]), Integer.parseInt(a[1]));
    }
}
