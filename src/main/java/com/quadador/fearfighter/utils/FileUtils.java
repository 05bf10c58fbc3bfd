/*
 * Builds paths inside the app's private files directory under a "resources" root, which holds one
 * folder per module and language named "<moduleId>_<languageId>" with Videos, Audios and Resources
 * subfolders. An "images" folder beside them holds questionnaire screenshots saved as PNG, which
 * can be shared as FileProvider URIs. The language id is read from shared preferences on every
 * call, so storing a new one redirects all later lookups.
 */
package com.quadador.fearfighter.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.quadador.fearfighter.modules.MagellanApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * Creates the root directory on first use, so later callers can build on it directly.
     */
    public static String getResourcesPath() {
        File filePath = new File(MagellanApplication.getInstance().getFilesDir(), "resources");
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        return filePath.getAbsolutePath();
    }

    public static boolean isModuleDownloaded(int moduleId) {
        // Checks only that the module folder exists, not what it holds; with no stored language it
        // looks for "<moduleId>_-99".
        File file = new File(getResourcesPath() + File.separator + moduleId + "_" + SharedPreferenceUtils.readInteger(MagellanApplication.getInstance().getApplicationContext(), AppConstants.LANGUAGE_ID, AppConstants.DEFAULT_PREFERENCE_VALUE));
        return file.exists();
    }

    /**
     * With module 5 and language 3, the video "intro.mp4" resolves to
     * <files>/resources/5_3/Videos/intro.mp4.
     */
    public static String getVideoPath(int moduleId, String videoName) {
        return getBaseFolderPath(moduleId) + AppConstants.ResourceConstants.FOLDER_VIDEOS + File.separator + videoName;
    }

    public static String getAudioPath(int moduleId, String audioName) {
        return getBaseFolderPath(moduleId) + AppConstants.ResourceConstants.FOLDER_AUDIO + File.separator + audioName;
    }

    public static String getResourcesPath(int moduleId, String resourcePath) {
        return getBaseFolderPath(moduleId) + AppConstants.ResourceConstants.FOLDER_RESOURCES + File.separator + resourcePath;
    }

    public static String getPdfPath(int moduleId, String pdfPath) {
        return getBaseFolderPath(moduleId) + AppConstants.ResourceConstants.FOLDER_PDF + File.separator + pdfPath;
    }

    /**
     * Writes to a fixed "<moduleId>_<questionnaireId>.png" name, so a later screenshot of the same
     * pair replaces the earlier one. PNG is lossless, so the quality argument of 100 has no
     * effect, and errors are logged rather than thrown.
     */
    public static void saveScreenshot(int moduleId, int questionnaireID, Bitmap bitmap) {
        File imageFilePath = new File(getImagesScreenshotFolderPath(), moduleId+"_"+questionnaireID + ".png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFilePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            UiUtils.logMessage("File not found: " + e.getMessage());
        } catch (IOException e) {
            UiUtils.logMessage("Error accessing file: " + e.getMessage());
        }
    }

    private static String getBaseFolderPath(int moduleId) {
        // Falls back to language 0 when none is stored, and ends with a separator so callers can
        // append a subfolder name directly.
        return FileUtils.getResourcesPath() + File.separator + moduleId + AppConstants.ModuleConstants.MODULE_FILE_SEPARATOR + SharedPreferenceUtils.readInteger(MagellanApplication.getInstance(), AppConstants.LANGUAGE_ID, 0) + File.separator;
    }

    /**
     * Returns null when no screenshot was saved for the pair. The authority string must match the
     * FileProvider declared for the app, or getUriForFile fails.
     */
    public static Uri getImageFilePath(int moduleId, int questionnaireId) {
        String path = getImagesScreenshotFolderPath() + File.separator + moduleId+"_"+questionnaireId + ".png";
        File imageFile = new File(path);
        if (imageFile.exists()) {
            return FileProvider.getUriForFile(MagellanApplication.getInstance(), "com.quadador.fearfighter", imageFile);
        } else {
            return null;
        }
    }

    /**
     * A single mkdir is enough because getResourcesPath has already created the parent directory.
     */
    private static String getImagesScreenshotFolderPath() {
        File file = new File(FileUtils.getResourcesPath(), AppConstants.ResourceConstants.FOLDER_IMAGES);
        if (!file.exists()) {
            file.mkdir();
        }
        return file.getAbsolutePath();

    }

    public static boolean isFileExists(String path) {
        File file = new File(path);
        return file.exists();
    }

}
