/*
 * Declares storage operations as RxJava types: file download and upload return a progress-aware
 * operation typed by their result, while list and remove yield one result or an error. A nested
 * mapper describes a callback-style transfer that reports progress, a result and an error to three
 * separate consumers, and returns a handle for cancelling it.
 */
package com.amplifyframework.rx;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.core.async.Cancelable;
import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.options.StorageDownloadFileOptions;
import com.amplifyframework.storage.options.StorageListOptions;
import com.amplifyframework.storage.options.StorageRemoveOptions;
import com.amplifyframework.storage.options.StorageUploadFileOptions;
import com.amplifyframework.storage.result.StorageDownloadFileResult;
import com.amplifyframework.storage.result.StorageListResult;
import com.amplifyframework.storage.result.StorageRemoveResult;
import com.amplifyframework.storage.result.StorageTransferProgress;
import com.amplifyframework.storage.result.StorageUploadFileResult;

import io.reactivex.rxjava3.core.Single;

import java.io.File;

/**
 * Binds Amplify storage API to vanilla, generic RxJava.
 */
public interface RxStorageCategoryBehavior {
	/**
	 * Each transfer takes a storage key and a local File; the overload without options leaves the
	 * choice of options to the implementation.
	 */
	RxStorageBinding.RxProgressAwareSingleOperation<StorageDownloadFileResult> downloadFile(String key, File local);
	RxStorageBinding.RxProgressAwareSingleOperation<StorageDownloadFileResult> downloadFile(String key, File local, StorageDownloadFileOptions options);

	RxStorageBinding.RxProgressAwareSingleOperation<StorageUploadFileResult> uploadFile(String key, File local);

	RxStorageBinding.RxProgressAwareSingleOperation<StorageUploadFileResult> uploadFile(String key, File local, StorageUploadFileOptions options);

	/**
	 * List and remove return a Single rather than a progress-aware operation, so callers get no
	 * progress for them.
	 */
	Single<StorageListResult> list(String path);
	Single<StorageListResult> list(String path, StorageListOptions options);

	Single<StorageRemoveResult> remove(String key);
	Single<StorageRemoveResult> remove(String key, StorageRemoveOptions options);
	
	/**
	 * T is the result type passed to the result consumer on success.
	 */
	interface RxStorageTransferCallbackMapper<T> {
		/**
		 * The returned Cancelable lets the caller cancel the work that emitTo starts.
		 */
		Cancelable emitTo(Consumer<StorageTransferProgress> progress, Consumer<T> result, Consumer<StorageException> error);
	}
}
