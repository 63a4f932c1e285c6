/*
 * Shows a list picker from an ArrayList unwrapped from ".listaItem". Labels are each element's
 * toString, optionally cut to the URL-decoded last path segment. Tapping a row sends the host's
 * ListListener the item, a context object and the chosen element itself, not its label. The
 * negative button only dismisses the dialog.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.parceler.Parcels;

public class ListChoiceDialog extends DialogFragment {
	String item = "", buttonText = "";

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		String title = bundle.getString(getActivity().getPackageName()
				+ ".title");

		item = bundle.getString(getActivity().getPackageName() + ".item");

		// ".listaItem" must be present, because items.size() is used right below.
		items = Parcels.unwrap(bundle.getParcelable(getActivity()
				.getPackageName() + ".listaItem"));

		showLastSegment = bundle.getBoolean(
				getActivity().getPackageName() + ".viewLastItemPath", false);
		buttonText = bundle.getString(
				getActivity().getPackageName() + ".button", "Annulla");

		object = Parcels.unwrap(bundle.getParcelable(getActivity().getPackageName()
				+ ".object"));

		// Labels are parallel to items, so the tapped index 'which' maps straight back to its
		// element.
		labels = new String[items.size()];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = items.get(i).toString();
			if (showLastSegment) {
				// Example: "docs/My%20File.pdf" becomes "My%20File.pdf" and then "My File.pdf".
				// Because split drops trailing empty strings, "a/b/" yields "b".
				labels[i] = labels[i].split("/")[labels[i].split("/").length - 1];
				try {
					labels[i] = URLDecoder.decode(labels[i], "UTF-8");
				} catch (Exception e) {
					// keep the undecoded label
				}
			}
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(title);
		builder.setItems(labels, new DialogInterface.OnClickListener() {
			// The 'which' argument contains the index position
			// of the selected item
			public void onClick(DialogInterface dialog, int which) {
				Bundle b = new Bundle();
				b.putParcelable(getActivity().getPackageName() + ".object",
						Parcels.wrap(object));
				b.putString(getActivity().getPackageName() + ".item", item);
				// The original element is wrapped, so the receiver gets the value and not the
				// shortened label.
				b.putParcelable(getActivity().getPackageName() + ".value",
						Parcels.wrap(items.get(which)));

				((ListListener) getActivity()).onItemResult(b);
			}
		});

		builder.setNegativeButton(buttonText,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		return builder.create();
	}

	String[] labels;
	ArrayList items;
	Object object;
	boolean showLastSegment = false;

	public interface ListListener {
		public void onItemResult(Bundle b);
	}
}
