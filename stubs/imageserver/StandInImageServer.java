// Stand-in for Cloudinary's image server, which can't be had here: serves the images stored in a
// folder as <photo id>.jpg, scaled to the w_ and h_ of the URL, on 127.0.0.1. Point the app at it
// with the CLOUDINARY_URL cloudinary://garvirex?cname=127.0.0.1:PORT.
package imageserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public class StandInImageServer implements HttpHandler {
    private final File imagesDir;
    private final HttpServer server;
    private final List<String> servedPaths = new CopyOnWriteArrayList<>();

    /** Starts serving at once, on a free port. */
    public StandInImageServer(File imagesDir) throws IOException {
        this.imagesDir = imagesDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The paths of the images sent so far, in order. */
    public List<String> getServedPaths() {
        return servedPaths;
    }

    public void stop() {
        server.stop(0);
    }

    /** GET /<cloud>/image/upload/<transformations>/<photo id> */
    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        File file = parts.length == 6 ? new File(imagesDir, parts[5] + ".jpg") : null;
        BufferedImage source = file != null && file.isFile() ? ImageIO.read(file) : null;
        if (source == null || !"image".equals(parts[2]) || !"upload".equals(parts[3])) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        for (String transformation : parts[4].split(",")) {
            if (transformation.startsWith("w_")) {
                width = Integer.parseInt(transformation.substring(2));
            } else if (transformation.startsWith("h_")) {
                height = Integer.parseInt(transformation.substring(2));
            }
        }
        BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = scaled.createGraphics();
        graphics.drawImage(source, 0, 0, width, height, null);
        graphics.dispose();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(scaled, "jpg", jpeg);

        servedPaths.add(exchange.getRequestURI().getPath());
        exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
        exchange.sendResponseHeaders(200, jpeg.size());
        OutputStream body = exchange.getResponseBody();
        jpeg.writeTo(body);
        body.close();
    }
}
