package com.zalnobex.filemanager;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Holds no state. The private constructor means instances come only from newInstance.
 */
public class FileManagerImpl implements FileManager {
    private static final String TAG = "FileManagerImpl";

    private FileManagerImpl() {
        super();
    }

    public static FileManager newInstance() {
        return new FileManagerImpl();
    }

    @Override
    public boolean isFilenameUndefined(String filename) {
        // Only the exact empty string counts as undefined, so whitespace passes. A null filename
        // throws NullPointerException here, and so in every method that begins with this check.
        return filename.equals("");
    }

    @Override
    public boolean fileExists(String filename) {
        return new File(filename).exists();
    }

    @Override
    public boolean isDirectoryFile(String filename) {
        return new File(filename).isDirectory();
    }

    /**
     * <b>createDir</b><br>
     * Creates all the missing directories in dirName. Nothing is created
     * if dirName is undefined or already exists
     *
     * @param dirName: Directories string path e.g. dir1/dir2
     * @return true if no problem has been occurred with directory creation
     */
    @Override
    public boolean createDir(String dirName) {
        if (isFilenameUndefined(dirName)) {
            Log.i(TAG, "dir is undefined.");
            return false;
        } else if (fileExists(dirName)) {
            Log.i(TAG, "dir already exists.");
            return false;
        } else {
            // The path is split on File.separator ("/" on Android). "a/b" gives "a/" then "a/b/",
            // each created if missing. A leading "/" yields an empty first part, so the first
            // prefix is "/".
            String[] dirNames = dirName.split(File.separator);
            StringBuilder pathName = new StringBuilder();
            for (String name : dirNames) {
                Log.i(TAG, "directory name: " + name);
                pathName.append(name).append(File.separator);
                if (!fileExists(pathName.toString())) {
                    Log.i(TAG, "directory doesn't exist.");
                    // mkdir creates one level only; walking from parent to child makes that
                    // enough.
                    if (!new File(pathName.toString()).mkdir()) {
                        Log.i(TAG, "directory wasn't created.");
                        return false;
                    } else {
                        Log.i(TAG, "directory was created.");
                    }
                } else {
                    Log.i(TAG, "directory exists.");
                }
            }
        }
        return true;
    }

    /**
     * <b>deleteDir</b><br>
     * Deletes all the directories in dir and the files that belongs to them
     *
     * @param dir: Directories string path e.g. dir1/dir2
     * @return true if no problem has been occurred with directory deletion
     */
    @Override
    public boolean deleteDir(String dir) {
        if (isFilenameUndefined(dir)) {
            Log.i(TAG, "dir is undefined.");
            return false;
        } else if (!fileExists(dir)) {
            Log.i(TAG, "dir doesn't exist.");
            return false;
        } else if (!isDirectoryFile(dir)) {
            Log.i(TAG, "dir isn't a directory.");
            return false;
        } else {
            File pathName = new File(dir);
            File[] filesInDir = pathName.listFiles();
            Log.i(TAG, "files length: " + filesInDir.length);
            for (File file : filesInDir) {
                Log.i(TAG, "file: " + file.getAbsolutePath());
                if (file.isDirectory()) {
                    Log.i(TAG, file.getAbsolutePath() + " is directory.");
                    // A non-empty subdirectory is emptied and removed by the recursive call. An
                    // empty one is deleted directly.
                    if (file.listFiles().length > 0) {
                        Log.i(TAG, file.getAbsolutePath() + " is directory with " + file.listFiles().length + " files.");
                        if (!deleteDir(dir + File.separator + file.getName())) {
                            Log.i(TAG, "files from " + file.getAbsolutePath() + " weren't deleted.");
                            // Stops at the first failure; entries deleted so far stay deleted.
                            return false;
                        } else {
                            Log.i(TAG, "files from " + file.getAbsolutePath() + " were deleted.");
                        }
                    } else {
                        if (!file.delete()) {
                            Log.i(TAG, file.getAbsolutePath() + " wasn't deleted.");
                            return false;
                        } else {
                            Log.i(TAG, file.getAbsolutePath() + " was deleted.");
                        }
                    }
                } else {
                    if (!file.delete()) {
                        Log.i(TAG, file.getAbsolutePath() + " wasn't deleted.");
                        return false;
                    } else {
                        Log.i(TAG, file.getAbsolutePath() + " was deleted.");
                    }
                }
            }
            // This succeeds only once all children are gone, because File.delete refuses a
            // non-empty directory.
            boolean deleted = pathName.delete();
            if (deleted) {
                Log.i(TAG, "directory deleted.");
            } else {
                Log.i(TAG, "directory wasn't deleted.");
            }
            return deleted;
        }
    }


