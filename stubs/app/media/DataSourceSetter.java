// Stand-in for Glide's VideoDecoder.MediaInitializer under its renamed name (the AssetFileDescriptor one), as app.heartbeat.Logger2 implements it.
package app.media;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public interface DataSourceSetter {
    void setDataSource(MediaMetadataRetriever mediaMetadataRetriever, Object obj);

    void setDataSource(MediaExtractor mediaExtractor, Object obj) throws IOException;
}
