/*
 * Dialog button listener that closes the dialog it belongs to; both kinds dismiss the same way, so
 * the kind given to the constructor does not change behaviour.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public final int kind;

    public DismissDialogListener(int i) {
    	this.kind=i;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
    	switch(this.kind) {
		  case 0:	
              dialog.dismiss();
              return;
		  default:	
            dialog.dismiss();
            return;
        }
    }
}
