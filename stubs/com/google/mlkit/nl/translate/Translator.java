// Stand-in for com.google.mlkit.nl.translate.Translator (ML Kit Translate, not served, and no
// served package translates): the model "download" succeeds at once and translate gives the
// source text back unchanged.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.model.DownloadConditions;

import java.io.Closeable;

public interface Translator extends Closeable {
    Task<Void> downloadModelIfNeeded();

    Task<Void> downloadModelIfNeeded(DownloadConditions conditions);

    Task<String> translate(String text);

    @Override
    void close();

    /** The one translator of the stand-in. */
    final class Unchanged implements Translator {
        @Override
        public Task<Void> downloadModelIfNeeded() {
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> downloadModelIfNeeded(DownloadConditions conditions) {
            return Tasks.forResult(null);
        }

        @Override
        public Task<String> translate(String text) {
            return Tasks.forResult(text);
        }

        @Override
        public void close() {
        }
    }
}
