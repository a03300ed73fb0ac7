// Stand-in for Firebase Instance ID: a token made once and kept in the device's SharedPreferences.
package com.google.firebase.iid;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public final class FirebaseInstanceId {
    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId();
    }

    /**
     * Makes a random UUID token locally, whereas Firebase gets the ID from its servers.
     */
    public Task<f.c.d.q.a> getInstanceId() {
        SharedPreferences p = FirebaseApp.context.getSharedPreferences("firebase_iid", 0);
        String token = p.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            p.edit().putString("token", token).apply();
        }
        return Tasks.forResult(new f.c.d.q.a(token));
    }
}
