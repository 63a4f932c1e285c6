/*
 * Shows a two-button confirmation dialog from a custom layout. It reads a message, an opaque item
 * string and up to three Parceler-wrapped objects from arguments whose keys start with the package
 * name. Either button sends the host activity, which must implement ConfirmListener, a Bundle with
 * ".selected" set to "OK" or "Annulla", the item, and the same objects under the same keys, and
 * then dismisses.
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
import android.widget.TextView;

import org.parceler.Parcels;

import it.het.gesosport.R;

public class ConfirmDialog extends DialogFragment {

	/**
	 * Never displayed; it is only passed back so the caller can tell which confirmation returned.
	 */
	String item;
	String message;

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {

		// Every key is prefixed with the package name, so callers must build keys with the same
		// prefix.
		item = getArguments().getString(
				getActivity().getPackageName() + ".item");
		message = getArguments().getString(
				getActivity().getPackageName() + ".message");

		// Objects are unwrapped only when their key is present; otherwise the field stays null and
		// is left out of the result.
		if (getArguments().containsKey(
				getActivity().getPackageName() + ".object"))
			object1 = Parcels.unwrap((Parcelable) getArguments().get(
					getActivity().getPackageName() + ".object"));

		if (getArguments().containsKey(
				getActivity().getPackageName() + ".object2"))
			object2 = Parcels.unwrap((Parcelable) getArguments().get(
					getActivity().getPackageName() + ".object2"));

		if (getArguments().containsKey(
				getActivity().getPackageName() + ".object3"))
			object3 = Parcels.unwrap((Parcelable) getArguments().get(
					getActivity().getPackageName() + ".object3"));

		// Removes the title bar. This must happen before the dialog's content is set, which
		// DialogFragment does after onCreateView returns.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		final View view = inflater.inflate(R.layout.dialog_confirm, container,
				false);

		((TextView) view.findViewById(R.id.title))
				.setText(message);

		Button button = (Button) view.findViewById(R.id.ok);
		// Default label, replaced by ".okText" when the caller supplies one.
		button.setText("OK");
		if (getArguments().containsKey(
				getActivity().getPackageName() + ".okText"))
			button.setText(getArguments().getString(
					getActivity().getPackageName() + ".okText"));

		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The host activity is cast to ConfirmListener, so an activity that does not
				// implement it fails with ClassCastException.
				Bundle b = new Bundle();
				b.putString(getActivity().getPackageName() + ".selected", "OK");
				b.putString(getActivity().getPackageName() + ".item", item);

				// Each object is wrapped again under the key it arrived with, so the receiver
				// reads it exactly as the caller wrote it.
				if (getArguments().containsKey(
						getActivity().getPackageName() + ".object"))
					b.putParcelable(getActivity().getPackageName() + ".object",
							Parcels.wrap(object1));

				if (getArguments().containsKey(
						getActivity().getPackageName() + ".object2"))
					b.putParcelable(getActivity().getPackageName() + ".object2",
							Parcels.wrap(object2));

				if (getArguments().containsKey(
						getActivity().getPackageName() + ".object3"))
					b.putParcelable(getActivity().getPackageName() + ".object3",
							Parcels.wrap(object3));

				((ConfirmListener) getActivity()).onConfirmResult(b);
				// Dismisses only after the callback, so the host handles the result while the
				// dialog is still attached.
				dismiss();
			}
		});

		// Reuses the variable for the cancel button, whose path differs only in the ".selected"
		// value.
		button = (Button) view.findViewById(R.id.annulla);
		button.setText("Annulla");
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Bundle b = new Bundle();
				b.putString(getActivity().getPackageName() + ".selected",
						"Annulla");
				b.putString(getActivity().getPackageName() + ".item", item);

				if (getArguments().containsKey(
						getActivity().getPackageName() + ".object"))
					b.putParcelable(getActivity().getPackageName() + ".object",
							Parcels.wrap(object1));

				if (getArguments().containsKey(
						getActivity().getPackageName() + ".object2"))
					b.putParcelable(getActivity().getPackageName() + ".object2",
							Parcels.wrap(object2));

				if (getArguments().containsKey(
						getActivity().getPackageName() + ".object3"))
					b.putParcelable(getActivity().getPackageName() + ".object3",
							Parcels.wrap(object3));

				((ConfirmListener) getActivity()).onConfirmResult(b);

				dismiss();
			}
		});
		return view;
	}

	/**
	 * Filled in by onCreateView and read again in the click handlers.
	 */
	Object object1, object2, object3;

	public interface ConfirmListener {
		public void onConfirmResult(Bundle b);
	}
}
