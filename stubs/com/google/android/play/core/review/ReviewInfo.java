// Stand-in for Play in-app review (com.google.android.play:review): ReviewInfo, the token that a
// successful review-flow request hands to launchReviewFlow.
package com.google.android.play.core.review;

public final class ReviewInfo {
    ReviewInfo() {
    }
}
