/*
 * Given to AdManager.show by the splash timer; navigateToMain opens MainActivity and finishes the
 * splash only when the consent manager allows ad requests, and otherwise does nothing, leaving the
 * splash open.
 */
package callbacks;

import android.content.Intent;

import com.prisanex.animewallpaper.fullhd.activities.MainActivity;
import com.prisanex.animewallpaper.fullhd.activities.SplashActivity;

import appopen.AdCompleteListener;

public final class SplashTimerCallback implements AdCompleteListener {
    public final SplashCountDownTimer timer;

    public SplashTimerCallback(SplashCountDownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void navigateToMain() {
        if (timer.activity.consentManager.canRequestAds()) {
            SplashActivity activity = timer.activity;
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }
}
