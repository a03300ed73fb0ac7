// Stand-in for Play Core's Task: a result already there (the stand-in never fails), handed to success listeners through their executor.
package com.google.android.play.core.tasks;

import java.util.concurrent.Executor;

public final class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> addOnSuccessListener(Executor executor, f.c.b.e.a.h.b listener) {
        executor.execute(() -> listener.b(result));
        return this;
    }

    public Task<T> addOnFailureListener(Executor executor, f.c.b.e.a.h.a listener) {
        return this;
    }
}
