// Stand-in for the Cardinal SDK's device-data collector, which would send device data to Cardinal: it collects and sends nothing.
package collector;

import android.content.Context;

public class Collector {
    private static final Collector INSTANCE = new Collector();

    public static Collector getInstance() { return INSTANCE; }

    public void initialize(Context context, String environment, boolean debug) { }
}
