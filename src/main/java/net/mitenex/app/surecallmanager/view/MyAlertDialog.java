/*
 * Shows a list-only alert dialog: newInstance packs a title id and the alert string ids into the
 * arguments, and onCreateDialog resolves each id to text and lists the results under the title
 * with an OK button.
 */
package net.mitenex.app.surecallmanager.view;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

/**
 * Lists the alerts of a band: a title and one line per alert, each given as a string id.
 */
public class MyAlertDialog extends DialogFragment {

    public static MyAlertDialog newInstance(int titleId, ArrayList<Integer> alertIds) {
        MyAlertDialog dialog = new MyAlertDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("title", titleId);
        bundle.putIntegerArrayList("alerts", alertIds);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ArrayList<Integer> alertIds = getArguments().getIntegerArrayList("alerts");
        // The ids are resolved in order, so the rows keep the order of the list passed in. An
        // empty list gives a dialog with only the title and the button.
        String[] alerts = new String[alertIds.size()];
        for (int i = 0; i < alerts.length; i++) {
            alerts[i] = getString(alertIds.get(i));
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(getArguments().getInt("title"))
                .setItems(alerts, null)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
