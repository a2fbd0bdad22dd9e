// Stand-in for a TSC label printer on the network (a device, so not rebuilt): it listens on a TCP
// port of this machine like a printer's raw port 9100, answers the status query ESC ! ? with 0
// (ready), and keeps every label it receives (the bytes up to and including a PRINT command) in
// memory and, when a folder is given, as label-N.prn files there.
// Start: java stubs.printer.StubPrinter [port, default 9100] [folder for the labels]
package stubs.printer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class StubPrinter {

    private static final Charset PRINTER_CHARSET = Charset.forName("GB18030");

    private final ServerSocket socket;
    private final File folder;
    private final List<String> labels = new ArrayList<>();

    public StubPrinter(int port, File folder) throws IOException {
        this.socket = new ServerSocket(port, 5, InetAddress.getByName("127.0.0.1"));
        this.folder = folder;
        Thread accept = new Thread(this::accept, "stub-printer");
        accept.setDaemon(true);
        accept.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** The labels received so far, as the printer's text */
    public synchronized List<String> labels() {
        return new ArrayList<>(labels);
    }

    public void stop() throws IOException {
        socket.close();
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                final Socket client = socket.accept();
                Thread reader = new Thread(() -> serve(client), "stub-printer-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        ByteArrayOutputStream job = new ByteArrayOutputStream();
        try (Socket c = client; InputStream in = c.getInputStream(); OutputStream out = c.getOutputStream()) {
            int beforePrevious = -1;
            int previous = -1;
            int b;
            while ((b = in.read()) >= 0) {
                if (beforePrevious == 0x1B && previous == '!' && b == '?') {
                    byte[] kept = job.toByteArray();
                    job.reset();
                    job.write(kept, 0, kept.length - 2);
                    out.write(0);
                    out.flush();
                } else {
                    job.write(b);
                    if (b == '\n' && endsWithPrint(job)) {
                        keep(job.toByteArray());
                        job.reset();
                    }
                }
                beforePrevious = previous;
                previous = b;
            }
        } catch (IOException ignored) {
            // the app closed the connection
        }
    }

    private static boolean endsWithPrint(ByteArrayOutputStream job) {
        String text = new String(job.toByteArray(), PRINTER_CHARSET);
        int lastLine = text.lastIndexOf('\n', text.length() - 2);
        return text.substring(lastLine + 1).trim().startsWith("PRINT");
    }

    private synchronized void keep(byte[] label) throws IOException {
        labels.add(new String(label, PRINTER_CHARSET));
        if (folder != null) {
            folder.mkdirs();
            Files.write(new File(folder, "label-" + labels.size() + ".prn").toPath(), label);
        }
        System.out.println("label " + labels.size() + ":\n" + labels.get(labels.size() - 1));
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9100;
        StubPrinter printer = new StubPrinter(port, new File(args.length > 1 ? args[1] : "target/labels"));
        System.out.println("stub printer on 127.0.0.1:" + printer.port());
        Thread.currentThread().join();
    }
}
