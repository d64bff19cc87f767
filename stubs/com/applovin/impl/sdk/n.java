package com.applovin.impl.sdk;

import com.applovin.impl.sdk.d.b;
import com.applovin.impl.sdk.g.a;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the AppLovin SDK instance: the custom user id, two random tokens made once, the
 * settings' values and a task runner that runs each task on a thread of its own.
 */
public class n {
    public static class TaskRunner {
        public void a(a task) {
            new Thread(task).start();
        }
    }

    private final String customUserId;
    private final Map<b<?>, Object> settings;
    private final TaskRunner taskRunner = new TaskRunner();
    private String compassRandomToken;
    private String applovinRandomToken;

    /**
     * settings holds the values that differ from the settings' defaults.
     */
    public n(String customUserId, Map<b<?>, Object> settings) {
        this.customUserId = customUserId;
        this.settings = settings;
    }

    public String X() {
        return customUserId;
    }

    public synchronized String Y() {
        if (compassRandomToken == null) {
            compassRandomToken = UUID.randomUUID().toString();
        }
        return compassRandomToken;
    }

    public synchronized String Z() {
        if (applovinRandomToken == null) {
            applovinRandomToken = UUID.randomUUID().toString();
        }
        return applovinRandomToken;
    }

    @SuppressWarnings("unchecked")
    public <T> T a(b<T> setting) {
        return settings.containsKey(setting) ? (T) settings.get(setting) : setting.getDefaultValue();
    }

    public TaskRunner p() {
        return taskRunner;
    }
}
