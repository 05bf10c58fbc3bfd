package com.quadador.fearfighter.download;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a downloaded module archive.
 */
public class Decompress {

    private static final int BUFFER_SIZE = 8192;

    /**
     * Extracts every entry of the zip at zipFile under targetLocation, keeping the archive's
     * folder layout and overwriting files already there. The target folder is created when
     * missing, and its existence is what marks the module as downloaded, so a failure part way
     * leaves a partial folder.
     *
     * @throws IOException when the archive cannot be read or a file cannot be written
     */
    public static void unZip(final String zipFile, final String targetLocation) throws IOException {
        File targetDirectory = new File(targetLocation);
        mkdirs(targetDirectory);
        String targetPath = targetDirectory.getCanonicalPath() + File.separator;
        ZipInputStream zipInputStream =
                new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            ZipEntry entry;
            while ((entry = zipInputStream.getNextEntry()) != null) {
                File file = new File(targetDirectory, entry.getName());
                if (!(file.getCanonicalPath() + File.separator).startsWith(targetPath)) {
                    throw new IOException("Entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    mkdirs(file);
                    continue;
                }
                // Archives need not list folders before the files in them.
                mkdirs(file.getParentFile());
                OutputStream outputStream = new FileOutputStream(file);
                try {
                    int count;
                    while ((count = zipInputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, count);
                    }
                } finally {
                    outputStream.close();
                }
            }
        } finally {
            zipInputStream.close();
        }
    }

    private static void mkdirs(final File directory) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create folder " + directory);
        }
    }
}
