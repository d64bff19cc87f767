package com.applovin.impl.sdk.d;

/**
 * Stand-in for the AppLovin SDK settings that y.java reads, each with its default value.
 */
public class b<T> {
    public static final b<Boolean> K2 = new b<>(true);
    public static final b<Boolean> M2 = new b<>(true);
    public static final b<Boolean> O2 = new b<>(true);
    public static final b<Boolean> P3 = new b<>(false);
    public static final b<Integer> j0 = new b<>(0);
    public static final b<Integer> k0 = new b<>(0);
    /** The base URLs that request paths are appended to. */
    public static final b<String> BASE_URL = new b<>("https://sdk-api.example/");
    public static final b<String> BACKUP_BASE_URL = new b<>("https://sdk-backup.example/");

    private final T defaultValue;

    private b(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    public T getDefaultValue() {
        return defaultValue;
    }
}
