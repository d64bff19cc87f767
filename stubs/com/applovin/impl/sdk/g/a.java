package com.applovin.impl.sdk.g;

import com.applovin.impl.sdk.n;

/**
 * Stand-in for the AppLovin SDK's task base: a named task of an SDK instance, run by its task
 * runner.
 */
public abstract class a implements Runnable {
    protected final String name;
    protected final n b;

    protected a(String name, n sdk) {
        this.name = name;
        this.b = sdk;
    }
}
