package okhttp3;

/** A callback role of the merged lambda class com.amplifyframework.rx.MergedCallbacks (not OkHttp's); it declares nothing MergedCallbacks must add. */
public interface b_2 {
}
