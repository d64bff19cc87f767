package com.applovin.impl.sdk.g;

import com.applovin.impl.sdk.n;
import com.applovin.impl.sdk.network.c;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Stand-in for the AppLovin SDK's network task: sends its request with HttpURLConnection and
 * reports a 2xx reply to a(response, code), anything else to a(code, message, response).
 */
public abstract class u<T> extends a implements com.applovin.impl.sdk.network.b.c<T> {
    private final c request;
    private com.applovin.impl.sdk.d.b<?> firstSetting;
    private com.applovin.impl.sdk.d.b<?> secondSetting;

    public u(c request, n sdk) {
        super("TaskNetwork", sdk);
        this.request = request;
    }

    public void a(com.applovin.impl.sdk.d.b<?> setting) {
        firstSetting = setting;
    }

    public void b(com.applovin.impl.sdk.d.b<?> setting) {
        secondSetting = setting;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        int code = -1;
        String message;
        T response = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            connection.setRequestMethod(request.getMethod());
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (request.getBody() != null) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(request.getBody().toString().getBytes("UTF-8"));
                out.close();
            }
            code = connection.getResponseCode();
            message = connection.getResponseMessage();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String reply = in == null ? "" : read(in);
            response = (T) (reply.isEmpty() ? request.getEmptyResponse() : new JSONObject(reply));
        } catch (Exception e) {
            a(code, e.getMessage(), response);
            return;
        }
        if (code >= 200 && code < 300) {
            a(response, code);
        } else {
            a(code, message, response);
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int count; (count = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, count);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
