/*
 * Runs five seconds on the splash screen with one tick per second, storing the seconds left in the
 * activity's startTime. When time runs out it shows the application's app-open ad, with a
 * SplashTimerCallback to go on afterwards.
 */
package callbacks;

import android.os.CountDownTimer;

import androidx.annotation.NonNull;

import com.prisanex.animewallpaper.fullhd.activities.SplashActivity;
import com.prisanex.animewallpaper.fullhd.base.app.AWApplication;

import java.util.concurrent.TimeUnit;

import ads.AdManager;
import checks.Preconditions;

public final class SplashCountDownTimer extends CountDownTimer {

    public final SplashActivity activity;

    public SplashCountDownTimer(@NonNull SplashActivity activity) {
        super(5000L, 1000L);
        this.activity = activity;
    }

    public final void onFinish() {
        activity.startTime = 0L;
        AWApplication application = (AWApplication) activity.getApplication();
        SplashTimerCallback callback = new SplashTimerCallback(this);
        Preconditions.checkParameterNotNull(activity, "activity");
        AdManager appOpenAdManager = application.adManager;
        Preconditions.checkNotNull(appOpenAdManager);
        appOpenAdManager.show(activity, callback);
    }

    public final void onTick(long millisUntilFinished) {
        // toSeconds truncates, so 1 is added: 4300 ms left gives 4 + 1 = 5.
        long counter = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) + 1;
        activity.startTime = counter;
    }

}
