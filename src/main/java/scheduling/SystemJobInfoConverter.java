/*
 * Holds the WorkManager Configuration passed in, along with a ComponentName for SystemJobService.
 * The ComponentName is built from the caller's application context once, at construction, and both
 * fields are final.
 */
package scheduling;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

import androidx.work.Configuration;
import androidx.work.Logger;

public final class SystemJobInfoConverter {
    public static final String TAG = Logger.tagWithPrefix("SystemJobInfoConverter");
    public final Configuration configuration;
    public final ComponentName componentName;

    public SystemJobInfoConverter(Context context, Configuration configuration) {
        this.configuration = configuration;
        Context applicationContext = context.getApplicationContext();
        this.componentName = new ComponentName(applicationContext, SystemJobService.class);
    }
}
