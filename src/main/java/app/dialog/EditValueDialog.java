/*
 * Shows a single-field edit dialog with a title and the current value filled in. On OK the input
 * is trimmed; empty input opens a nested error alert and keeps this dialog open. Otherwise the
 * item, the new value and up to three wrapped objects go to the host activity's EditListener
 * before the dialog dismisses. Cancel dismisses with no callback, and objects use keys ".object1"
 * to ".object3".
 */
package app.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.parceler.Parcels;

import it.het.gesosport.R;

public class EditValueDialog extends DialogFragment {
	/**
	 * The empty defaults are overwritten in onCreateView, and any key missing from the arguments
	 * leaves null.
	 */
	String item = "", title = "", value = "";

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		final View view = inflater.inflate(R.layout.dialog_edit, container,
				false);

		// The casts require these arguments to be stored as Strings.
		item = (String) getArguments().get(
				getActivity().getPackageName() + ".item");
		title = (String) getArguments().get(
				getActivity().getPackageName() + ".title");
		value = (String) getArguments().get(
				getActivity().getPackageName() + ".value");

		if (getArguments().containsKey(
				getActivity().getPackageName() + ".object1"))
			object1 = Parcels.unwrap((Parcelable) getArguments().get(
					getActivity().getPackageName() + ".object1"));

		if (getArguments().containsKey(
				getActivity().getPackageName() + ".object2"))
			object2 = Parcels.unwrap((Parcelable) getArguments().get(
					getActivity().getPackageName() + ".object2"));

		if (getArguments().containsKey(
				getActivity().getPackageName() + ".object3"))
			object3 = Parcels.unwrap((Parcelable) getArguments().get(
					getActivity().getPackageName() + ".object3"));

		((TextView) view.findViewById(R.id.titolo)).setText(title);

		((EditText) view.findViewById(R.id.editNew)).setText(value);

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
						// Trimming makes whitespace-only input such as "  " count as empty, and
						// the value sent back is the trimmed text.
						String nuovoValore = ((EditText) view
								.findViewById(R.id.editNew)).getText()
								.toString().trim();
						boolean ok = true;
						if (nuovoValore.equals("")) {
							ok = false;
							// The error alert opens over this dialog, which stays open so the user
							// can correct the field.
							AlertDialogFragment.newInstanceFinish("Attenzione",
									"Compilare campo vuoto!", false,
									R.drawable.error).show(getFragmentManager(),
									"dialog");
						}
						
						
						if (ok) {
							Bundle b = new Bundle();
							b.putString(getActivity().getPackageName()
									+ ".item", item);
							b.putString(getActivity().getPackageName()
									+ ".value", nuovoValore);

							if (getArguments().containsKey(
									getActivity().getPackageName() + ".object1"))
								b.putParcelable(getActivity().getPackageName()
										+ ".object1", Parcels.wrap(object1));

							if (getArguments().containsKey(
									getActivity().getPackageName() + ".object2"))
								b.putParcelable(getActivity().getPackageName()
										+ ".object2", Parcels.wrap(object2));

							if (getArguments().containsKey(
									getActivity().getPackageName() + ".object3"))
								b.putParcelable(getActivity().getPackageName()
										+ ".object3", Parcels.wrap(object3));

							((EditListener) getActivity()).onEditResult(b);

							dismiss();
						}
					}
				});

		return view;
	}

	/**
	 * Populated from the arguments and wrapped again under the same keys in the OK handler.
	 */
	Object object1, object2, object3;

	public interface EditListener {
		public void onEditResult(Bundle b);
	}
}
