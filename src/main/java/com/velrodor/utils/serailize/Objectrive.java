package com.velrodor.utils.serailize;

import android.app.Activity;
import android.content.Context;

import com.velrodor.utils.Constants;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Stores one serializable object in the app's private files under a name, one per language.
 */
public class Objectrive implements Constants {

    private Activity activity;
    private String fileName;

    public Objectrive(Activity activity, String name, int language) {
        this.activity = activity;
        this.fileName = name + "_" + language;
    }

    /**
     * @return the object last stored under this name and language, or null when there is none
     */
    public Object retrieveSeralizedObject() {
        try {
            ObjectInputStream in = new ObjectInputStream(activity.openFileInput(fileName));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @return whether the object was stored
     */
    public boolean serializeObject(Object object) {
        try {
            ObjectOutputStream out = new ObjectOutputStream(activity.openFileOutput(fileName, Context.MODE_PRIVATE));
            try {
                out.writeObject(object);
            } finally {
                out.close();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
