/*
 * Gson data holder for one module's lock state, numeric id and product name, filled from JSON keys
 * given verbatim in the annotations.
 */
package com.quadador.fearfighter.modules.iap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModuleStatusDataResponse {
    @SerializedName("IsLocked")
    @Expose
    private boolean isLocked;
    @SerializedName("Id")
    @Expose
    private int id;
    /**
     * Gson matches the key "ProdcutName" character for character, so the JSON must use this exact
     * spelling.
     */
    @SerializedName("ProdcutName")
    @Expose
    private String prodcutName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Autoboxes the primitive field, so the result is never null and defaults to false.
     */
    public Boolean getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public String getProdcutName() {
        return prodcutName;
    }

    public void setProdcutName(String prodcutName) {
        this.prodcutName = prodcutName;
    }

}
