/*
 * Collects registration data (email, full name, notes, a password typed twice, privacy consent and
 * a parent switch), validates it and hands it to the activity through RegistrationListener. The
 * privacy text holds a tappable link to the URL from WsGeSoSport.getPrivacyPolicyUrl. The parent
 * switch relabels the notes field and makes it mandatory. On OK the checks run in a fixed order;
 * the first failure shows an alert and keeps the dialog open. If every check passes, a bundle of
 * package-prefixed keys is sent to onRegistrationConfirmed and the dialog dismisses itself.
 */
package app.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import it.het.gesosport.core.WsGeSoSport;

public class RegistrationDialog extends DialogFragment {
	
	String item = "";
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {		              
    	getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);    	
        final View rootView = inflater.inflate(it.het.gesosport.R.layout.dialog_registrati, container, false);
        
        item = (String) this.getArguments().get(getActivity().getPackageName() + ".item");
        
        TextView switchPPText = (TextView)rootView.findViewById(it.het.gesosport.R.id.switchPPText);
		// The label is HTML so that "Privacy Policy" renders as a link. LinkMovementMethod below
		// is what makes the link open when tapped.
		String text = "Accetto le condizioni della <a href='" + WsGeSoSport.getPrivacyPolicyUrl(getActivity()) + "'>Privacy Policy</a>";
		switchPPText.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT));
		switchPPText.setMovementMethod(LinkMovementMethod.getInstance());
        
		final TextView noteView = (TextView)rootView.findViewById(it.het.gesosport.R.id.note);
		Switch switchGenitoreView = (Switch)rootView.findViewById(it.het.gesosport.R.id.switchGenitore);
		// Only changes the label. Whether notes are required is decided again from the switch
		// state when OK is pressed.
		switchGenitoreView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked)
					noteView.setText("Nomi dei figli / Note");
				else 
					noteView.setText("Note");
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
            	String email = ((EditText)rootView.findViewById(it.het.gesosport.R.id.editEmail)).getText().toString().trim();
            	String nome = ((EditText)rootView.findViewById(it.het.gesosport.R.id.editNome)).getText().toString().trim();
            	String note = ((EditText)rootView.findViewById(it.het.gesosport.R.id.editNote)).getText().toString().trim();
            	String password = ((EditText)rootView.findViewById(it.het.gesosport.R.id.editNewp)).getText().toString().trim();
            	String password2 = ((EditText)rootView.findViewById(it.het.gesosport.R.id.editNewp2)).getText().toString().trim();
            	Boolean privacyPolicy = ((Switch)rootView.findViewById(it.het.gesosport.R.id.switchPP)).isChecked();
            	Boolean roleParent = ((Switch)rootView.findViewById(it.het.gesosport.R.id.switchGenitore)).isChecked();

            	// The order of checks is privacy consent, then email present, email format, name,
            	// notes for parents, passwords equal, and finally length. Only the first failing
            	// check produces an alert.
            	boolean checkOK = true;
            	if (!privacyPolicy) {
            		AlertDialogFragment
            		.newInstanceFinish("Attenzione", "È necessario accettare le condizioni della Privacy Policy!", false, it.het.gesosport.R.drawable.error)
            		.show(getFragmentManager(), "dialog");
            		checkOK = false;
            	}    
            	else if (email.equals("")) {
            		AlertDialogFragment
					.newInstanceFinish("Attenzione", "Email non inserita!", false, it.het.gesosport.R.drawable.error)
					.show(getFragmentManager(), "dialog");
            		checkOK = false;
            	}
            	else if (!email.matches("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}")) {
            		AlertDialogFragment
					.newInstanceFinish("Attenzione", "Email inserita non valida!", false, it.het.gesosport.R.drawable.error)
					.show(getFragmentManager(), "dialog");
            		checkOK = false;
            	}
            	else if (nome.equals("")) {
            		AlertDialogFragment
					.newInstanceFinish("Attenzione", "Nome e cognome non inseriti!", false, it.het.gesosport.R.drawable.error)
					.show(getFragmentManager(), "dialog");
            		checkOK = false;
            	}
            	else if (note.equals("") && roleParent) {
            		AlertDialogFragment
					.newInstanceFinish("Attenzione", "È necessario inserire i nomi dei figli nel campo note!", false, it.het.gesosport.R.drawable.error)
					.show(getFragmentManager(), "dialog");
            		checkOK = false;
            	}
            	else if (!password.equals(password2)) {
            		AlertDialogFragment
					.newInstanceFinish("Attenzione", "I campi della password devono essere uguali!", false, it.het.gesosport.R.drawable.error)
					.show(getFragmentManager(), "dialog");
            		checkOK = false;
            	}
            	else if (password.length() < 8) {
            		AlertDialogFragment
					.newInstanceFinish("Attenzione", "La password deve essere almeno di 8 caratteri!", false, it.het.gesosport.R.drawable.error)
					.show(getFragmentManager(), "dialog");
            		checkOK = false;
            	}
            	            	
            	if (checkOK) {
            		Bundle b = new Bundle();
                    b.putString(getActivity().getPackageName() + ".item", item);
                    b.putString(getActivity().getPackageName() + ".email", email);
                    b.putString(getActivity().getPackageName() + ".nome", nome);
                    b.putString(getActivity().getPackageName() + ".password", password);
                    b.putString(getActivity().getPackageName() + ".note", note);
                    // Always "S" here, since an unchecked switch was rejected by the first check.
                    b.putString(getActivity().getPackageName() + ".acpgdprapp", privacyPolicy ? "S" : "N");
                    // "G" when the parent switch is on, otherwise "A".
                    b.putString(getActivity().getPackageName() + ".flgruolo_originale", roleParent ? "G" : "A");
            		((RegistrationListener)getActivity()).onRegistrationConfirmed(b);
                    dismiss();	
            	}  
            }
        });
        
        return rootView;
    }

    /* The activity that creates an instance of this dialog fragment must
     * implement this interface in order to receive event callbacks. */
    public interface RegistrationListener {
        /**
         * Receives item, email, nome, password, note, acpgdprapp and flgruolo_originale.
         */
        public void onRegistrationConfirmed(Bundle b);
    }
}
