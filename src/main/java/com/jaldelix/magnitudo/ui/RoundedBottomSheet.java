/*
 * Base bottom sheet fragment: getTheme returns BottomSheetDialogTheme, and onCreateDialog builds
 * its BottomSheetDialog with that theme. Subclasses supply the content, and clearCache runs after
 * every view teardown, where subclasses may override it.
 */
package com.jaldelix.magnitudo.ui;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jaldelix.magnitudo.R;

import java.util.HashMap;

public class RoundedBottomSheet extends BottomSheetDialogFragment {
    private HashMap viewCache;

    public void clearCache() {
        if (viewCache != null)
            viewCache.clear();
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return new BottomSheetDialog(requireContext(), getTheme());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }
}
