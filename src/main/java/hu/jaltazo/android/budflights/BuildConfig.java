package hu.jaltazo.android.budflights;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
