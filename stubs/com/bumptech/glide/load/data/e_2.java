// Stand-in for Glide's DataFetcher under its R8 name (e_2): the real Glide interface, as the tree's fetcher factories return it.
package com.bumptech.glide.load.data;

public interface e_2 extends DataFetcher {
}
