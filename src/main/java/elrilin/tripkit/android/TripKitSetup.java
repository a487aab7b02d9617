/*
 * Immutable once built: the builder's values are copied into final fields at build, so later
 * changes to the builder do not change a setup already built.
 */
package elrilin.tripkit.android;

import com.elrilin.android.tripkit.HttpClientConfig;
import com.elrilin.android.tripkit.TripKitModule;

/**
 * What {@link TripKitAndroid#setUp} builds the kit from.
 */
public final class TripKitSetup {
    private final HttpClientConfig httpClientConfig;
    private final TripKitModule mainModule;

    private TripKitSetup(Builder builder) {
        // An unset client config falls back to a new default HttpClientConfig, whose builder
        // TripKit then extends with its signing interceptor.
        this.httpClientConfig = builder.httpClientConfig != null ? builder.httpClientConfig : new HttpClientConfig();
        // The main module has no default. Left unset, it stays null, and TripKit's constructor
        // fails when it reads the configs.
        this.mainModule = builder.mainModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    public HttpClientConfig httpClientConfig() {
        return httpClientConfig;
    }

    public TripKitModule mainModule() {
        return mainModule;
    }

    public static final class Builder {
        private HttpClientConfig httpClientConfig;
        private TripKitModule mainModule;

        private Builder() {
        }

        public Builder httpClientConfig(HttpClientConfig httpClientConfig) {
            this.httpClientConfig = httpClientConfig;
            return this;
        }

        public Builder mainModule(TripKitModule mainModule) {
            this.mainModule = mainModule;
            return this;
        }

        public TripKitSetup build() {
            return new TripKitSetup(this);
        }
    }
}
