// Stand-in for the Firebase realtime database client. The hosted database that the app reads
// can't be had here, so this reads the JSON tree in the file named by the system property
// "firebase.database" instead. The url's host is ignored; its path names the node.
package com.firebase.client;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

public class Firebase {

    private final String[] path;

    public Firebase(String url) {
        this.path = url.replaceFirst("^[a-zA-Z]+://[^/]*", "").replaceAll("^/+|/+$", "").split("/+");
    }

    public static void setAndroidContext(Context context) {
    }

    public void keepSynced(boolean keepSynced) {
    }

    /** As addListenerForSingleValueEvent: the file is read once, so no later change is heard. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        addListenerForSingleValueEvent(listener);
        return listener;
    }

    /** Nothing to remove: a listener hears the file once, when it is added. */
    public void removeEventListener(ValueEventListener listener) {
    }

    /**
     * Reads the file now and hands the listener this node's snapshot; a node that the file lacks
     * has a null value and no children. A missing or unreadable file calls onCancelled instead.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        String file = System.getProperty("firebase.database");
        JsonElement root;
        try (Reader reader = new FileReader(String.valueOf(file))) {
            root = JsonParser.parseReader(reader);
        } catch (IOException | RuntimeException e) {
            listener.onCancelled(new FirebaseError("cannot read database file " + file + ": " + e.getMessage()));
            return;
        }
        DataSnapshot snapshot = new DataSnapshot(null, root);
        for (String key : path) {
            if (!key.isEmpty()) {
                snapshot = snapshot.child(key);
            }
        }
        listener.onDataChange(snapshot);
    }
}
