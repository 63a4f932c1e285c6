// Stand-in for the Cardinal SDK's collector task, which would post device data to the collector URL: it posts nothing.
package task;

import android.content.Context;

public class CollectorTask {
    public CollectorTask(Context context, String url) { }

    public CollectorTask(Context context, String url, String alternateUrl) { }
}
