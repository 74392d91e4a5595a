/*
 * Callback that receives the AsyncTask which has just finished.
 */
package de.jalmetix.utils;

import android.os.AsyncTask;

public interface TaskCompletionDelegate {
    void onTaskCompleted(AsyncTask<?, ?, ?> completedTask);
}
