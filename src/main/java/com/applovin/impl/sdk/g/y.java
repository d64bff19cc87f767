/*
 * Abstract task that POSTs a JSON body to an endpoint chosen by the subclass and passes the
 * outcome to a caller-supplied callback. A subclass supplies its parameters through a(JSONObject),
 * its endpoint name through e() and an int for the request builder through f(). g() builds the
 * body from optional identifiers plus the subclass parameters. a(JSONObject, callback) wraps that
 * body in a request and queues it as a task.
 */
package com.applovin.impl.sdk.g;

import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;

import org.json.JSONObject;

public abstract class y extends a {
    protected abstract void a(JSONObject params);

    protected abstract String e();

    protected abstract int f();

    protected y(String name, com.applovin.impl.sdk.n sdk) {
        super(name, sdk);
    }

    protected void a(int errorCode) {
        com.applovin.impl.sdk.utils.g.a(errorCode, this.b);
    }

    // Builds the request body from the optional identifiers plus the subclass parameters.
    protected JSONObject g() {
        JSONObject params = new JSONObject();
        String customUserId = this.b.X();
        // The custom user id is added only when the K2 setting is on and the id is a valid string.
        // The two random tokens depend only on their own settings.
        if (this.b.a(com.applovin.impl.sdk.d.b.K2).booleanValue() && StringUtils.isValidString(customUserId)) {
            JsonUtils.putString(params, "cuid", customUserId);
        }
        if (this.b.a(com.applovin.impl.sdk.d.b.M2).booleanValue()) {
            JsonUtils.putString(params, "compass_random_token", this.b.Y());
        }
        if (this.b.a(com.applovin.impl.sdk.d.b.O2).booleanValue()) {
            JsonUtils.putString(params, "applovin_random_token", this.b.Z());
        }
        // Subclass parameters are written after the identifiers, so a subclass that puts one of
        // the same keys replaces the identifier value in the JSONObject.
        a(params);
        return params;
    }

    void a(JSONObject params, final com.applovin.impl.sdk.network.b.c<JSONObject> callback) {
        // The request builder derives both of its URLs from the same e() value, always uses POST,
        // and sends the given params as the body.
        com.applovin.impl.sdk.network.c request = com.applovin.impl.sdk.network.c.a(this.b)
                .a(com.applovin.impl.sdk.utils.g.a(e(), this.b)).c(com.applovin.impl.sdk.utils.g.b(e(), this.b))
                .a(com.applovin.impl.sdk.utils.g.a(this.b)).b("POST").a(params)
                .d(this.b.a(com.applovin.impl.sdk.d.b.P3).booleanValue()).a((Object) new JSONObject()).a(f()).a();
        // Both overrides pass their arguments to the callback unchanged: the failure form as
        // (code, message, response) and the success form as (response, code).
        u<JSONObject> task = new u<JSONObject>(request, this.b) {
            @Override
            public void a(int code, String message, JSONObject response) {
                callback.a(code, message, response);
            }

            @Override
            public void a(JSONObject response, int code) {
                callback.a(response, code);
            }
        };
        task.a(com.applovin.impl.sdk.d.b.j0);
        task.b(com.applovin.impl.sdk.d.b.k0);
        this.b.p().a(task);
    }
}
