// Stand-in for the role of Glide's image-header stream reader (DefaultImageHeaderParser.StreamReader); its reads are those of streams.StreamSkipper.
package imaging;

public interface ImageHeaderParser {
}
