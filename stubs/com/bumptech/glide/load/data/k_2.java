// Stand-in for Glide's merged asset-path fetchers under their R8 name (k_2): kind 0 opens the asset as a stream, other kinds as a file descriptor; the real Glide fetchers do the work.
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

public class k_2 implements e_2 {
    public final int kind;
    private final DataFetcher delegate;

    public k_2(AssetManager assets, String path, int kind) {
        this.kind = kind;
        this.delegate = kind == 0 ? new StreamAssetPathFetcher(assets, path) : new FileDescriptorAssetPathFetcher(assets, path);
    }

    @Override
    public void loadData(Priority priority, DataCallback callback) {
        delegate.loadData(priority, callback);
    }

    @Override
    public void cleanup() {
        delegate.cleanup();
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public Class getDataClass() {
        return delegate.getDataClass();
    }

    @Override
    public DataSource getDataSource() {
        return delegate.getDataSource();
    }
}
