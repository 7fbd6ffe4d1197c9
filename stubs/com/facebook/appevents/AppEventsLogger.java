// Stand-in for Facebook app events (com.facebook.android:facebook-core): its servers can't be
// reached here. activateApp writes the activation to the Android log under the tag
// "AppEventsLogger"; like the real one, it needs the SDK initialised first.
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

import com.facebook.FacebookSdk;

public class AppEventsLogger {
    public static void activateApp(Application application) {
        if (!FacebookSdk.isInitialized()) {
            throw new IllegalStateException("The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.");
        }
        Log.i("AppEventsLogger", "activateApp " + application.getPackageName());
    }
}
