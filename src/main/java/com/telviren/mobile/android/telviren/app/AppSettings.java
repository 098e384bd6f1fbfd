/*
 * Picks one set of service configurations (API, analytics, AWS, debug, Stripe, support) when
 * constructed, keyed by the environment field. The environment is set by its field initializer,
 * which runs before the constructor body switches on it. Each switch branch must assign all six
 * final fields, or the class will not compile. The API choice also depends on whether the build
 * type string matches LOCAL.
 */
package com.telviren.mobile.android.telviren.app;

import com.telviren.mobile.android.telviren.configurations.AnalyticsConfiguration;
import com.telviren.mobile.android.telviren.configurations.ApiConfiguration;
import com.telviren.mobile.android.telviren.configurations.AwsConfiguration;
import com.telviren.mobile.android.telviren.configurations.DebugConfiguration;
import com.telviren.mobile.android.telviren.configurations.StripeConfiguration;
import com.telviren.mobile.android.telviren.configurations.SupportConfiguration;

public class AppSettings {

    public enum BuildType {

        LOCAL("local"),
        DEBUG("debug"),
        RELEASE("release");

        BuildType(String s) {}

    }

    public enum Environment {

        DEVELOPMENT("development"),
        PRODUCTION("production");

        Environment(String s) {}

    }

    public final ApiConfiguration apiConfiguration;
    public final AnalyticsConfiguration analyticsConfiguration;
    public final AwsConfiguration awsConfiguration;
    public final DebugConfiguration debugConfiguration;
    public final StripeConfiguration stripeConfiguration;
    public final SupportConfiguration supportConfiguration;

    /**
     * Both sides of this comparison are the literal "production", so it always evaluates to
     * PRODUCTION.
     */
    public final Environment environment =
            "production".toLowerCase().equals("production") ? Environment.PRODUCTION :
                    Environment.DEVELOPMENT;

    public AppSettings() {
        switch (environment) {
            // The default label shares the development branch, so any environment not listed gets
            // the development configurations and debug ON.
            case DEVELOPMENT:
            default:
                // BuildType.LOCAL.name() lowercases to "local", which does not equal "release", so
                // this picks DEVELOPMENT_CONFIGURATION, not LOCAL_CONFIGURATION.
                apiConfiguration = "release".toLowerCase().equals(BuildType.LOCAL.name().toLowerCase()) ?
                        ApiConfiguration.LOCAL_CONFIGURATION :
                        ApiConfiguration.DEVELOPMENT_CONFIGURATION;
                analyticsConfiguration = AnalyticsConfiguration.DEVELOPMENT_CONFIGURATION;
                awsConfiguration = AwsConfiguration.DEVELOPMENT_CONFIGURATION;
                debugConfiguration = DebugConfiguration.ON;
                stripeConfiguration = StripeConfiguration.DEVELOPMENT_CONFIGURATION;
                supportConfiguration = SupportConfiguration.DEVELOPMENT_CONFIGURATION;
                break;
            case PRODUCTION:
                // Same comparison as the development branch: "release" differs from "local", so
                // PRODUCTION_CONFIGURATION is chosen.
                apiConfiguration = "release".toLowerCase().equals(BuildType.LOCAL.name().toLowerCase()) ?
                        ApiConfiguration.LOCAL_CONFIGURATION :
                        ApiConfiguration.PRODUCTION_CONFIGURATION;
                analyticsConfiguration = AnalyticsConfiguration.PRODUCTION_CONFIGURATION;
                awsConfiguration = AwsConfiguration.PRODUCTION_CONFIGURATION;
                debugConfiguration = DebugConfiguration.OFF;
                stripeConfiguration = StripeConfiguration.PRODUCTION_CONFIGURATION;
                supportConfiguration = SupportConfiguration.PRODUCTION_CONFIGURATION;
                break;
        }
    }

}
