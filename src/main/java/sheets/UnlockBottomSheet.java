/*
 * Bottom sheet that loads a rewarded ad and lets the user watch it to unlock a wallpaper. The
 * unlock button stays disabled until the ad arrives. Earning the reward dismisses the sheet and
 * calls onUnlocked, while a cancel calls onUnlockCancelled. The caller must set listener before
 * the sheet can end either way.
 */
package sheets;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.prisanex.animewallpaper.fullhd.R;

import ads.LoadError;
import ads.LoadRequest;
import loadcallback.LoadCallback;
import requestconfig.RequestBuilder;

/** Offers a rewarded ad for a locked wallpaper: the reward unlocks it; backing out tells the listener too. */
public final class UnlockBottomSheet extends BottomSheetDialogFragment {
    public UnlockSheetListener listener;
    private RewardedAd rewardedAd;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_unlock, container, false);
        View unlockButton = view.findViewById(R.id.unlockButton);
        // Disabled until onAdLoaded sets rewardedAd, so a click can never reach a null ad.
        unlockButton.setEnabled(false);
        RewardedAd.load(requireContext(), getString(R.string.id_rewarded), new LoadRequest(new RequestBuilder(0)),
                new LoadCallback(0) {
                    @Override
                    public void onAdFailedToLoad(LoadError error) {
                        // A failed load is only logged; the button stays disabled and the user can
                        // only cancel.
                        Log.d("UnlockBottomSheet", error.message);
                    }

                    @Override
                    public void onAdLoaded(Object ad) {
                        rewardedAd = (RewardedAd) ad;
                        unlockButton.setEnabled(true);
                    }
                });
        // dismiss() does not go through onCancel, so a rewarded unlock reports only onUnlocked.
        unlockButton.setOnClickListener(v -> rewardedAd.show(requireActivity(), reward -> {
            dismiss();
            listener.onUnlocked();
        }));
        return view;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        listener.onUnlockCancelled();
    }
}
