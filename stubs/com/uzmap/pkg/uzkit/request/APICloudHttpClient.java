/*
 * Stand-in for the APICloud engine's HTTP client (com.uzmap.pkg, a host program that no registry
 * serves): a GET on a worker thread, whose result goes to the callback on that thread.
 */
package com.uzmap.pkg.uzkit.request;

import com.uzmap.pkg.uzkit.fineHttp.RequestParam;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class APICloudHttpClient {
    private static final APICloudHttpClient INSTANCE = new APICloudHttpClient();

    public static APICloudHttpClient instance() {
        return INSTANCE;
    }

    public void request(final RequestParam param, final RequestCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpResult result = new HttpResult();
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(param.url).openConnection();
                    result.statusCode = connection.getResponseCode();
                    try (InputStream in = connection.getInputStream()) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                        result.data = out.toString("UTF-8");
                    }
                } catch (IOException e) {
                    result.statusCode = -1;
                    result.data = e.getMessage();
                }
                callback.onFinish(result);
            }
        }).start();
    }
}
