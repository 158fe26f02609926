package okhttp3;

/** A callback role of the merged lambda class com.amplifyframework.rx.e_2 (not OkHttp's); it declares nothing e_2 must add. */
public interface b_2 {
}
