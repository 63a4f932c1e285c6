/*
 * Shows an indeterminate spinner with a message taken from the arguments. The "cancelable"
 * argument, which defaults to false, controls whether the user can dismiss the spinner.
 */
package app.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class ProgressDialogFragment extends DialogFragment {
		
	String item = "";
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		item = this.getArguments().getString(getActivity().getPackageName() + ".item");
		
		final String message = this.getArguments().getString(getActivity().getPackageName() + ".message");
		final boolean cancelable = this.getArguments().getBoolean(getActivity().getPackageName() + ".cancelable", false);
		ProgressDialog progressDialog;
		
		if (cancelable) {
			progressDialog = new ProgressDialog(getActivity());
		}
		else {
			// When not cancelable, the back key is swallowed by this subclass, in addition to
			// setCancelable(false).
			progressDialog = new ProgressDialog(getActivity()) {
			    @Override
			    public void onBackPressed() {
			        // Non fare nulla
			    }
			};
		}
		
	    progressDialog.setMessage(message); 
	    progressDialog.setIndeterminate(true); 
	    progressDialog.setCancelable(cancelable);   
	    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    
	    // DialogFragment applies its own cancelable flag to the dialog it shows, so this fragment
	    // flag and the one set on the dialog are kept equal.
	    setCancelable(cancelable);
	    
	    return progressDialog;
	}
	
	@Override
    public void onCancel(DialogInterface d) {
		super.onCancel(d);
	}

}
