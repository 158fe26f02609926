package consent;

import callbacks.FailureCallback;
import errors.ConsentError;

public final class ResultRunnable implements Runnable {

    public final int kind;
    public final com.google.android.datatransport.runtime.scheduling.persistence.f_2  holder;
    public final ErrorBuilder result;

    /**
     * The argument order differs from the field order: kind comes last here.
     */
    public ResultRunnable(com.google.android.datatransport.runtime.scheduling.persistence.f_2 completer, ErrorBuilder result, int kind) {
        this.kind = kind;
        this.holder = completer;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    // The error is built when the runnable runs, not when it is constructed.
                    ConsentError error = this.result.build();
                    ((FailureCallback) this.holder.z).onFailure(error);
                    return;
                }
            default:
                {
                    ConsentError error2 =  this.result.build();
                    ((FailureCallback) holder.z).onFailure(error2);
                    return;
                }
        }
    }
}
