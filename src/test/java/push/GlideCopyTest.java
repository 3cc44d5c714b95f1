/*
 * Checks that ResourceWrapper builds Glide model loaders for Uris. One built from a
 * ContentResolver reads a content Uri through its fetcher. One built from an AssetManager handles
 * an android_asset file Uri but not the content Uri, and uses StreamAssetPathFetcher. ValueHolder
 * built from assets handles the same asset Uri. Robolectric's shadow resolver supplies the content
 * stream.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import app.versions.ValueHolder;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import inapp.ResourceWrapper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlideCopyTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void uriLoaderFromTheCopiedFactoryReadsContentThroughGlide() throws Exception {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = Uri.parse("content://media.test/image/1");
        // The shadow resolver returns this stream for the uri, so the fetcher reads these bytes
        // without a real content provider.
        shadowOf(resolver).registerInputStream(uri, new ByteArrayInputStream("image-bytes".getBytes(StandardCharsets.UTF_8)));

        ModelLoader<Uri, InputStream> loader = new ResourceWrapper(resolver, 23).build((MultiModelLoaderFactory) null);
        assertTrue(loader.handles(uri));
        // The callback stores either the text read or the exception, so a failure reaches the
        // assert as an object that does not equal the expected string.
        AtomicReference<Object> data = new AtomicReference<>();
        // data is read right after loadData returns, so the fetch is expected to call back
        // synchronously.
        loader.buildLoadData(uri, 10, 10, null).fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<InputStream>() {
            @Override
            public void onDataReady(InputStream stream) {
                try {
                    data.set(new String(stream.readAllBytes(), StandardCharsets.UTF_8));
                } catch (Exception e) {
                    data.set(e);
                }
            }

            @Override
            public void onLoadFailed(Exception e) {
                data.set(e);
            }
        });
        assertEquals("image-bytes", data.get());

        // The android_asset prefix is what the asset loader handles; the assert after the next
        // line shows it rejects the content uri.
        Uri asset = Uri.parse("file:///android_asset/images/a.png");
        ModelLoader<Uri, InputStream> assetLoader = new ResourceWrapper(context.getAssets(), 21).build((MultiModelLoaderFactory) null);
        assertTrue(assetLoader.handles(asset));
        assertFalse(assetLoader.handles(uri));
        assertTrue(assetLoader.buildLoadData(asset, 1, 1, null).fetcher instanceof StreamAssetPathFetcher);
        // Raw type because ValueHolder's build is called with an untyped null.
        ModelLoader valueAssetLoader = new ValueHolder(context.getAssets(), 19).build(null);
        assertTrue(valueAssetLoader.handles(asset));
    }
}
