/*
 * Fetches the category list from the configured server with OkHttp and reports it to a
 * CategoryView. load checks connectivity first, then enqueues the request. The OkHttp callback
 * runs on a background thread and parses the body with Gson. Every outcome, success or failure, is
 * posted to the main looper through mainHandler. fail turns each failure into a CategoriesResponse
 * that carries a status code.
 */
package core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.prisanex.animewallpaper.fullhd.R;
import com.prisanex.animewallpaper.fullhd.base.object_app.CategoriesResponse;
import com.prisanex.animewallpaper.fullhd.base.object_app.ErrorCode;

import contracts.CategoryView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Loads the categories from the wallpaper server off the main thread and hands the result to the view on it. */
public final class CategoryPresenter {
    /**
     * Static, so every presenter shares one client along with its connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Results are posted here so the view touches its widgets only on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CategoryView view;

    public CategoryPresenter(CategoryView view) {
        this.view = view;
    }

    public void load() {
        Context context = view.getContext();
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active or connected network, it reports at once without sending a request, and
        // flags the failure as no internet.
        if (network == null || !network.isConnected()) {
            fail(ErrorCode.NO_INTERNET, context.getString(R.string.no_internet), true);
            return;
        }
        // The path is appended with no separator, so server_url must end with a slash.
        Request request = new Request.Builder().url(context.getString(R.string.server_url) + "categories").build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Any transport IOException is reported with the no-internet code and the flag
                // set.
                fail(ErrorCode.NO_INTERNET, e.getMessage(), true);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // Try-with-resources closes the response on every path, including the early return
                // and a thrown parse error.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        // On a non-2xx answer the HTTP code becomes the status (404 gives "404")
                        // and the no-internet flag stays false.
                        fail(String.valueOf(r.code()), r.message(), false);
                        return;
                    }
                    // Parsing happens on the OkHttp thread, and only the finished object crosses
                    // to the main thread.
                    CategoriesResponse categories = new Gson().fromJson(r.body().string(), CategoriesResponse.class);
                    mainHandler.post(() -> view.success(categories));
                } catch (IOException | RuntimeException e) {
                    // Body read errors and Gson's JsonSyntaxException, which is a
                    // RuntimeException, end up here as a common error.
                    fail(ErrorCode.ERROR_COMMON, e.getMessage(), false);
                }
            }
        });
    }

    /**
     * Wraps the message in an otherwise empty CategoriesResponse, sets its status and posts
     * view.error. It can be called from any thread, because only the posted runnable touches the
     * view.
     */
    private void fail(String code, String message, boolean isNoInternet) {
        CategoriesResponse error = new CategoriesResponse(message, null);
        error.setStatus(code);
        mainHandler.post(() -> view.error(error, isNoInternet));
    }
}