    /**
     * <b>saveFile</b><br>
     * Saves the inputStream to filename. If the filename already exists, then it
     * will be deleted. Missing parent directories are created.
     *
     * @param filename: The filename to write to
     * @param inputStream:  Data to be saved to the file
     * @return true if no problem has been occurred
     * @throws FileManagerException: If any there is any problem saving file, then this exception
     * will be thrown
     */
    @Override
    public boolean saveFile(String filename, InputStream inputStream) throws FileManagerException{
        if (isFilenameUndefined(filename)) {
            Log.i(TAG, "filename is undefined.");
            return false;
        } else {
            // An existing file is removed before writing. Failure to remove it returns false
            // rather than throwing.
            if (fileExists(filename)) {
                Log.i(TAG, "filename already exists.");
                if (!new File(filename).delete()) {
                    Log.i(TAG, "file " + filename + "wasn't deleted.");
                    return false;
                }
            }
            // This splits off the parent prefix: "a/b/c.txt" gives pathName "a/b/" and fileName
            // "c.txt". For a bare name, pathName is empty, createDir rejects it, and the file
            // lands relative to the working directory.
            String[] dirNames = filename.split(File.separator);
            StringBuilder pathName = new StringBuilder();
            StringBuilder fileName = new StringBuilder();
            if (dirNames.length == 1) {
                pathName.append("");
                fileName.append(dirNames[0]);
            } else {
                pathName.append("");
                for (int i = 0; i < dirNames.length - 1; i++) {
                    pathName.append(dirNames[i]).append(File.separator);
                }
                fileName.append(dirNames[dirNames.length - 1]);
            }
            if (!fileExists(pathName.toString())) {
                // The result is ignored. If the parent can't be created, FileOutputStream throws
                // and this becomes SAVING_FILE_ERROR.
                createDir(pathName.toString());
            }
            Log.i(TAG, "saving file to " + pathName.toString() + fileName.toString());
            InputStream input = null;
            OutputStream outputStream = null;
            try {
                byte data[] = new byte[4096];
                // Closing input below also closes the caller's inputStream.
                input = new BufferedInputStream(inputStream, 4096);
                File file = new File(filename);
                outputStream = new FileOutputStream(file);
                int count;
                // writing file data
                while ((count = input.read(data)) != -1) {
                    outputStream.write(data, 0, count);
                }
                outputStream.flush();
                //Closing all the involved streams.
                outputStream.close();
                input.close();
            } catch (IOException e) {
                Log.i(TAG, filename + " wasn't saved.");
                // Only the error code is passed on; the IOException is not attached.
                throw new FileManagerException(FileManagerException.SAVING_FILE_ERROR);
            } finally {
                closeQuietly(outputStream);
                closeQuietly(input);
            }
            return true;
        }
    }

