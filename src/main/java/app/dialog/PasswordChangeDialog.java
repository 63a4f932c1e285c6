/*
 * Shows a change-password dialog with a new-password field and a confirmation field. On OK the
 * trimmed inputs must both be filled in, match each other and have at least 8 characters,
 * otherwise an alert names the first failed rule. On success the host's PasswordListener receives
 * the item and the password, and the dialog dismisses. Cancel dismisses with no callback.
 */
package app.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import it.het.gesosport.R;

public class PasswordChangeDialog extends DialogFragment {
	String item = "";

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		final View view = inflater.inflate(R.layout.dialog_cambiopassword,
				container, false);


		
		item = (String) getArguments().get(
				getActivity().getPackageName() + ".item");

		((Button) view.findViewById(R.id.annulla))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dismiss();
					}
				});

		((Button) view.findViewById(R.id.ok))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						String nuova = ((EditText) view
								.findViewById(R.id.editNewp)).getText()
								.toString().trim();
						String confermata = ((EditText) view
								.findViewById(R.id.editNewp2)).getText()
								.toString().trim();

						// Stays false unless every check passes; a failed check leaves this dialog
						// open behind the alert.
						boolean ok = false;
						if (nuova.equals("") || confermata.equals(""))
						{
							AlertDialogFragment.newInstanceFinish("Attenzione",
									"Compilare tutti i campi!",false,R.drawable.error)
									.show(getFragmentManager(), "dialog");
							
						}else if (!nuova.equals(confermata)) {
							AlertDialogFragment.newInstanceFinish("Attenzione",
									"I campi della nuova password devono essere uguali!",false,R.drawable.error)
									.show(getFragmentManager(), "dialog");
						} else if (nuova.length() < 8) {
							// Length is counted after trimming, so "abc 1234" passes at 8
							// characters while " abc123 " fails at 6.
							AlertDialogFragment.newInstanceFinish("Attenzione",
									"La password deve essere almeno di 8 caratteri!",false,R.drawable.error)
									.show(getFragmentManager(), "dialog");
						} else 
							ok = true;
						
							if(ok)
							{
								Bundle b = new Bundle();
								b.putString(getActivity().getPackageName()
										+ ".item", item);
								// At this point confermata equals nuova, so either could be sent.
								b.putString(getActivity().getPackageName()
										+ ".password", confermata);
								
								((PasswordListener) getActivity())
										.onPasswordResult(b);
	
								dismiss();
							}
					}
				});

		return view;
	}

	public interface PasswordListener {
		public void onPasswordResult(Bundle b);
	}
}
