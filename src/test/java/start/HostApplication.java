// The host's application (robolectric.properties names it): the app's own MyApplication, then Fresco set up again
// with Java memory and Java transcoding, since Fresco's native libraries are built for Android devices and do not
// load on this host (without this, no image from the network is ever shown).
package start;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

import it.het.gesosport.MyApplication;

public class HostApplication extends MyApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true).build());
    }
}
