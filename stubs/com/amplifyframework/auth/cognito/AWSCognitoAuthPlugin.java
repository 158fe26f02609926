// Stand-in for Amplify's AWS Cognito auth plugin (sign-in is not rebuilt here): Amplify accepts and configures it;
// every call that needs the sign-in service reports an AuthException, and no user is signed in.
package com.amplifyframework.auth.cognito;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.amplifyframework.auth.AuthCodeDeliveryDetails;
import com.amplifyframework.auth.AuthDevice;
import com.amplifyframework.auth.AuthException;
import com.amplifyframework.auth.AuthPlugin;
import com.amplifyframework.auth.AuthProvider;
import com.amplifyframework.auth.AuthSession;
import com.amplifyframework.auth.AuthUser;
import com.amplifyframework.auth.AuthUserAttribute;
import com.amplifyframework.auth.AuthUserAttributeKey;
import com.amplifyframework.auth.options.AuthConfirmResetPasswordOptions;
import com.amplifyframework.auth.options.AuthConfirmSignInOptions;
import com.amplifyframework.auth.options.AuthConfirmSignUpOptions;
import com.amplifyframework.auth.options.AuthResendSignUpCodeOptions;
import com.amplifyframework.auth.options.AuthResendUserAttributeConfirmationCodeOptions;
import com.amplifyframework.auth.options.AuthResetPasswordOptions;
import com.amplifyframework.auth.options.AuthSignInOptions;
import com.amplifyframework.auth.options.AuthSignOutOptions;
import com.amplifyframework.auth.options.AuthSignUpOptions;
import com.amplifyframework.auth.options.AuthUpdateUserAttributeOptions;
import com.amplifyframework.auth.options.AuthUpdateUserAttributesOptions;
import com.amplifyframework.auth.options.AuthWebUISignInOptions;
import com.amplifyframework.auth.result.AuthResetPasswordResult;
import com.amplifyframework.auth.result.AuthSignInResult;
import com.amplifyframework.auth.result.AuthSignUpResult;
import com.amplifyframework.auth.result.AuthUpdateAttributeResult;
import com.amplifyframework.core.Action;
import com.amplifyframework.core.Consumer;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

public final class AWSCognitoAuthPlugin extends AuthPlugin<Void> {

    /**
     * Every operation below ends here. The real plugin sends the request to Amazon Cognito and
     * answers through onSuccess or onError. This one reads no argument, never calls onSuccess, and
     * calls onError synchronously on the caller's thread.
     */
    private static void unavailable(Consumer<AuthException> onError) {
        onError.accept(new AuthException("Sign-in is not available.", "This build has no sign-in service."));
    }

    @Override
    public String getPluginKey() {
        return "awsCognitoAuthPlugin";
    }

    /**
     * The configuration and context are ignored, whereas the real plugin builds its Cognito client
     * from this configuration section.
     */
    @Override
    public void configure(JSONObject pluginConfiguration, Context context) {
    }

    /**
     * Always null here, whereas the real plugin returns its underlying Cognito client.
     */
    @Override
    public Void getEscapeHatch() {
        return null;
    }

    @Override
    public String getVersion() {
        // A fixed string here, whereas the real plugin reports the library's own version.
        return "1.0";
    }

    @Override
    public AuthUser getCurrentUser() {
        // The real plugin returns the user of the current Cognito session here.
        return null;
    }

    @Override
    public void handleWebUISignInResponse(Intent intent) {
    }

    @Override
    public void signUp(String username, String password, AuthSignUpOptions options, Consumer<AuthSignUpResult> onSuccess, Consumer<AuthException> onError) {
        unavailable(onError);
    }

    @Override
    public void confirmSignUp(String username, String code, AuthConfirmSignUpOptions options, Consumer<AuthSignUpResult> onSuccess, Consumer<AuthException> onError) {
        unavailable(onError);
    }

    @Override
    public void confirmSignUp(String username, String code, Consumer<AuthSignUpResult> onSuccess, Consumer<AuthException> onError) {
        unavailable(onError);
    }

    @Override
    public void resendSignUpCode(String username, AuthResendSignUpCodeOptions options, Consumer<AuthSignUpResult> onSuccess, Consumer<AuthException> onError) {
        unavailable(onError);
    }

    @Override
    public void resendSignUpCode(String username, Consumer<AuthSignUpResult> onSuccess, Consumer<AuthException> onError) {
        unavailable(onError);
    }

    @Override
    public void signIn(String username, String password, AuthSignInOptions options, Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        unavailable(onError);
    }

    @Override
    public void signIn(String username, String password, Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        unavailable(onError);
    }

