package app.models;

import app.model.Size;

/**
 * What a video file says about itself: its size and whether it has sound.
 */
public final class VideoMetadata {

    public final Size dimension;

    public final boolean hasAudio;

    public VideoMetadata(Size dimension, boolean hasAudio) {
        this.dimension = dimension;
        this.hasAudio = hasAudio;
    }

    /**
     * Returns the same Size object as dimension. Size is mutable, so changes made through it alter
     * this metadata.
     */
    public final Size getSize() {
        return dimension;
    }

    @Override
    public String toString() {
        return "VideoMetadata(dimension=" + dimension + ", hasAudio=" + hasAudio + ')';
    }
}
