package com.applovin.impl.sdk.g;

import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;

import org.json.JSONObject;

/**
 * Base for tasks that POST a JSON body built by g() and pass the reply to a callback supplied by
 * the caller.
 */
public abstract class y extends a_2 {
    protected abstract void a(JSONObject params);

    protected abstract String e();

    protected abstract int f();

    protected y(String name, com.applovin.impl.sdk.n sdk) {
        super(name, sdk);
    }

    protected void a(int errorCode) {
        com.applovin.impl.sdk.utils.g.a(errorCode, this.a_5);
    }

    // Builds the request body from the optional identifiers plus the subclass parameters.
    protected JSONObject g() {
        JSONObject params = new JSONObject();
        String customUserId = this.a_5.X();
        // "cuid" is sent only when K2 is on and the value passes isValidString. Each of the two
        // tokens depends only on its own flag.
        if (this.a_5.a(com.applovin.impl.sdk.d.b_2.K2).booleanValue() && StringUtils.isValidString(customUserId)) {
            JsonUtils.putString(params, "cuid", customUserId);
        }
        if (this.a_5.a(com.applovin.impl.sdk.d.b_2.M2).booleanValue()) {
            JsonUtils.putString(params, "compass_random_token", this.a_5.Y());
        }
        if (this.a_5.a(com.applovin.impl.sdk.d.b_2.O2).booleanValue()) {
            JsonUtils.putString(params, "applovin_random_token", this.a_5.Z());
        }
        // Subclass parameters go in last, so any key they reuse replaces the identifier set above.
        a(params);
        return params;
    }

    /**
     * e() feeds two builder calls and f() is passed through unchanged. The task is handed to
     * p().a, and callback hears the outcome from the task.
     */
    void a(JSONObject params, final com.applovin.impl.sdk.network.b_2.c_2<JSONObject> callback) {
        com.applovin.impl.sdk.network.c_2 request = ((com.applovin.impl.sdk.network.c_2.a_2) com.applovin.impl.sdk.network.c_2.a(this.a_5)
                .a(com.applovin.impl.sdk.utils.g.a(e(), this.a_5)).c(com.applovin.impl.sdk.utils.g.b(e(), this.a_5))
                .a(com.applovin.impl.sdk.utils.g.a(this.a_5)).b("POST").a(params)
                .d(this.a_5.a(com.applovin.impl.sdk.d.b_2.P3).booleanValue())).a((Object) new JSONObject()).a(f()).a();
        // Both outcomes reach callback with the same arguments the task received.
        u<JSONObject> task = new u<JSONObject>(request, this.a_5) {
            @Override
            public void a(int code, String message, JSONObject response) {
                callback.a(code, message, response);
            }

            @Override
            public void a(JSONObject response, int code) {
                callback.a(response, code);
            }
        };
        task.a(com.applovin.impl.sdk.d.b_2.j0);
        task.b(com.applovin.impl.sdk.d.b_2.k0);
        this.a_5.p().a(task);
    }
}
