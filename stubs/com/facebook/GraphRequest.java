package com.facebook;

import android.os.Bundle;
import org.json.JSONObject;

/** Stand-in for the Facebook SDK's Graph API request: Facebook can't be reached here, so it answers with an error. */
public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final GraphJSONObjectCallback callback;

    private GraphRequest(GraphJSONObjectCallback callback) {
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(callback);
    }

    public void setParameters(Bundle parameters) {}

    public void executeAsync() {
        callback.onCompleted(null, new GraphResponse(new FacebookException("Facebook is not available")));
    }
}
