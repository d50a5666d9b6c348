package net.mitenex.app.surecallmanager.Interface;

import java.util.ArrayList;

/**
 * Implemented by the activity hosting the parameter tabs: a tab hands it the alerts (string ids)
 * raised for its band.
 */
public interface AlertDialogInterface {
    void popDialog(String msg, ArrayList<Integer> list);
}
