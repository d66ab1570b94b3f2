/*
 * Builds a multipart/form-data POST by hand on one HttpURLConnection. The constructor opens the
 * connection and its output stream, addFormField and addFilePart write parts in the order they are
 * called, and finish writes the closing boundary and reads the reply. Part headers go through the
 * PrintWriter, and file bytes go straight to the raw stream under it, so the writer is flushed
 * before raw bytes follow. Once finish has run, the writer is closed and the object can't take
 * more parts.
 */
package com.talmevia.megabite;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * A multipart/form-data POST over HttpURLConnection: form fields and files, then finish() for the
 * server's answer.
 */
public class MultipartUtility {

    private static final String LINE_FEED = "\r\n";

    /**
     * Part separator, e.g. a start at 1000 ms gives ===1000===. It must not occur inside any
     * part's content.
     */
    private final String boundary = "===" + System.currentTimeMillis() + "===";
    private final String charset;
    private final HttpURLConnection httpConn;
    private final OutputStream outputStream;
    private final PrintWriter writer;

    public MultipartUtility(String requestURL, String charset) throws IOException {
        this.charset = charset;
        httpConn = (HttpURLConnection) new URL(requestURL).openConnection();
        httpConn.setUseCaches(false);
        httpConn.setDoOutput(true);
        httpConn.setDoInput(true);
        httpConn.setRequestMethod("POST");
        httpConn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // Getting the output stream connects, so every request property must be set before this
        // line.
        outputStream = httpConn.getOutputStream();
        writer = new PrintWriter(new OutputStreamWriter(outputStream, charset), true);
    }

    public void addFormField(String name, String value) {
        writer.append("--").append(boundary).append(LINE_FEED)
                .append("Content-Disposition: form-data; name=\"").append(name).append("\"").append(LINE_FEED)
                .append("Content-Type: text/plain; charset=").append(charset).append(LINE_FEED)
                .append(LINE_FEED)
                .append(value).append(LINE_FEED);
        writer.flush();
    }

    public void addFilePart(String fieldName, File uploadFile) throws IOException {
        String fileName = uploadFile.getName();
        // Guessed from the file name's extension alone; when none matches, the header falls back
        // to application/octet-stream.
        String contentType = URLConnection.guessContentTypeFromName(fileName);
        writer.append("--").append(boundary).append(LINE_FEED)
                .append("Content-Disposition: form-data; name=\"").append(fieldName)
                .append("\"; filename=\"").append(fileName).append("\"").append(LINE_FEED)
                .append("Content-Type: ").append(contentType != null ? contentType : "application/octet-stream")
                .append(LINE_FEED)
                .append(LINE_FEED);
        // Sends the part headers ahead of the file bytes, which bypass the writer.
        writer.flush();
        try (InputStream inputStream = new FileInputStream(uploadFile)) {
            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
        }
        outputStream.flush();
        // Ends the file part's bytes with a line break before the next boundary.
        writer.append(LINE_FEED);
        writer.flush();
    }

    /** Ends the request and returns the server's answer; throws IOException unless it is 200. */
    public String finish() throws IOException {
        // Two trailing dashes mark the last boundary.
        writer.append("--").append(boundary).append("--").append(LINE_FEED);
        writer.close();
        try {
            // Reading the status sends the body and waits for the reply. A non-200 status throws
            // before the body is read, and disconnect runs either way.
            int status = httpConn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("Server returned status " + status);
            }
            StringBuilder response = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(httpConn.getInputStream(), charset))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine drops line breaks, so a reply of several lines comes back joined
                    // into one line.
                    response.append(line);
                }
            }
            return response.toString();
        } finally {
            httpConn.disconnect();
        }
    }
}
