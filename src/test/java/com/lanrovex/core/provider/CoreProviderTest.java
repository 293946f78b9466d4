/*
 * Checks that the FileProvider registered under com.fenridex.girls.fileprovider serves a file
 * written to the app's files directory. The content URI it builds must read back the same bytes.
 * getUriForFile throws if no configured path covers that directory.
 */
package com.lanrovex.core.provider;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreProviderTest
{
    @Test public void servesTheAppsFilesByContentUri() throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getFilesDir(), "save.txt");
        Files.write(file.toPath(), "level 3".getBytes());
        Uri uri = FileProvider.getUriForFile(context, "com.fenridex.girls.fileprovider", file);
        try (InputStream in = context.getContentResolver().openInputStream(uri))
        {
            assertEquals("level 3", new String(in.readAllBytes()));
        }
    }
}
