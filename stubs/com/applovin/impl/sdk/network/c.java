package com.applovin.impl.sdk.network;

import com.applovin.impl.sdk.n;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AppLovin SDK's request: what to send, built by c.a. What the stand-in's
 * task has no use for (the backup URL, the flag and the number) is only kept.
 */
public class c {
    private final a builder;

    private c(a builder) {
        this.builder = builder;
    }

    public static a a(n sdk) {
        return new a();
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

    public static class a {
        private String url;
        private String backupUrl;
        private Map<String, String> headers = new HashMap<>();
        private String method = "GET";
        private JSONObject body;
        private boolean flag;
        private Object emptyResponse;
        private int number;

        public a a(String url) {
            this.url = url;
            return this;
        }

        public a c(String backupUrl) {
            this.backupUrl = backupUrl;
            return this;
        }

        public a a(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public a b(String method) {
            this.method = method;
            return this;
        }

        public a a(JSONObject body) {
            this.body = body;
            return this;
        }

        public a d(boolean flag) {
            this.flag = flag;
            return this;
        }

        public a a(Object emptyResponse) {
            this.emptyResponse = emptyResponse;
            return this;
        }

        public a a(int number) {
            this.number = number;
            return this;
        }

        public c a() {
            return new c(this);
        }
    }
}
