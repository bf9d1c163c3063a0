// Stand-in for the small outside HTTP library that ForgotPassword uses (no registry here serves it):
// only the members the app calls. It sends the fields as a form POST on a thread of its own.
// The system property "backend" (e.g. http://127.0.0.1:8080) points https://backend.example at this machine.
package com.vishnusivadas.advanced_httpurlconnection;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class PutData extends Thread {
    private final String url, method;
    private final String[] field, data;
    private String result = "";

    public PutData(String url, String method, String[] field, String[] data) {
        String backend = System.getProperty("backend");
        this.url = backend == null ? url : url.replace("https://backend.example", backend);
        this.method = method;
        this.field = field;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < field.length; i++) {
                if (i > 0) form.append('&');
                form.append(URLEncoder.encode(field[i], "UTF-8")).append('=').append(URLEncoder.encode(data[i], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    stream.transferTo(body);
                }
            }
            result = body.toString("UTF-8");
        } catch (Exception e) {
            result = e.toString();
        }
    }

    public boolean startPut() {
        start();
        return true;
    }

    public boolean onComplete() {
        try {
            join();
            return true;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    public String getResult() {
        return result;
    }
}
