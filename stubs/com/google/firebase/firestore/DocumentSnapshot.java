/*
 * Stand-in for Cloud Firestore's document snapshot: the fields of one document, or none.
 */
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    public String getString(String field) {
        return data == null ? null : (String) data.get(field);
    }
}
