/*
 * Keeps one stored version string and compares it with the version hard-coded in getCurrentVersion
 * to tell whether the app version changed.
 */
package com.cyvavik.umovandroid.service;

import android.content.Context;

import com.cyvavik.umovandroid.dao.VersionDAO;
import com.cyvavik.umovandroid.model.DataResult;

public class VersionService extends CrudService<String> {

    public String getStoredVersion() {
        String lVersion;
        DataResult<String> lQueryResult = retrieveAll();
        if (lQueryResult.getQueryResult().size() > 0) {
            lVersion = lQueryResult.getQueryResult().get(0);
        } else {
            // No stored row yields an empty string, so wasVersionChanged reports true until a
            // version is saved.
            lVersion = "";
        }
        return lVersion;
    }

    public int  getCurrentDBVersion(){
        // Drops the dot and parses the rest: "08.60" becomes "0860", which parses to 860.
        return Integer.valueOf(this.getCurrentVersion().replace(".", ""));
    }

    public String getCurrentVersion() {
        return "08.60";
    }

    public DataResult<String> saveCurrentVersion() {
        return this.saveVersion(this.getCurrentVersion());
    }

    public DataResult<String> saveVersion(String pVersion) {
        // Deleting before inserting leaves a single stored version; both results are merged into
        // one DataResult.
        DataResult<String> lResultDelete = deleteAll();
        DataResult<String> lResultInsert = create(pVersion);
        return new DataResult<>(lResultDelete, lResultInsert);
    }

    public boolean wasVersionChanged() {
        return !this.getStoredVersion().equals(this.getCurrentVersion());

    }

    public VersionService(Context context) {
        super(new VersionDAO(context));
    }
}
