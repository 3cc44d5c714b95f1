// Stand-in for Glide's merged local-URI fetchers under their R8 name (a_2): kind 0 opens the content URI as a stream, kind 1 as a file descriptor, other kinds as an asset file descriptor; the real Glide fetchers do the work.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

public class a_2 implements e_2 {
    public final int kind;
    private final DataFetcher delegate;

    public a_2(ContentResolver resolver, Uri uri, int kind) {
        this.kind = kind;
        switch (kind) {
            case 0:
                delegate = new StreamLocalUriFetcher(resolver, uri);
                break;
            case 1:
                delegate = new FileDescriptorLocalUriFetcher(resolver, uri);
                break;
            default:
                delegate = new AssetFileDescriptorLocalUriFetcher(resolver, uri);
                break;
        }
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
