// Stand-in for Glide's GlideUrl (R8-renamed h1.k_2), the URL model of an image request.
package h1;

public class k_2 {
    public final String url;

    public k_2(String url) {
        this.url = url;
    }
}
