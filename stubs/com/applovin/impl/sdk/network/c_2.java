package com.applovin.impl.sdk.network;

import com.applovin.impl.sdk.n;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AppLovin SDK's request: what to send, built by c_2.a_2. What the stand-in's
 * task has no use for (the backup URL, the flag and the number) is only kept.
 */
public class c_2 {
    private final a_2 builder;

    private c_2(a_2 builder) {
        this.builder = builder;
    }

    public static a_2 a(n sdk) {
        return new a_2();
    }

    public String getUrl() {
        return builder.url;
    }

    public Map<String, String> getHeaders() {
        return builder.headers;
    }

    public String getMethod() {
        return builder.method;
    }

    public JSONObject getBody() {
        return builder.body;
    }

    /** What the callback gets for an empty reply. */
    public Object getEmptyResponse() {
        return builder.emptyResponse;
    }

    public static class a_2 {
        private String url;
        private String backupUrl;
        private Map<String, String> headers = new HashMap<>();
        private String method = "GET";
        private JSONObject body;
        private boolean flag;
        private Object emptyResponse;
        private int number;

        public a_2 a(String url) {
            this.url = url;
            return this;
        }

        public a_2 c(String backupUrl) {
            this.backupUrl = backupUrl;
            return this;
        }

        public a_2 a(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public a_2 b(String method) {
            this.method = method;
            return this;
        }

        public a_2 a(JSONObject body) {
            this.body = body;
            return this;
        }

        public a_2 d(boolean flag) {
            this.flag = flag;
            return this;
        }

        public a_2 a(Object emptyResponse) {
            this.emptyResponse = emptyResponse;
            return this;
        }

        public a_2 a(int number) {
            this.number = number;
            return this;
        }

        public c_2 a() {
            return new c_2(this);
        }
    }
}
