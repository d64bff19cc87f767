package com.applovin.impl.sdk.d;

/**
 * Stand-in for the AppLovin SDK settings that y.java reads, each with its default value.
 */
public class b_2<T> {
    public static final b_2<Boolean> K2 = new b_2<>(true);
    public static final b_2<Boolean> M2 = new b_2<>(true);
    public static final b_2<Boolean> O2 = new b_2<>(true);
    public static final b_2<Boolean> P3 = new b_2<>(false);
    public static final b_2<Integer> j0 = new b_2<>(0);
    public static final b_2<Integer> k0 = new b_2<>(0);
    /** The base URLs that request paths are appended to. */
    public static final b_2<String> BASE_URL = new b_2<>("https://sdk-api.example/");
    public static final b_2<String> BACKUP_BASE_URL = new b_2<>("https://sdk-backup.example/");

    private final T defaultValue;

    private b_2(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    public T getDefaultValue() {
        return defaultValue;
    }
}
