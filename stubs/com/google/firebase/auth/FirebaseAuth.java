// Stand-in for Firebase Authentication (not served): anonymous sign-in gives a local user with a
// random id for this process; nothing is sent anywhere.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;
    private final java.util.List<AuthStateListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Hears sign-in changes; also called once when added. */
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        listener.onAuthStateChanged(this);
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> signInAnonymously() {
        boolean changed = currentUser == null;
        if (changed) currentUser = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""));
        FirebaseUser user = currentUser;
        if (changed) for (AuthStateListener l : listeners) l.onAuthStateChanged(this);
        return Tasks.forResult(() -> user);
    }

    /** A token for the signed-in user, or a null result when nobody is signed in. */
    public synchronized Task<GetTokenResult> getAccessToken(boolean forceRefresh) {
        FirebaseUser user = currentUser;
        return Tasks.forResult(user == null ? null : new GetTokenResult("local-" + user.getUid()));
    }
}
