/*
 * Checks that starting the app under Robolectric creates the application singleton with its ad
 * manager and registers the Cognito auth and S3 storage plugins with Amplify. It then checks that
 * the launcher screen builds and shows the app's name. Robolectric creates the application before
 * the test method runs, so the static instance is already set when the first assertion reads it.
 */
package com.prisanex.animewallpaper.fullhd.base.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin;
import com.amplifyframework.core.Amplify;
import com.amplifyframework.storage.s3.AWSS3StoragePlugin;
import com.prisanex.animewallpaper.fullhd.R;
import com.prisanex.animewallpaper.fullhd.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void theApplicationStartsWithItsPluginsAndTheLauncherActivityWithItsLayout() {
        // assertSame rather than assertEquals, because the static field must hold the very object
        // Robolectric created.
        assertSame(RuntimeEnvironment.getApplication(), AWApplication.instance);
        assertNotNull(AWApplication.instance.adManager);
        assertTrue(Amplify.Auth.getPlugin("awsCognitoAuthPlugin") instanceof AWSCognitoAuthPlugin);
        assertTrue(Amplify.Storage.getPlugin("awsS3StoragePlugin") instanceof AWSS3StoragePlugin);

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        // Walks the view tree by position: the content frame's first child is the layout root, and
        // that root's first child must be the name text, so reordering that layout makes this cast
        // or the text check fail.
        TextView name = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(splash.getString(R.string.app_name), name.getText().toString());
    }
}