    /**
     * <b>copyFile</b><br>
     * Copies input file to the destination filename target
     *
     * @param srcFilename: Input filename
     * @param destFilename: Filename to write data to
     * @return true if no problem occurred. False if an input is undefined, the input file
     * doesn't exist or is a directory, or the destination is a directory
     * @throws FileManagerException: If reading the input file or writing the destination
     * file fails
     */
    @Override
    public boolean copyFile(String srcFilename, String destFilename) throws FileManagerException{
        // Source checks come before destination checks. An existing destination file is
        // overwritten, because FileOutputStream truncates it.
        if (isFilenameUndefined(srcFilename)) {
            Log.i(TAG, "filename is undefined.");
            return false;
        } else if (!fileExists(srcFilename)) {
            Log.i(TAG, "filename doesn't exist.");
            return false;
        } else if (isDirectoryFile(srcFilename)) {
            Log.i(TAG, "filename is a directory.");
            return false;
        } else if (isFilenameUndefined(destFilename)) {
            Log.i(TAG, "destFilename is undefined.");
            return false;
        } else if (isDirectoryFile(destFilename)) {
            Log.i(TAG, "destFilename is a directory.");
            return false;
        } else {
            String[] dirNames = destFilename.split(File.separator);
            StringBuilder pathName = new StringBuilder();
            StringBuilder fileName = new StringBuilder();
            if (dirNames.length == 1) {
                pathName.append("");
                fileName.append(dirNames[0]);
            } else {
                pathName.append("");
                for (int i = 0; i < dirNames.length - 1; i++) {
                    pathName.append(dirNames[i]).append(File.separator);
                }
                fileName.append(dirNames[dirNames.length - 1]);
            }

            if (!fileExists(pathName.toString())) {
                createDir(pathName.toString());
            }

            Log.i(TAG, "copying file from " + srcFilename + " to " + pathName.toString() + fileName.toString());

            InputStream input = null;
            OutputStream outputStream = null;
            try {
                byte data[] = new byte[4096];
                File srcFile = new File(srcFilename);
                File destFile = new File(pathName.toString() + fileName.toString());
                input = new FileInputStream(srcFile);
                outputStream = new FileOutputStream(destFile);
                int count;
                while ((count = input.read(data)) != -1) {
                    outputStream.write(data, 0, count);
                }
                outputStream.flush();
                outputStream.close();
                input.close();
            } catch (IOException e) {
                Log.i(TAG, srcFilename + " wasn't copied.");
                // Copy failures reuse SAVING_FILE_ERROR.
                throw new FileManagerException(FileManagerException.SAVING_FILE_ERROR);
            } finally {
                closeQuietly(outputStream);
                closeQuietly(input);
            }
            return true;
        }
    }

    /**
     * <b>deleteFile</b><br>
     * Removes a file
     *
     * @param filename: Input file to be removed from file system
     * @return true if no problem occurred. False if file can't be deleted, or it doesn't exist,
     * or it's a directory file
     */
    @Override
    public boolean deleteFile(String filename) {
        if (isFilenameUndefined(filename)) {
            Log.i(TAG, "filename is undefined.");
            return false;
        } else if (!fileExists(filename)) {
            Log.i(TAG, "filename doesn't exist.");
            return false;
        } else if (isDirectoryFile(filename)) {
            Log.i(TAG, "filename is a directory.");
            return false;
        } else {
            boolean deleted = new File(filename).delete();
            if (deleted) {
                Log.i(TAG, "file deleted.");
            } else {
                Log.i(TAG, "file wasn't deleted.");
            }
            return deleted;
        }
    }

