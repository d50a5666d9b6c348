/*
 * Asks before deleting a booster: newInstance stores its code in the arguments, onCreateDialog
 * reads it back for the message, and Delete passes it to the hosting activity through Callback.
 */
package net.mitenex.app.surecallmanager.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Asks whether to delete a booster; on yes it hands the booster's code to the hosting activity.
 */
public class EditDevDialog extends DialogFragment {

    /**
     * Implemented by the activity that shows this dialog.
     */
    public interface Callback {
        void delete(String code);
    }

    /**
     * Keeping the code in the arguments bundle rather than in a field means it survives when the
     * framework re-creates the fragment.
     */
    public static EditDevDialog newInstance(String code) {
        EditDevDialog dialog = new EditDevDialog();
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String code = getArguments().getString("code");
        return new AlertDialog.Builder(getActivity())
                .setTitle("Delete booster")
                .setMessage("Delete the booster " + code + "?")
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    // The hosting activity must implement Callback, or this cast throws
                    // ClassCastException when Delete is tapped.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((Callback) getActivity()).delete(code);
                    }
                })
                .setNegativeButton("Cancel", null)
                .create();
    }
}
