// Stand-in for Amplify's AWS S3 storage plugin (amplify-android aws-storage-s3): no S3 bucket can be had here, so
// downloadFile fetches the object by key over HTTP from the wallpaper server stand-in, whose storage URL is the
// "storageUrl" key of the plugin's section in res/raw/amplifyconfiguration.json. Other storage calls are refused.
package com.amplifyframework.storage.s3;

import android.content.Context;

import androidx.annotation.NonNull;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.StoragePlugin;
import com.amplifyframework.storage.operation.StorageDownloadFileOperation;
import com.amplifyframework.storage.operation.StorageGetUrlOperation;
import com.amplifyframework.storage.operation.StorageListOperation;
import com.amplifyframework.storage.operation.StorageRemoveOperation;
import com.amplifyframework.storage.operation.StorageUploadFileOperation;
import com.amplifyframework.storage.operation.StorageUploadInputStreamOperation;
import com.amplifyframework.storage.options.StorageDownloadFileOptions;
import com.amplifyframework.storage.options.StorageGetUrlOptions;
import com.amplifyframework.storage.options.StorageListOptions;
import com.amplifyframework.storage.options.StorageRemoveOptions;
import com.amplifyframework.storage.options.StorageUploadFileOptions;
import com.amplifyframework.storage.options.StorageUploadInputStreamOptions;
import com.amplifyframework.storage.result.StorageDownloadFileResult;
import com.amplifyframework.storage.result.StorageGetUrlResult;
import com.amplifyframework.storage.result.StorageListResult;
import com.amplifyframework.storage.result.StorageRemoveResult;
import com.amplifyframework.storage.result.StorageTransferProgress;
import com.amplifyframework.storage.result.StorageUploadFileResult;
import com.amplifyframework.storage.result.StorageUploadInputStreamResult;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AWSS3StoragePlugin extends StoragePlugin<Void> {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private String storageUrl;

    @NonNull
    @Override
    public String getPluginKey() {
        return "awsS3StoragePlugin";
    }

    @Override
    public void configure(JSONObject pluginConfiguration, @NonNull Context context) throws StorageException {
        // Only the "storageUrl" key is read, whereas Amplify's S3 plugin reads a bucket and region
        // from this section and has no such key.
        storageUrl = pluginConfiguration.optString("storageUrl", null);
        if (storageUrl == null) {
            throw new StorageException("No storageUrl in the awsS3StoragePlugin configuration",
                    "Add the storage server's URL to res/raw/amplifyconfiguration.json");
        }
    }

    @Override
    public Void getEscapeHatch() {
        // This gives null, where Amplify's plugin hands back its S3 client.
        return null;
    }

    @NonNull
    @Override
    public String getVersion() {
        return "1.37.2";
    }

    @NonNull
    @Override
    public StorageDownloadFileOperation<?> downloadFile(@NonNull String key, @NonNull File local,
            @NonNull Consumer<StorageDownloadFileResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        return downloadFile(key, local, StorageDownloadFileOptions.defaultInstance(), onSuccess, onError);
    }

    @NonNull
    @Override
    public StorageDownloadFileOperation<?> downloadFile(@NonNull String key, @NonNull File local,
            @NonNull StorageDownloadFileOptions options, @NonNull Consumer<StorageDownloadFileResult> onSuccess,
            @NonNull Consumer<StorageException> onError) {
        return downloadFile(key, local, options, progress -> { }, onSuccess, onError);
    }

    @NonNull
    @Override
    public StorageDownloadFileOperation<?> downloadFile(@NonNull String key, @NonNull File local,
            @NonNull StorageDownloadFileOptions options, @NonNull Consumer<StorageTransferProgress> onProgress,
            @NonNull Consumer<StorageDownloadFileResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        Download download = new Download(key, local, onProgress, onSuccess, onError);
        download.start();
        return download;
    }

    /** Copies <storageUrl><key> into the local file on a pool thread. */
    private final class Download extends StorageDownloadFileOperation<String> {
        private final File local;
        private final Consumer<StorageTransferProgress> onProgress;
        private final Consumer<StorageDownloadFileResult> onSuccess;
        private final Consumer<StorageException> onError;
        private volatile boolean cancelled;

        Download(String key, File local, Consumer<StorageTransferProgress> onProgress,
                Consumer<StorageDownloadFileResult> onSuccess, Consumer<StorageException> onError) {
            super(key);
            this.local = local;
            this.onProgress = onProgress;
            this.onSuccess = onSuccess;
            this.onError = onError;
        }

        @Override
        public void start() {
            POOL.execute(this::run);
        }

        private void run() {
            String key = getRequest();
            try {
                // The object is fetched over HTTP rather than from S3: the key is URL-encoded with
                // spaces as %20, so key "a b/c.jpg" becomes storageUrl + "a%20b%2Fc.jpg".
                HttpURLConnection connection =
                        (HttpURLConnection) new URL(storageUrl + URLEncoder.encode(key, "UTF-8").replace("+", "%20")).openConnection();
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    connection.disconnect();
                    onError.accept(new StorageException("Download of " + key + " failed: HTTP " + code,
                            "Check that an object with this key exists."));
                    return;
                }
                long total = connection.getContentLengthLong();
                long current = 0;
                File parent = local.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(local)) {
                    byte[] buffer = new byte[8192];
                    for (int n; !cancelled && (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        current += n;
                        onProgress.accept(new StorageTransferProgress(current, total));
                    }
                }
                if (cancelled) {
                    local.delete();
                    return;
                }
                onSuccess.accept(StorageDownloadFileResult.fromFile(local));
            } catch (Exception e) {
                local.delete();
                onError.accept(new StorageException("Download of " + key + " failed", e,
                        "Check that the storage server at " + storageUrl + " is running."));
            }
        }

        @Override
        public void cancel() {
            // Cancelling stops the copy loop, deletes the partial file and calls neither onSuccess
            // nor onError.
            cancelled = true;
        }

        /**
         * Pause and resume do nothing here, while Amplify's plugin pauses and resumes the
         * transfer.
         */
        @Override
        public void pause() {
            // transfers here are short single requests: nothing to pause
        }

        @Override
        public void resume() {
        }
    }

    private static StorageException notSupported() {
        return new StorageException("not supported by this stand-in", "Only downloadFile is served.");
    }

    @Override
    public StorageGetUrlOperation<?> getUrl(@NonNull String key, @NonNull Consumer<StorageGetUrlResult> onSuccess,
            @NonNull Consumer<StorageException> onError) {
        // This and the other non-download calls report an error at once and return null, where
        // Amplify's plugin serves them against S3 and returns an operation.
        onError.accept(notSupported());
        return null;
    }

    @Override
    public StorageGetUrlOperation<?> getUrl(@NonNull String key, @NonNull StorageGetUrlOptions options,
            @NonNull Consumer<StorageGetUrlResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        onError.accept(notSupported());
        return null;
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(@NonNull String key, @NonNull File local,
            @NonNull Consumer<StorageUploadFileResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        onError.accept(notSupported());
        return null;
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(@NonNull String key, @NonNull File local,
            @NonNull StorageUploadFileOptions options, @NonNull Consumer<StorageTransferProgress> onProgress,
            @NonNull Consumer<StorageUploadFileResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        onError.accept(notSupported());
        return null;
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(@NonNull String key, @NonNull File local,
            @NonNull StorageUploadFileOptions options, @NonNull Consumer<StorageUploadFileResult> onSuccess,
            @NonNull Consumer<StorageException> onError) {
        onError.accept(notSupported());
        return null;
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(@NonNull String key, @NonNull InputStream local,
            @NonNull Consumer<StorageUploadInputStreamResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        onError.accept(notSupported());
        return null;
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(@NonNull String key, @NonNull InputStream local,
            @NonNull StorageUploadInputStreamOptions options,
            @NonNull Consumer<StorageUploadInputStreamResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        onError.accept(notSupported());
        return null;
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(@NonNull String key, @NonNull InputStream local,
            @NonNull StorageUploadInputStreamOptions options, @NonNull Consumer<StorageTransferProgress> onProgress,
            @NonNull Consumer<StorageUploadInputStreamResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        onError.accept(notSupported());
        return null;
    }

    @Override
    public StorageRemoveOperation<?> remove(@NonNull String key, @NonNull Consumer<StorageRemoveResult> onSuccess,
            @NonNull Consumer<StorageException> onError) {
        onError.accept(notSupported());
        return null;
    }

    @Override
    public StorageRemoveOperation<?> remove(@NonNull String key, @NonNull StorageRemoveOptions options,
            @NonNull Consumer<StorageRemoveResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        onError.accept(notSupported());
        return null;
    }

    @Override
    public StorageListOperation<?> list(@NonNull String path, @NonNull Consumer<StorageListResult> onSuccess,
            @NonNull Consumer<StorageException> onError) {
        onError.accept(notSupported());
        return null;
    }

    @Override
    public StorageListOperation<?> list(@NonNull String path, @NonNull StorageListOptions options,
            @NonNull Consumer<StorageListResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        onError.accept(notSupported());
        return null;
    }
}