    @Override
    public void confirmSignIn(String code, AuthConfirmSignInOptions options, Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        unavailable(onError);
    }

    @Override
    public void confirmSignIn(String code, Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        unavailable(onError);
    }

    @Override
    public void signInWithSocialWebUI(AuthProvider provider, Activity activity, Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        unavailable(onError);
    }

    @Override
    public void signInWithSocialWebUI(AuthProvider provider, Activity activity, AuthWebUISignInOptions options, Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        unavailable(onError);
    }

    @Override
    public void signInWithWebUI(Activity activity, Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        unavailable(onError);
    }

    @Override
    public void signInWithWebUI(Activity activity, AuthWebUISignInOptions options, Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        unavailable(onError);
    }

    @Override
    public void fetchAuthSession(Consumer<AuthSession> onSuccess, Consumer<AuthException> onError) {
        unavailable(onError);
    }

    @Override
    public void rememberDevice(Action onSuccess, Consumer<AuthException> onError) {
        unavailable(onError);
    }

    @Override
    public void forgetDevice(Action onSuccess, Consumer<AuthException> onError) {
        unavailable(onError);
    }

    @Override
    public void forgetDevice(AuthDevice device, Action onSuccess, Consumer<AuthException> onError) {
        unavailable(onError);
    }

    @Override
    public void fetchDevices(Consumer<List<AuthDevice>> onSuccess, Consumer<AuthException> onError) {
        unavailable(onError);
    }

    @Override
    public void resetPassword(String username, AuthResetPasswordOptions options, Consumer<AuthResetPasswordResult> onSuccess, Consumer<AuthException> onError) {
        unavailable(onError);
    }

    @Override
    public void resetPassword(String username, Consumer<AuthResetPasswordResult> onSuccess, Consumer<AuthException> onError) {
        unavailable(onError);
    }

    @Override
    public void confirmResetPassword(String newPassword, String code, AuthConfirmResetPasswordOptions options, Action onSuccess, Consumer<AuthException> onError) {
        unavailable(onError);
    }

    @Override
    public void confirmResetPassword(String newPassword, String code, Action onSuccess, Consumer<AuthException> onError) {
        unavailable(onError);
    }

    @Override
    public void updatePassword(String oldPassword, String newPassword, Action onSuccess, Consumer<AuthException> onError) {
        unavailable(onError);
    }

    @Override
    public void fetchUserAttributes(Consumer<List<AuthUserAttribute>> onSuccess, Consumer<AuthException> onError) {
        unavailable(onError);
    }

    @Override
    public void updateUserAttribute(AuthUserAttribute attribute, AuthUpdateUserAttributeOptions options, Consumer<AuthUpdateAttributeResult> onSuccess, Consumer<AuthException> onError) {
        unavailable(onError);
    }

    @Override
    public void updateUserAttribute(AuthUserAttribute attribute, Consumer<AuthUpdateAttributeResult> onSuccess, Consumer<AuthException> onError) {
        unavailable(onError);
    }

    @Override
    public void updateUserAttributes(List<AuthUserAttribute> attributes, AuthUpdateUserAttributesOptions options, Consumer<Map<AuthUserAttributeKey, AuthUpdateAttributeResult>> onSuccess, Consumer<AuthException> onError) {
        unavailable(onError);
    }

    @Override
    public void updateUserAttributes(List<AuthUserAttribute> attributes, Consumer<Map<AuthUserAttributeKey, AuthUpdateAttributeResult>> onSuccess, Consumer<AuthException> onError) {
        unavailable(onError);
    }

    @Override
    public void resendUserAttributeConfirmationCode(AuthUserAttributeKey key, AuthResendUserAttributeConfirmationCodeOptions options, Consumer<AuthCodeDeliveryDetails> onSuccess, Consumer<AuthException> onError) {
        unavailable(onError);
    }

    @Override
    public void resendUserAttributeConfirmationCode(AuthUserAttributeKey key, Consumer<AuthCodeDeliveryDetails> onSuccess, Consumer<AuthException> onError) {
        unavailable(onError);
    }

    @Override
    public void confirmUserAttribute(AuthUserAttributeKey key, String code, Action onSuccess, Consumer<AuthException> onError) {
        unavailable(onError);
    }

    @Override
    public void signOut(Action onSuccess, Consumer<AuthException> onError) {
        unavailable(onError);
    }

    @Override
    public void signOut(AuthSignOutOptions options, Action onSuccess, Consumer<AuthException> onError) {
        unavailable(onError);
    }

    @Override
    public void deleteUser(Action onSuccess, Consumer<AuthException> onError) {
        unavailable(onError);
    }
}
