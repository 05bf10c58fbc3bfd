package com.quadador.fearfighter.modules.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A resource file of a module: a video, an audio track or a document. Its type id tells which
 * (1 video, 2 audio, otherwise a pdf).
 */
public class Resources {

    @SerializedName("ResourceTypeID")
    @Expose
    private int resourceTypeID;

    @SerializedName("ResourceTypeName")
    @Expose
    private String resourceTypeName;

    @SerializedName("Name")
    @Expose
    private String name;

    /**
     * Name of the file inside the module's downloaded content.
     */
    @SerializedName("FileName")
    @Expose
    private String fileName;

    /**
     * Address used when the file has not been downloaded.
     */
    @SerializedName("ResourceUrl")
    @Expose
    private String resourceUrl;

    /**
     * Not bound to a JSON key; the home screen sets it from the parent module.
     */
    private int moduleId;

    /**
     * Returns the type id of the resource
     */
    public int getResourceTypeID() {
        return resourceTypeID;
    }

    /**
     * Sets the type id of the resource
     *
     * @param resourceTypeID represents the resource's type id
     */
    public void setResourceTypeID(int resourceTypeID) {
        this.resourceTypeID = resourceTypeID;
    }

    /**
     * Returns the name of the resource's type
     */
    public String getResourceTypeName() {
        return resourceTypeName;
    }

    /**
     * Sets the name of the resource's type
     *
     * @param resourceTypeName represents the type name
     */
    public void setResourceTypeName(String resourceTypeName) {
        this.resourceTypeName = resourceTypeName;
    }

    /**
     * Returns the resource's name
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the resource's name
     *
     * @param name represents the resource's name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the resource's file name
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * Sets the resource's file name
     *
     * @param fileName represents the file name
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Returns the address of the resource on the server
     */
    public String getResourceUrl() {
        return resourceUrl;
    }

    /**
     * Sets the address of the resource on the server
     *
     * @param resourceUrl represents the resource's address
     */
    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    /**
     * Returns the id of the module the resource belongs to
     */
    public int getModuleId() {
        return moduleId;
    }

    /**
     * Sets the id of the module the resource belongs to
     *
     * @param moduleId represents the module's id
     */
    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }
}
