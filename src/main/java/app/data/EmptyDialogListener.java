/*
 * Click listener that ignores every click, for dialog buttons that need no action.
 */
package app.data;

import android.content.DialogInterface;

public class EmptyDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
