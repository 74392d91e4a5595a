/*
 * Gets a screenshot string from the renderer by wrapping renderScreenshot in a FutureTask and
 * queueing it on the app's GL view. The calling thread then blocks until the task has run. An
 * empty string is returned when there is no GL view, when the wait is interrupted, or when the
 * render call throws.
 */
package de.jalmetix.utils;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class TakeMapViewScreenshot {

    public static String takeScreenshot(){

        FutureTask<String> screenshotTask = new FutureTask<String>(
                new Callable<String>() {
                    public String call()  {
                        return ScarpedApp.getInstance().getScarpedApp().getScarpedRendererAPI().renderScreenshot();
                    }
                }
        );

        if (ScarpedApp.getInstance()
                .getGLView() != null) {

            ScarpedApp.getInstance()
                    .getGLView().queueEvent(
                    screenshotTask);

            try {
                // get() has no timeout, so it waits for as long as the queued task takes to run.
                return screenshotTask.get();

            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }

        return "";
    }

}
