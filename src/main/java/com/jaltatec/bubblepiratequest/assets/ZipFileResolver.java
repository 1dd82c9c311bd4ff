/*
 * Lets libGDX asset loading read files out of the expansion zip instead of the app package.
 * resolve wraps each name in a FileHandle whose read gets the shared zip through getZip and
 * streams the entry of that name. The zip is opened once and then kept for every later read.
 */
package com.jaltatec.bubblepiratequest.assets;

import android.content.Context;
import android.content.pm.PackageManager;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Serves the game's files from the app's main expansion zip,
 * main.&lt;versionCode&gt;.&lt;package&gt;.obb in the obb folder, where each file stands under its
 * game path (data/...). The zip is opened on the first read.
 */
public class ZipFileResolver implements FileHandleResolver {
    private final Context context;
    private ZipFile zip;

    public ZipFileResolver(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so two threads reading at the same time cannot open the zip twice.
     */
    private synchronized ZipFile getZip() throws IOException {
        if (zip == null) {
            int versionCode;
            try {
                versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package becomes an IOException, so read reports it the same way as any
                // other read failure.
                throw new IOException(e);
            }
            String name = "main." + versionCode + "." + context.getPackageName() + ".obb";
            zip = new ZipFile(new File(context.getObbDir(), name));
        }
        return zip;
    }

    @Override
    public FileHandle resolve(final String fileName) {
        return new FileHandle(fileName) {
            @Override
            public InputStream read() {
                try {
                    ZipFile zipFile = getZip();
                    ZipEntry entry = zipFile.getEntry(fileName);
                    // A name that is not in the zip makes the read fail instead of returning null.
                    if (entry == null) {
                        throw new IOException("not in the expansion file");
                    }
                    return zipFile.getInputStream(entry);
                } catch (IOException e) {
                    throw new RuntimeException("Error reading file: " + fileName, e);
                }
            }
        };
    }
}
