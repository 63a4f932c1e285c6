/*
 * Binds a list of Documento objects to rows that show the description, a type title, a status and
 * validity line, optional notes and an action button. The type title comes from the
 * IVActivity.documentTypes() map. Row clicks go from DocumentoViewHolder.onClick to the
 * ItemClickListener installed on every bind, which opens the attachment or shows an alert. The
 * button depends on flagsta: "D" opens the signing page in a Custom Tab or browser, and "I" asks
 * for delete confirmation through ConfirmDialog. Both click paths cast the activity to
 * DocumentiActivity.
 */
package it.het.gesosport;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.dialog.AlertDialogFragment;
import app.dialog.ConfirmDialog;

import it.het.gesosport.core.WsGeSoSport;
import it.het.gesosport.item.Documento;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.parceler.Parcels;

public class DocumentiAdapter extends RecyclerView.Adapter {

    /**
     * Raw list whose elements are cast to Documento on every access. It is stored as given, not
     * copied, so each bind and click reads whatever the list holds at that moment.
     */
    ArrayList          items;
    /**
     * Supplies resources, the package-name prefix for dialog keys and the fragment manager. Click
     * handlers cast it to DocumentiActivity, so any other Activity type fails with a
     * ClassCastException at click time.
     */
    Activity           activity;

    /**
     * A single animation instance, fading from full opacity to half, shared by every row and
     * started on whichever row is clicked.
     */
    private AlphaAnimation fadeAnimation = new AlphaAnimation(1.0f, 0.5f);

    public DocumentiAdapter(ArrayList items, Activity activity) {
        this.items      = items;
        this.activity   = activity;
    }

    /**
     * Caches the row's views once per inflated layout and routes a tap anywhere on the row to the
     * listener set during binding.
     */
    public static class DocumentoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView descrizione;
        public TextView tipo;
        public TextView date;
        public TextView note;
        public Button   button;

        /**
         * Replaced on every bind; onClick dereferences it, so it must be set before the row can be
         * clicked, which bindViewHolder always does.
         */
        private ItemClickListener listener;

        public DocumentoViewHolder(View v) {
            super(v);

            descrizione = (TextView) v.findViewById(R.id.descrizione);
            tipo        = (TextView) v.findViewById(R.id.tipo);
            date        = (TextView) v.findViewById(R.id.date);
            note        = (TextView) v.findViewById(R.id.note);
            button      = (Button) v.findViewById(R.id.buttonGeneric1);

            v.setOnClickListener(this);
        }

