// Stand-in for Play in-app review (com.google.android.play:review): ReviewManagerFactory. The
// review flow needs the Play Store app: a request succeeds only while the package
// "com.android.vending" is installed (a test installs it through the package manager), and
// fails otherwise, as the real library does. A launched flow is written to the Android log under
// the tag "ReviewManager"; Play shows no dialog here.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        final Context appContext = context.getApplicationContext();
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                try {
                    appContext.getPackageManager().getPackageInfo("com.android.vending", 0);
                    return Tasks.forResult(new ReviewInfo());
                } catch (PackageManager.NameNotFoundException e) {
                    return Tasks.forException(new IllegalStateException("The Play Store app is not installed", e));
                }
            }

            // The ReviewInfo is ignored and the task is already complete when returned, where the
            // real task completes only after the flow ends.
            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                Log.i("ReviewManager", "launchReviewFlow " + activity.getClass().getName());
                return Tasks.forResult(null);
            }
        };
    }
}
