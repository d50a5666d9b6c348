package net.mitenex.app.surecallmanager.view.SpotsDialog;

import android.content.Context;

/**
 * The spots progress dialog of the spots-dialog library, under the app's own name.
 */
public class SpotsDialog extends dmax.dialog.SpotsDialog {

    public SpotsDialog(Context context) {
        super(context);
    }
}
