package com.aldatix.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.aldatix.EdafApplication;
import com.aldatix.libraries.ui.managers.DialogManager;
import com.aldatix.managers.BasketManager;
import com.aldatix.shared.views.EdafAppBar;

import io.realm.Realm;

/**
 * Base of the app's dialog fragments: the application Realm, a dialog manager for messages over
 * the dialog, and the basket broadcast, which calls onReceivedBasketUpdated while the dialog is
 * resumed (as BaseFragment does for screens).
 */
public abstract class BaseDialogFragment extends DialogFragment {
    private Realm realm;
    private DialogManager uiDialogManager;
    private BroadcastReceiver basketBroadcastReceiver;
    private EdafAppBar appBar;

    public Realm getRealm() {
        return realm;
    }

    public DialogManager getUiDialogManager() {
        return uiDialogManager;
    }

    public void setUiDialogManager(DialogManager dialogManager) {
        uiDialogManager = dialogManager;
    }

    /**
     * The dialog's own app bar: only its title, with a back arrow that closes the dialog.
     */
    public void setAppBar(EdafAppBar appBar) {
        this.appBar = appBar;
        appBar.showTitleOnly();
        appBar.getBackButton().setVisibility(View.VISIBLE);
        appBar.getBackLayout().setOnClickListener(view -> dismiss());
    }

    public void setTitle(String title) {
        if (appBar != null) {
            appBar.getAppBarTitleView().setText(title);
        }
    }

    /** Called on every basket change while the dialog is resumed. */
    public abstract void onReceivedBasketUpdated();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The application Realm must already exist.
        realm = EdafApplication.getRealm();
        if (uiDialogManager == null) {
            uiDialogManager = new DialogManager(context);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (basketBroadcastReceiver == null) {
            basketBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onReceivedBasketUpdated();
                }
            };
            ContextCompat.registerReceiver(requireContext(), basketBroadcastReceiver,
                    new IntentFilter(BasketManager.getUpdateBasketIntent().getAction()),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (basketBroadcastReceiver != null) {
            requireContext().unregisterReceiver(basketBroadcastReceiver);
            basketBroadcastReceiver = null;
        }
    }
}
