/*
 * Exercises FileManager against real files under the app's files directory: saving with parent
 * folders created, replacing, copying, loading, and deleting files and folders, then unzipping an
 * in-memory archive. Each call reports success as a boolean, and the expected false results mark
 * the refused cases: deleting a folder as a file, deleting what is already gone, and creating a
 * folder that exists.
 */
package com.zalnobex.filemanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalnobex.museudodouro.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(AppTestRunner.class)
public class FileManagerTest {

    private final FileManager fm = FileManagerImpl.newInstance();
    /**
     * Both tests work below this folder, and the first one deletes it at its end.
     */
    private final String root =
            RuntimeEnvironment.getApplication().getFilesDir() + "/version/gav";

    @Test
    public void savesReadsAndDeletesFilesAndFolders() throws Exception {
        String file = root + "/audio/1.mp3";
        byte[] data = "sound".getBytes(StandardCharsets.UTF_8);
        // Missing parent folders are created.
        assertTrue(fm.saveFile(file, new ByteArrayInputStream(data)));
        assertTrue(fm.isDirectoryFile(root + "/audio"));
        // loadFile returns a File, which is read back here byte for byte.
        assertArrayEquals(data, Files.readAllBytes(fm.loadFile(file).toPath()));
        // Saving again replaces the file.
        assertTrue(fm.saveFile(file, new ByteArrayInputStream(new byte[]{1})));
        assertEquals(1, fm.loadFile(file).length());
        assertTrue(fm.copyFile(file, root + "/copy/1.mp3"));
        assertTrue(fm.fileExists(root + "/copy/1.mp3"));

        assertFalse(fm.deleteFile(root + "/audio")); // a folder is not a file
        assertTrue(fm.deleteFile(file));
        // Once the file is deleted, loadFile gives null and a second delete fails.
        assertNull(fm.loadFile(file));
        assertFalse(fm.deleteFile(file));

        assertTrue(fm.createDir(root + "/images/small"));
        assertFalse(fm.createDir(root + "/images/small")); // already there
        // One call removes the whole tree, including the audio, copy and images folders.
        assertTrue(fm.deleteDir(root)); // with its files and sub-folders
        assertFalse(fm.fileExists(root));
        assertFalse(fm.deleteDir(root));
    }

    @Test
    public void unzipsIntoAFolder() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream at the end of the block writes the archive's central directory before
        // the bytes are taken.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("images/a.txt"));
            zip.write("a".getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("b.txt"));
            zip.write("b".getBytes(StandardCharsets.UTF_8));
        }
        String zipFile = root + "/data.zip";
        assertTrue(fm.saveFile(zipFile, new ByteArrayInputStream(bytes.toByteArray())));

        // Entry paths are recreated under the target, so the images subfolder appears beside
        // b.txt.
        assertTrue(fm.unzipFile(zipFile, root + "/out"));
        assertEquals("a", new String(Files.readAllBytes(new File(root + "/out/images/a.txt").toPath()),
                StandardCharsets.UTF_8));
        assertTrue(fm.fileExists(root + "/out/b.txt"));
    }
}
