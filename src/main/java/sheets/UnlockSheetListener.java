package sheets;

/** Told how the unlock sheet ended. */
public interface UnlockSheetListener {
    /** The reward was earned: the wallpaper is unlocked. */
    void onUnlocked();

    /** The sheet was backed out of. */
    void onUnlockCancelled();
}
