/*
 * Lets the user pick a positive integer quantity for an object passed in through the arguments,
 * and returns both to the activity. The arguments supply item, a title, an optional starting
 * quantity and a Parceler-wrapped object. The minus and plus buttons change the quantity field and
 * update the label. OK packs item, quantity and the same object into a bundle for
 * QuantityListener.onQuantityConfirmed, then dismisses the dialog.
 */
package app.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import org.parceler.Parcels;

public class QuantityDialog extends DialogFragment {
	
	String item = "";
	String title = "";
	/**
	 * Starting value when no "qta" argument is given. The minus button never takes it below 1.
	 */
	int quantity = 1;
	Object object;
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {		              
    	getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);    	
        final View rootView = inflater.inflate(it.het.gesosport.R.layout.dialog_qty, container, false);
                
        item = (String) this.getArguments().get(getActivity().getPackageName() + ".item");
        title = (String) this.getArguments().get(getActivity().getPackageName() + ".title");
        // Unwrapped with Parceler and kept as a plain Object. It is wrapped again unchanged on OK,
        // so the activity receives back the object it passed in.
        object = Parcels.unwrap(this.getArguments().getParcelable(getActivity().getPackageName() + ".object"));
        // The "qta" entry is optional but must hold an Integer when present, otherwise the cast
        // throws.
        if (this.getArguments().containsKey(getActivity().getPackageName() + ".qta"))
        	quantity = (Integer) this.getArguments().get(getActivity().getPackageName() + ".qta");
        
        ((TextView)rootView.findViewById(it.het.gesosport.R.id.title)).setText(title);
        ((TextView)rootView.findViewById(it.het.gesosport.R.id.qtaLabel)).setText(quantity + "");
        			
		((ImageButton)rootView.findViewById(it.het.gesosport.R.id.leftButton)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clamps at 1. From 2, one click gives 1, and further clicks do nothing.
                if (quantity > 1) {
                	quantity--;
                	((TextView)rootView.findViewById(it.het.gesosport.R.id.qtaLabel)).setText(quantity + "");
                }
            }
        });
		
		((ImageButton)rootView.findViewById(it.het.gesosport.R.id.rightButton)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	// No upper bound is applied, so the count grows with every click.
            	quantity++;
            	((TextView)rootView.findViewById(it.het.gesosport.R.id.qtaLabel)).setText(quantity + "");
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
            	Bundle b = new Bundle();
                b.putString(getActivity().getPackageName() + ".item", item);
                b.putInt(getActivity().getPackageName() + ".qta", quantity);
                // Wrapped again because Bundle stores only Parcelables, and Parceler turns the
                // plain object back into one.
                b.putParcelable(getActivity().getPackageName() + ".object", Parcels.wrap(object));
                ((QuantityListener)getActivity()).onQuantityConfirmed(b);
                dismiss();
            }
        });
        
        return rootView;
    }

    /* The activity that creates an instance of this dialog fragment must
     * implement this interface in order to receive event callbacks. */
    public interface QuantityListener {
        public void onQuantityConfirmed(Bundle b);
    }

}
