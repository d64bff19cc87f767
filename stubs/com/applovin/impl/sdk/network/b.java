package com.applovin.impl.sdk.network;

/**
 * Stand-in for the AppLovin SDK's network client: only its callback type is used.
 */
public class b {
    public interface c<T> {
        void a(int code, String message, T response);

        void a(T response, int code);
    }
}
