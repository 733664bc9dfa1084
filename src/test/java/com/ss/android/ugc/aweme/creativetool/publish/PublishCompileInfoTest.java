/*
 * Checks which video path PublishCompileInfo picks in a temporary folder. It picks the upload file
 * when that file exists or when neither file does, and the parallel file only when that file
 * exists and the upload file is absent.
 */
package com.ss.android.ugc.aweme.creativetool.publish;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PublishCompileInfoTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void parallelUploadIsUsedOnlyWhenTheUploadFileIsGone() throws Exception {
        File upload = new File(dir.getRoot(), "upload.mp4");
        File parallel = new File(dir.getRoot(), "parallel.mp4");
        PublishCompileInfo info = new PublishCompileInfo(upload.getPath(), "", "", parallel.getPath(), false, null, null, null);
        assertEquals(upload.getAbsolutePath(), info.getAvailableVideoPath());

        parallel.createNewFile();
        assertEquals(parallel.getAbsolutePath(), info.getAvailableVideoPath());

        upload.createNewFile();
        assertEquals(upload.getAbsolutePath(), info.getAvailableVideoPath());
    }
}
