/*
 * Tests DownloadImagesEntityRequester against a local HTTP server. Each reachable URL must end up
 * as a file in the images folder, and a URL answered with 404 must leave no file.
 */
package com.cyvavik.umovandroid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.*;

import com.cyvavik.umovandroid.service.downloadimagesentity.*;
import com.sun.net.httpserver.*;

import org.junit.*;

import java.awt.image.*;
import java.io.*;
import java.net.*;
import java.util.*;
import java.util.stream.*;

import javax.imageio.*;

public class DownloadImagesEntityRequesterTest extends AppTest {

  /** Serves PNGs (404 to "missing") on 127.0.0.1; the other paths must be written. */
  private void assertDownload(String... paths) throws Exception {
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    // One 4x4 PNG is encoded once and served for every found path.
    ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
    // Port 0 lets the system pick a free port, read back through getAddress.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      boolean found = !exchange.getRequestURI().getPath().contains("missing");
      // A length of -1 sends the 404 with no body.
      exchange.sendResponseHeaders(found ? 200 : 404, found ? png.size() : -1);
      exchange.getResponseBody().write(found ? png.toByteArray() : new byte[0]);
      exchange.close();
    });
    server.start();
    // A LinkedHashSet keeps the paths in order and drops duplicates.
    Set<String> urls = new LinkedHashSet<>();
    for (String path : paths) {
      urls.add("http://127.0.0.1:" + server.getAddress().getPort() + "/" + path);
    }
    // The download runs on its own thread while this thread idles the main looper, so work posted
    // to the main thread can still run.
    Thread thread = new Thread(() -> new DownloadImagesEntityRequester(app, urls).doDownload());
    thread.start();
    while (thread.isAlive()) {
      shadowOf(Looper.getMainLooper()).idle();
    }
    Thread.sleep(1000);
    server.stop(0);
    // Expected names are the hash codes of the URLs without "missing", so the folder must hold
    // exactly those files and no others.
    assertEquals(urls.stream().filter(url -> !url.contains("missing")).map(url -> url.hashCode() + ".png").collect(Collectors.toSet()),
        Set.of(new File(app.getFilesDir(), "images").list()));
  }

  @Test
  public void downloadWritesEveryImageInBatchesOfFive() throws Exception {
    // Seven URLs; all seven files must be written.
    assertDownload("1", "2", "3", "4", "5", "6", "7");
  }

  @Test
  public void failingUrlIsSkippedAlone() throws Exception {
    // The third URL gets a 404; the other six files must still be written.
    assertDownload("1", "2", "missing", "4", "5", "6", "7");
  }
}
