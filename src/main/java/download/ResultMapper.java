/*
 * RxJava mapping step that turns an Amplify storage download result into its file. It keeps no
 * state, so one shared instance serves every chain.
 */
package download;

import com.amplifyframework.storage.result.StorageDownloadFileResult;

import io.reactivex.rxjava3.functions.Function;

import java.io.File;

/** Maps a finished storage download to the file it wrote. */
public final class ResultMapper implements Function<StorageDownloadFileResult, File> {
    public static final ResultMapper instance = new ResultMapper();

    @Override
    public File apply(StorageDownloadFileResult result) {
        return result.getFile();
    }
}
