// Stand-in for the GrowingIO SDK configuration (not served here): accepts the settings.
package com.growingio.android.sdk.collection;

public class Configuration {
    public Configuration useID() {
        return this;
    }

    public Configuration trackAllFragments() {
        return this;
    }

    public Configuration setChannel(String channel) {
        return this;
    }

    public Configuration setSampling(double sampling) {
        return this;
    }
}
