// Stand-in for Glide's ModelLoader (R8-renamed h1.u_2), a loader that turns a model into data.
package h1;

public interface u_2 {
}
