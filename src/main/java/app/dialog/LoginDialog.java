/*
 * Shows a login form for an email and a password, with links to password recovery and to
 * registration, and reports each outcome to the hosting activity through LoginListener.
 * onCreateView reads the "item" and "annogestione" arguments, inflates the layout and wires one
 * click listener per control. Every argument and result key is the package name followed by a
 * suffix, so the activity must build its keys the same way. Results travel only as a Bundle passed
 * to the activity, which must implement LoginListener. The dialog dismisses itself after handing
 * off a result.
 */
package app.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

public class LoginDialog extends DialogFragment {
	
	/**
	 * Read from the arguments and copied unchanged into both result bundles, so the activity gets
	 * back the same tag it passed in.
	 */
	String item = "";
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		              
    	// Must run here, before the inflated view is attached to the dialog window, because window
    	// features can only be requested before content is set.
    	getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    	
        final View rootView = inflater.inflate(it.het.gesosport.R.layout.dialog_login, container, false);
        
        
        // Keys are "<package name>.item" and "<package name>.annogestione". The caller has to use
        // the same prefix or these lookups return null.
        item = (String) this.getArguments().get(getActivity().getPackageName() + ".item");
        String annogestione = (String) this.getArguments().get(getActivity().getPackageName() + ".annogestione");
        // The year field is hidden together with its label but still pre-filled, so its value
        // comes only from the "annogestione" argument and is read back when OK is pressed.
        final EditText editAnno = ((EditText)rootView.findViewById(it.het.gesosport.R.id.editAnno));
        editAnno.setText(annogestione);
        editAnno.setVisibility(View.GONE);
        ((TextView)rootView.findViewById(it.het.gesosport.R.id.anno)).setVisibility(View.GONE);
        
        ((TextView)rootView.findViewById(it.het.gesosport.R.id.recuperaPassword)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	// Recovery needs only the trimmed email field. The password field is ignored here.
            	String utente = ((EditText)rootView.findViewById(it.het.gesosport.R.id.editUtente)).getText().toString().trim();
            	
            	if (utente.equals("")) {
            		AlertDialogFragment
					.newInstanceFinish("Attenzione", "Email non inserita!", false, it.het.gesosport.R.drawable.error)
					.show(getFragmentManager(), "dialog");
            	}
            	else {
            		Bundle b = new Bundle();
                    // The recovery bundle carries just item and utente. The activity performs the
                    // actual recovery in onRecoveryRequested.
                    b.putString(getActivity().getPackageName() + ".item", item);
                    b.putString(getActivity().getPackageName() + ".utente", utente);
                    
            		((LoginListener)getActivity()).onRecoveryRequested(b);
                    dismiss();	
            	}            	           
            }
        });
        
        ((TextView)rootView.findViewById(it.het.gesosport.R.id.registrati)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opened on top of this dialog, which stays open. Its item argument is the fixed
                // value "registrati" rather than this dialog's own item.
                RegistrationDialog dialog = new RegistrationDialog();
                Bundle b = new Bundle();
                b.putString(getActivity().getPackageName() + ".item", "registrati");
                dialog.setArguments(b);
                dialog.show(getFragmentManager(), "RegistratiDialog");
            }
        });
        
        ((Button)rootView.findViewById(it.het.gesosport.R.id.annulla)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) { 
            	dismiss();
            }
        });
        
        ((Button)rootView.findViewById(it.het.gesosport.R.id.ok)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	String utente = ((EditText)rootView.findViewById(it.het.gesosport.R.id.editUtente)).getText().toString().trim();
            	String password = ((EditText)rootView.findViewById(it.het.gesosport.R.id.editPassword)).getText().toString().trim();
            	Boolean checkMem = ((Switch)rootView.findViewById(it.het.gesosport.R.id.switchCred)).isChecked();
            	String anno = ((EditText)rootView.findViewById(it.het.gesosport.R.id.editAnno)).getText().toString().trim();
            	
            	// The checks run as an else-if chain, so only the first empty field shows an
            	// alert. For example, with both email and password blank, only the email message
            	// appears and nothing is sent.
            	boolean checkOK = true;
            	if (utente.equals("")) {
            		AlertDialogFragment
					.newInstanceFinish("Attenzione", "Email non inserita!", false, it.het.gesosport.R.drawable.error)
					.show(getFragmentManager(), "dialog");
            		checkOK = false;
            	}
            	else if (password.equals("")) {
            		AlertDialogFragment
					.newInstanceFinish("Attenzione", "Password non inserita!", false, it.het.gesosport.R.drawable.error)
					.show(getFragmentManager(), "dialog");
            		checkOK = false;
            	}
            	else if (anno.equals("")) {
            		// The year field is hidden and cannot be edited, so this check fails only when
            		// the caller passed a missing or blank "annogestione".
            		AlertDialogFragment
					.newInstanceFinish("Attenzione", "Anno gestione non inserito!", false, it.het.gesosport.R.drawable.error)
					.show(getFragmentManager(), "dialog");
            		checkOK = false;
            	}
            	
            	if (checkOK) {
            		Bundle b = new Bundle();
                    b.putString(getActivity().getPackageName() + ".item", item);
                    b.putString(getActivity().getPackageName() + ".utente", utente);
                    b.putString(getActivity().getPackageName() + ".password", password);
                    // Carries the switch state that tells the activity whether the credentials are
                    // to be remembered.
                    b.putBoolean(getActivity().getPackageName() + ".checkMem", checkMem);
                    b.putString(getActivity().getPackageName() + ".annogestione", anno);
                    
            		((LoginListener)getActivity()).onLoginRequested(b);
                    // Dismissed only after the callback returns, and only on valid input. Failed
                    // checks leave the dialog open for correction.
                    dismiss();	
            	}            	           
            }
        });
        
        return rootView;
    }

    /* The activity that creates an instance of this dialog fragment must
     * implement this interface in order to receive event callbacks. */
    public interface LoginListener {
        /**
         * Receives the item, utente, password, checkMem and annogestione entries.
         */
        public void onLoginRequested(Bundle b);
        public void onRecoveryRequested(Bundle b);
    }
}
