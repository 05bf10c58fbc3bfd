/*
 * Plain holder that pairs a download URL with a save location and an int status; it has no logic
 * of its own, so callers set and read each value only through these accessors.
 */
package com.quadador.fearfighter.modules.home.model;

public class DownloadData {

    private String downloadUrl;

    private String saveToLocation;

    private int downloadStatus;

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public String getSaveToLocation() {
        return saveToLocation;
    }

    public void setSaveToLocation(String saveToLocation) {
        this.saveToLocation = saveToLocation;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