    /**
     * <b>unzipFile</b><br>
     * Unzips the input file to the destination directory. If the destination directory does not
     * exist, it will be created. If this isn't possible, false is returned.
     *
     * @param zipFilename Zip file to extract
     * @param destDir     Directory to extract the entries to
     * @return true if every entry was extracted
     * @throws FileManagerException: If reading the zip file or writing an entry fails
     */
    @Override
    public boolean unzipFile(String zipFilename, String destDir) throws FileManagerException{
        if (isFilenameUndefined(zipFilename)) {
            Log.i(TAG, "zipFilename is undefined.");
            return false;
        } else if (isFilenameUndefined(destDir)) {
            Log.i(TAG, "destDir is undefined.");
            return false;
        } else if (!fileExists(zipFilename)) {
            Log.i(TAG, "zipFilename doesn't exist.");
            return false;
        } else if (isDirectoryFile(zipFilename)) {
            Log.i(TAG, "zipFilename is a directory.");
            return false;
        } else {
            // If destDir already exists as a regular file, creation is skipped, and the check
            // below rejects it.
            if (!fileExists(destDir)) {
                Log.i(TAG, "destDir doesn't exist");
                if (!createDir(destDir)) {
                    Log.i(TAG, "destDir wasn't created.");
                    return false;
                } else {
                    Log.i(TAG, "destDir was created.");
                }
            }

            if (!isDirectoryFile(destDir)) {
                Log.i(TAG, "destDir isn't a directory.");
                return false;
            }

            ZipInputStream zipInputStream = null;
            try {
                // Open the zip file
                File zipFile = new File(zipFilename);
                FileInputStream fis = new FileInputStream(zipFile);
                zipInputStream = new ZipInputStream(fis);
                ZipEntry zipEntry = zipInputStream.getNextEntry();
                // iterates over entries in the zip file
                while (zipEntry != null) {
                    String entryName = zipEntry.getName();

                    // A file, lets create it
                    if (!zipEntry.isDirectory()) {
                        // The entry name is split to recreate its subdirectories under destDir:
                        // "x/y.txt" becomes destDir + "/x/" + "y.txt".
                        String[] names = entryName.split(File.separator);
                        StringBuilder path = new StringBuilder();
                        StringBuilder name = new StringBuilder();
                        if (names.length == 1) {
                            path.append(destDir).append(File.separator);
                            name.append(names[0]);
                        } else {
                            path.append(destDir).append(File.separator);
                            for (int i = 0; i < names.length - 1; i++) {
                                path.append(names[i]).append(File.separator);
                            }
                            name.append(names[names.length - 1]);
                        }

                        // This is checked before any directory or file is created. A rejected
                        // entry aborts with UNZIPPING_FILE_ERROR, and entries written before it
                        // remain.
                        if (!isInsideDir(new File(path.toString() + name.toString()), destDir)) {
                            throw new IOException("entry outside of destDir: " + entryName);
                        }

                        if (!fileExists(path.toString())) {
                            // The result is ignored; createDir returns false for a path that
                            // already exists.
                            createDir(path.toString());
                        }

                        Log.i(TAG, "unzipping from " + entryName + " to " + path.toString() + name.toString());

                        // Create the file
                        File file = new File(path.toString() + name.toString());
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        try {
                            // Read the zipped content block by block
                            byte[] buffer = new byte[4096];
                            int read;
                            // ZipInputStream.read returns -1 at the end of the current entry, which
                            // ends this loop.
                            while ((read = zipInputStream.read(buffer)) > 0) {
                                // Write the buffer
                                fileOutputStream.write(buffer, 0, read);
                            }
                        } finally {
                            fileOutputStream.close();
                        }
                    } else {
                        // If the entry is directory, then it will be created
                        String dirName = destDir + File.separator + entryName;
                        if (!isInsideDir(new File(dirName), destDir)) {
                            throw new IOException("entry outside of destDir: " + entryName);
                        }
                        Log.i(TAG, "unzipping from " + entryName + " to " + dirName);
                        // createDir returns false for an existing directory, such as one made
                        // earlier for a file entry's parent, so only a directory that is still
                        // missing ends the extraction with false.
                        if (!createDir(dirName) && !isDirectoryFile(dirName)) {
                            return false;
                        }
                    }
                    // Read the next entry
                    zipInputStream.closeEntry();
                    zipEntry = zipInputStream.getNextEntry();
                }
                // Close the zip file
                zipInputStream.closeEntry();
                zipInputStream.close();
                fis.close();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                Log.i(TAG, zipFilename + " - wasn't unzipped.");
                throw new FileManagerException(FileManagerException.UNZIPPING_FILE_ERROR);
            } finally {
                closeQuietly(zipInputStream);
            }
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    // Guards against zip entries whose names point outside of the destination directory
    private boolean isInsideDir(File file, String dir) throws IOException {
        // Canonical paths resolve ".." and symlinks. The appended separator keeps "/data/out" from
        // matching "/data/outside", while the directory itself still matches.
        String dirPath = new File(dir).getCanonicalPath() + File.separator;
        return (file.getCanonicalPath() + File.separator).startsWith(dirPath);
    }


    /**
     * <b>loadFile</b><br>
     * returns a File object for <b>fileName</b> path. Returns null
     * if the filename is undefined or if it doesn't exist
     *
     * @param fileName: Input filename
     * @return File object for input filename
     */
    @Override
    public File loadFile(String fileName) {
        // Returns null rather than throwing, for both an undefined name and a missing file.
        if (isFilenameUndefined(fileName)) {
            Log.i(TAG, "filename is undefined.");
            return null;
        } else if (!fileExists(fileName)) {
            Log.i(TAG, "file doesn't exist.");
            return null;
        } else {
            return new File(fileName);
        }
    }
}
