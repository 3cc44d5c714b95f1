package com.xiaomi.push.service;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Rich push images on disk: one PNG per link hash in a folder per campaign.
 */
public final class ImageCache {
    public final File root;

    public ImageCache(Context context, String folder) {
        // The cache sits under the app's private files directory, in the folder named by the
        // caller.
        this.root = new File(context.getFilesDir(), folder);
    }

    public void saveImage(String campaignId, String key, Bitmap bitmap) {
        File dir = new File(this.root, campaignId);
        // If the campaign folder cannot be made, the image is silently not saved and hasImage
        // stays false.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // The key is the file name as given. A second save with the same key overwrites the
        // earlier file.
        try (FileOutputStream out = new FileOutputStream(new File(dir, key))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            // an unwritable file shows up as a missing image
        }
    }

    public boolean hasImage(String campaignId, String key) {
        // This checks only that the file exists, so an empty or half-written file still counts.
        return new File(new File(this.root, campaignId), key).exists();
    }
}
