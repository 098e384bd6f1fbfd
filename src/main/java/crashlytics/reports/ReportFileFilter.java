/*
 * Filters file names in a directory listing by prefix, with the variant fixed at construction
 * picking the pattern. The last variant also rejects names that end in an underscore.
 */
package crashlytics.reports;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

public final class ReportFileFilter implements FilenameFilter {
    // Selects which file name pattern is accepted
    public final int variant;

    public ReportFileFilter(int i2) {
        this.variant = i2;
    }

    @Override
    public final boolean accept(File file, String str) {
        switch (this.variant) {
            case 0:
                return str.startsWith("aqs.");
            case 1:
                return str.startsWith(".ae");
            case 2:
                Charset charset = CrashlyticsReportPersistence.e;
                return str.startsWith("event");
            default:
                Charset charset2 = CrashlyticsReportPersistence.e;
                // For example, "event1" passes, while "event1_" fails here even though it passes
                // variant 2.
                return str.startsWith("event") && !str.endsWith("_");
        }
    }
}
