package de.valritia.vetcodes;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
