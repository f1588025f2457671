package com.zalnobex.filemanager;

import java.io.File;
import java.io.InputStream;

/**
 * Filename-based file operations. Rejected input returns false or null; I/O failures in the
 * saving, copying and unzipping methods throw FileManagerException.
 */
public interface FileManager {
    /**
     * A filename reported as undefined makes every other method return false, or null for
     * loadFile.
     */
    boolean isFilenameUndefined(String filename);

    boolean fileExists(String filename);

    boolean isDirectoryFile(String filename);

    /**
     * In FileManagerImpl this also returns false when the directory already exists, so false does
     * not always mean failure.
     */
    boolean createDir(String dirName);

    /**
     * This removes the directory together with all of its contents.
     */
    boolean deleteDir(String dirName);

    /**
     * <b>saveFile</b><br>
     * Saves the inputStream to filename. If the filename already exists, then it
     * will be deleted. Missing parent directories are created.
     *
     * @param filename    The filename to write to
     * @param inputStream Data to be saved to the file
     * @return true if no problem has been occurred
     * @throws FileManagerException. If any there is any problem saving file, then this exception
     *                               will be thrown
     */
    boolean saveFile(String filename, InputStream inputStream) throws FileManagerException;

    /**
     * <b>copyFile</b><br>
     * Copies input file to the destination filename target
     *
     * @param srcFilename  Input filename
     * @param destFilename Filename to write data to
     * @return true if no problem occurred. False if an input is undefined, the input file
     * doesn't exist or is a directory, or the destination is a directory
     * @throws FileManagerException. If reading the input file or writing the destination
     *                               file fails
     */
    boolean copyFile(String srcFilename, String destFilename) throws FileManagerException;

    /**
     * This refuses directories; use deleteDir for those.
     */
    boolean deleteFile(String filename);

    /**
     * <b>unzipFile</b><br>
     * Unzips the input file to the destination directory. If the destination directory does not
     * exist, it will be created. If this isn't possible, false is returned.
     *
     * @param zipFilename Zip file to extract
     * @param destDir     Directory to extract the entries to
     * @return true if every entry was extracted
     * @throws FileManagerException. If reading the zip file or writing an entry fails
     */
    boolean unzipFile(String zipFilename, String destDir) throws FileManagerException;

    /**
     * <b>loadFile</b><br>
     * returns a File object for <b>fileName</b> path. Returns null
     * if the filename is undefined or if it doesn't exist
     *
     * @param fileName Input filename
     * @return File object for input filename
     */
    File loadFile(String fileName);
}
