/*
 * Builds a simple alert dialog from values that the static factories store in its arguments
 * Bundle, then reads them back in onCreateDialog with defaults for any key a factory did not set.
 * When the positive button is pressed, exactly one action runs, picked in this order: notify the
 * listener, relaunch the app, exit the process, finish the host activity, or open the URL. The
 * listener is held only in a field and not in the arguments, so it is not restored along with
 * them.
 */
package app.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

public class AlertDialogFragment extends DialogFragment {
	/**
	 * Stays null unless setListener is called, in which case the listener branch of the positive
	 * click does nothing.
	 */
	private Listener listener = null;

	/**
	 * Returns this so it can be chained straight after a factory call.
	 */
	public AlertDialogFragment setListener(Listener listener) {
		this.listener = listener;
		return this;
	}

	/**
	 * This is the only factory that sets the button text, the URL and the cancelable flag. The
	 * other factories leave cancelable unset, so their dialogs read the default false and cannot
	 * be cancelled.
	 */
	public static AlertDialogFragment newInstanceWithUrl(String title,
			String message, String textPositiveButton, String url,
			boolean cancelable, int icon) {
		AlertDialogFragment frag = new AlertDialogFragment();
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("message", message);
		args.putString("textPositiveButton", textPositiveButton);
		args.putString("url", url);
		args.putBoolean("cancelable", cancelable);
		args.putInt("icon", icon);
		frag.setArguments(args);
		return frag;
	}

	/**
	 * With finish false and no other flag or URL set, the positive click only dismisses the
	 * dialog.
	 */
	public static AlertDialogFragment newInstanceFinish(String title,
			String message, boolean finish, int icon) {
		AlertDialogFragment frag = new AlertDialogFragment();
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("message", message);
		args.putBoolean("finishIntent", finish);
		args.putInt("icon", icon);
		frag.setArguments(args);
		return frag;
	}

	/**
	 * The suicide argument is stored as finishApp. Restart wins over finishApp, and finishApp wins
	 * over finish.
	 */
	public static AlertDialogFragment newInstanceFinishRestart(String title,
			String message, boolean finish, boolean suicide, boolean restart,
			int icon) {
		AlertDialogFragment frag = new AlertDialogFragment();
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("message", message);
		args.putBoolean("finishIntent", finish);
		args.putBoolean("finishApp", suicide);
		args.putBoolean("restartApp", restart);
		args.putInt("icon", icon);
		frag.setArguments(args);
		return frag;
	}

	/**
	 * Only here is callOnFinishListener set. It overrides every other action, so the listener must
	 * be attached with setListener.
	 */
	public static AlertDialogFragment newInstanceWithListener(String title,
			String message, boolean callOnFinish, int icon) {
		AlertDialogFragment frag = new AlertDialogFragment();
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("message", message);
		args.putInt("icon", icon);
		args.putBoolean("callOnFinishListener", callOnFinish);
		frag.setArguments(args);
		return frag;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		String title = getArguments().getString("title");
		String message = getArguments().getString("message");
		// Falls back to "OK" for the factories that do not supply a button label.
		String textPositiveButton = getArguments().getString(
				"textPositiveButton", "OK");
		// An empty default means no URL. It controls both the last click branch and whether the
		// negative button is added.
		final String url = getArguments().getString("url", "");
		int icon = getArguments().getInt("icon");
		final boolean finishIntent = getArguments().getBoolean("finishIntent",
				false);
		final boolean finishApp = getArguments().getBoolean("finishApp", false);
		final boolean restartApp = getArguments().getBoolean("restartApp",
				false);
		boolean cancelable = getArguments().getBoolean("cancelable", false);
		final boolean callOnFinishListener = getArguments().getBoolean(
				"callOnFinishListener", false);
		// DialogFragment puts its own cancelable flag back onto the dialog, so it must match.
		setCancelable(cancelable);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
				.setIcon(icon)
				.setTitle(title)
				.setMessage(message)
				.setCancelable(cancelable)
				.setPositiveButton(textPositiveButton,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

								// Branch example: restart=true and suicide=true give a relaunch,
								// and the later branches are never reached.
								if (callOnFinishListener) {
									if (listener != null)
										listener.onConfirm();
								} else if (restartApp) {
									Intent intent = getActivity()
											.getPackageManager()
											.getLaunchIntentForPackage(
													getActivity()
															.getPackageName());
									// CLEAR_TASK only takes effect together with NEW_TASK.
									// Together they replace the current task, so the relaunched
									// app starts with an empty back stack.
									intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
									startActivity(intent);
									// The current process ends right after the launch request, so
									// the new activity runs in a fresh process.
									Runtime.getRuntime().exit(0);
								} else if (finishApp)
									System.exit(0);
								else if (finishIntent)
									getActivity().finish();
								else if (!url.equals("")) {
									Intent i = new Intent(
											Intent.ACTION_VIEW,
											Uri.parse(url));
									startActivity(i);
								}
							}
						});
		// The negative listener is empty, so pressing "Annulla" just dismisses the dialog without
		// any action.
		if (!url.equals(""))
			builder.setNegativeButton("Annulla",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});

		return builder.create();
	}

	public interface Listener {
		public void onConfirm();
	}
}