        public void setListener(ItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            // Passes the holder's current position rather than the one it was bound with, so the
            // listener reads the item at click time; the long-click flag is always false.
            listener.onItemClick(view, this.getPosition(), false);
        }
    }

    public static interface ItemClickListener {
        void onItemClick(View view, int position, boolean isLongClick);
    }

    // Stores the title whose short name matches the document type code
    private static void putIfMatch(String docToCompare, AtomicReference ref, String title, String shortName){
        // The match is exact and case-sensitive; the caller trims and upper-cases the code, so
        // only upper-case short names can match. If several entries match, the one visited last
        // wins, and a null short name throws.
        if(shortName.equals(docToCompare)){
            ref.set(title);
        }
    }

    /**
     * Holders are recycled, so every view state is set on each call, including visibility in both
     * branches, to avoid showing a previous item's button or note.
     */
    public void bindViewHolder(DocumentoViewHolder holder, int position) {
        holder.descrizione.setText(((Documento)items.get(position)).getDescrizione().trim());

        // Normalises the code before lookup, e.g. " cm " becomes "CM".
        String docTypeCode = ((Documento)items.get(position)).getTipo().trim().toUpperCase();
        // A lambda can capture only effectively final locals, so the matched title is written
        // through this holder; it stays "" when no entry matches, leaving the type label blank.
        AtomicReference<String> ref = new AtomicReference<String>("");
        IVActivity.documentTypes().forEach((title, shortName) -> putIfMatch(docTypeCode, ref, title, shortName));

        holder.tipo.setText(ref.get());

        // Accumulates the status label, then the validity range. An unrecognised flagsta adds no
        // label, so the text starts with ", validità".
        String txt = "";
        if (((Documento)items.get(position)).getFlagsta().equals("A")) {
            txt += "Annullato";
        } else if (((Documento)items.get(position)).getFlagsta().equals("C")) {
            txt += "Confermato";
        } else if (((Documento)items.get(position)).getFlagsta().equals("I")) {
            txt += "Da confermare";
        } else if (((Documento)items.get(position)).getFlagsta().equals("O")) {
            txt += "Caricato online";
        } else if (((Documento)items.get(position)).getFlagsta().equals("F")) {
            txt += "Firmato";
        } else if (((Documento)items.get(position)).getFlagsta().equals("D")) {
            txt += "Da Firmare";
        }
        // Dates arrive as yyyy-MM-dd and are shown as dd/MM/yyyy. The right-hand side is fully
        // built before +=, so if any parse fails, nothing is appended and the row shows only the
        // status.
        try {
            //yyyy-MM-dd
            DateFormat oldDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ITALY);
            DateFormat newDate = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY);
            // Compares the raw strings before parsing: identical start and end dates use the
            // single-day "del" wording, otherwise the "dal ... al" range.
            if (((Documento)items.get(position)).getDatainizio().equals(((Documento)items.get(position)).getDatafine())) {
                txt += ", validità del " + newDate.format(oldDate.parse(((Documento) items.get(position)).getDatainizio()));
            } else {
                txt += ", validità dal " + newDate.format(oldDate.parse(((Documento) items.get(position)).getDatainizio())) + " al " + newDate.format(oldDate.parse(((Documento) items.get(position)).getDatafine()));
            }
        } catch (Exception e) {

        }

        holder.date.setText(txt);

        // A blank or whitespace-only note hides the view; the else branch must restore VISIBLE
        // because a recycled holder may have been hidden.
        String note = ((Documento)items.get(position)).getNote().trim();
        if (note.equals("")) {
            holder.note.setVisibility(View.GONE);
        } else {
            holder.note.setText(note);
            holder.note.setVisibility(View.VISIBLE);
        }

        // "I" shows a red delete button, "D" an accent-coloured sign button, and every other
        // status hides it. The click handler below is attached in all cases.
        if (((Documento)items.get(position)).getFlagsta().equals("I")) {
            holder.button.setBackgroundResource(R.color.red2);
            holder.button.setText(" Elimina ");
            holder.button.setVisibility(View.VISIBLE);
        } else if (((Documento)items.get(position)).getFlagsta().equals("D")) {
            holder.button.setBackgroundResource(R.color.colorAccent);
            holder.button.setText(" Firma il documento ");
            holder.button.setVisibility(View.VISIBLE);
        } else {
            holder.button.setVisibility(View.GONE);
        }

        // Freezes the bind-time position for the anonymous listener, unlike the row listener,
        // which uses the click-time position.
        final int pos = position;

        holder.button.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v){
                // The status is read again at click time from the list, so the action follows the
                // item's current flag.
                if (((Documento)items.get(pos)).getFlagsta().equals("D")) {
                    try {
                        // The payload is the JSON object {"id_documento": id}, encoded as UTF-8
                        // bytes and then Base64 with DEFAULT flags, which wrap lines and add a
                        // trailing newline. It is passed as the parameter for the
                        // "firmedocumentiesterni" URL.
                        JSONObject j = new JSONObject();
                        j.put("id_documento", ((Documento)items.get(pos)).getId());

                        String params = Base64.encodeToString(j.toString().getBytes("UTF-8"), Base64.DEFAULT);
                        String url = WsGeSoSport.buildGestioneUrl(activity, "firmedocumentiesterni", params);
                        // When no URL can be built, nothing happens and the reload flag stays
                        // unset. Otherwise the activity is flagged for reload before the page is
                        // launched.
                        if (url != null) {
                            ((DocumentiActivity) activity).setReloadData(true);
                            // A Custom Tab with the accent toolbar colour is used when
                            // isCustomTabsAvailable is true; otherwise an ordinary ACTION_VIEW
                            // intent opens the URL.
                            if (WsGeSoSport.isCustomTabsAvailable(activity)) {
                                // The Custom Tab shows the page title and uses the accent colour
                                // for its toolbar.
                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(activity.getResources().getColor(R.color.colorAccent)).build());
                                builder.setShowTitle(true);
                                CustomTabsIntent customTabIntent = builder.build();
                                customTabIntent.launchUrl(activity, Uri.parse(url));
                            } else {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                activity.startActivity(browserIntent);
                            }
                        }
                    } catch (Exception e) {
                        // Any failure while building or launching is recorded with Crashlytics and
                        // reported in an error alert; the click has no other effect.
                        FirebaseCrashlytics.getInstance().recordException(e);
                        AlertDialogFragment f = AlertDialogFragment.newInstanceFinish("Attenzione", "Errore recupero parametri firma documento!", false, R.drawable.error);
                        f.show(activity.getFragmentManager(), "dialog");
                    }
                } else if (((Documento)items.get(pos)).getFlagsta().equals("I")) {

                    // The dialog receives the message, the action key "delete_documento" and the
                    // Parceler-wrapped document, all under package-name-prefixed keys. This
                    // adapter removes nothing itself.
                    ConfirmDialog dialog = new ConfirmDialog();

                    Bundle b = new Bundle();
                    b.putString(activity.getPackageName() + ".message", "Confermi di voler eliminare il documento " + ((Documento)items.get(pos)).getDescrizione() + "?");
                    b.putString(activity.getPackageName() + ".item", "delete_documento");
                    b.putParcelable(activity.getPackageName() + ".object", Parcels.wrap((Documento)items.get(pos)));
                    dialog.setArguments(b);
                    dialog.show(activity.getFragmentManager(), "ConfirmDialog");
                }
            }
        });

        // The row click uses the position passed from the holder at click time to fetch the
        // document.
        holder.setListener(new DocumentiAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position, boolean isLongClick) {

                view.startAnimation(getFadeAnimation());

                Documento doc = (Documento) items.get(position);

                // Only a non-null, non-empty attachment is opened; otherwise a warning alert is
                // shown.
                if (doc.getAllegato() != null && !doc.getAllegato().equals("")) {
                    ((DocumentiActivity) activity).openDocument(doc.getAllegato());
                } else {
                    AlertDialogFragment f = AlertDialogFragment.newInstanceFinish("Attenzione",
                            "Allegato documento non presente!", false, R.drawable.attention);
                    f.show(activity.getFragmentManager(), "dialog");
                }
            }
        });

    }

    @NonNull
    @Override
    public DocumentoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with attachToRoot false because RecyclerView adds the view itself; the parent
        // is still used to resolve layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.documento_item, viewGroup, false);
        return new DocumentoViewHolder(view);
    }

    public AlphaAnimation getFadeAnimation() {
        return fadeAnimation;
    }

    @Override
    public int getItemCount() {
        // Reflects the shared list directly, so the count changes as soon as the caller changes
        // the list.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates DocumentoViewHolder instances.
        this.bindViewHolder((DocumentoViewHolder)viewHolder, position);
    }
}
