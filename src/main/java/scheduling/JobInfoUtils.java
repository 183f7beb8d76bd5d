/*
 * Static helpers that forward to JobInfo.Builder: one marks the job important while the app is in
 * the foreground, and one sets the required network request.
 */
package scheduling;

import android.app.job.JobInfo;
import android.net.NetworkRequest;

public abstract class JobInfoUtils {
    public static void markImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }

    public static void applyRequiredNetwork(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }
}
