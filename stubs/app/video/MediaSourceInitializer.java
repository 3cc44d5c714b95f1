// Stand-in for Glide's VideoDecoder.MediaInitializer under its renamed name (the ByteBuffer one), as app.media.MediaHelper implements it.
package app.video;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public interface MediaSourceInitializer {
    void initRetriever(MediaMetadataRetriever mediaMetadataRetriever, Object source);

    void initExtractor(MediaExtractor mediaExtractor, Object source) throws IOException;
}
