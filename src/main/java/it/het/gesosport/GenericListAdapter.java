/*
 * Shows a mixed list of domain objects in one shared row layout that has a title, a description
 * and up to five buttons. onCreateViewHolder inflates that layout into an ItemViewHolder, and
 * onBindViewHolder passes each row to bindItem. bindItem picks a branch by the runtime class of
 * the element at that position and fills in the text, the coloured spans and each button's label,
 * icon and click handler. The click handlers open confirm or choice dialogs, call static
 * WsGeSoSport loaders, start other activities, or call methods and set fields on the host
 * activity, which several paths cast to GenericListActivity. listType only changes how
 * GruppoCentroEstivo rows are laid out and which media loader they use.
 */
package it.het.gesosport;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.AlertDialogFragment;
import app.dialog.ConfirmDialog;
import app.dialog.ListChoiceDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.zxing.integration.android.IntentIntegrator;

import it.het.gesosport.core.WsGeSoSport;
import it.het.gesosport.item.Atleta;
import it.het.gesosport.item.Gara;
import it.het.gesosport.item.GruppoCentroEstivo;
import it.het.gesosport.item.MaterialeConsegne;
import it.het.gesosport.item.MaterialeDettaglio;
import it.het.gesosport.item.MaterialeIstruttore;
import it.het.gesosport.item.MaterialeOrdini;
import it.het.gesosport.item.Ordine;
import it.het.gesosport.item.Pagamento;
import it.het.gesosport.item.SchedaNutrizionale;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;
import org.parceler.Parcels;

/**
 * Extends the raw RecyclerView.Adapter type, so onBindViewHolder receives a plain ViewHolder and
 * must cast it to ItemViewHolder.
 */
public class GenericListAdapter extends RecyclerView.Adapter {
    /**
     * Holds elements of several unrelated classes. bindItem branches on the class of each element.
     * An element matching no branch leaves the row's views exactly as the recycled holder had
     * them.
     */
    ArrayList items;
    /**
     * Only the GruppoCentroEstivo branch and its media button compare this with "C" or "G". Every
     * other branch ignores it.
     */
    String listType;
    /**
     * Supplies the fragment manager for dialogs, the package-name prefix for bundle and intent
     * keys, and colour resources. Handlers that reach atleta, the payment methods,
     * loadMonthPresenze, setReloadData or the presence fields cast it to GenericListActivity, so
     * those paths need that host.
     */
    Activity activity;
    /**
     * A single instance, shared by all rows, that dims a view from full to half opacity as tap
     * feedback.
     */
    private AlphaAnimation fadeAnimation = new AlphaAnimation(1, 0.5f);

    /**
     * Stores the three references as given, with no checks. items must be non-null before
     * getItemCount runs.
     */
    public GenericListAdapter(ArrayList items, String listType, Activity activity) {
        this.items = items;
        this.activity = activity;
        this.listType = listType;
    }

    /**
     * Row-click handler for MaterialeOrdini rows, installed through ItemViewHolder.setListener. It
     * looks the element up again by the clicked position, so that position must still index a
     * MaterialeOrdini in items. longClick is part of the listener signature and is not read.
     */
    private void showSizeDialog(View view, int position, boolean longClick) {
        // Reuses the shared fade instance on whichever row view was tapped.
        view.startAnimation(this.fadeAnimation);
        MaterialeOrdini materiale =  (MaterialeOrdini)items.get(position);
        // The order dialog opens only when the stock list is non-null and has at least one entry.
        // A null or empty list shows a warning alert instead.
        if (materiale.getGiacenze() != null && materiale.getGiacenze().size() > 0)
            WsGeSoSport.showOrdineMateriale(materiale, activity,false);
        else
            AlertDialogFragment.newInstanceFinish("Attenzione", "Nessuna taglia trovata per il materiale selezionato!", false, R.drawable.attention).show(activity.getFragmentManager(), "dialog");
    }

    /**
     * Builds a confirmation dialog for cancelling an order, with the item description and size in
     * the question. Every key is prefixed with the package name. The arguments carry an action tag
     * and the Parceler-wrapped order.
     */
    private void showCancelOrderDialog(Ordine ordine, View view) {
        ConfirmDialog confirm = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putString(activity.getPackageName() + ".message", "Confermi di voler annullare l'ordine: " + ordine.getGiacenzadescrizione() + " - " + ordine.getGiacenzataglia() + "?");
        // This tag is what separates cancellation from race subscription, which uses the same
        // dialog class and the same key names.
        args.putString(activity.getPackageName() + ".item", "delete_ordine");
        args.putParcelable(activity.getPackageName() + ".object", Parcels.wrap(ordine));
        confirm.setArguments(args);
        confirm.show(activity.getFragmentManager(), "ConfirmDialog");
    }

    /**
     * Built the same way as showCancelOrderDialog, but for subscribing to a race. dataTxt is the
     * race date already formatted by bindItem.
     */
    private void showSubscribeDialog(Gara gara, String dataTxt, View view) {
        ConfirmDialog confirm = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putString(activity.getPackageName() + ".message", "Confermi di voler iscriverti alla gara: " + gara.getDescrizione() + " - " + dataTxt + "?");
        args.putString(activity.getPackageName() + ".item", "iscrizione_gara");
        args.putParcelable(activity.getPackageName() + ".object", Parcels.wrap(gara));
        confirm.setArguments(args);
        confirm.show(activity.getFragmentManager(), "ConfirmDialog");
    }

    /**
     * Fills one row. Each branch builds its description as lines, each ending in a newline, then
     * cuts the final newline so the text never ends with a blank line. Most buttons a branch uses
     * are first set to GONE and shown only when their condition holds, since a recycled holder may
     * still show buttons from a row of another kind.
     */
    public void bindItem(ItemViewHolder holderItem, final int position) {
        // position is the bind-time adapter position. The anonymous handlers below capture both
        // item and this position.
        final Object item = items.get(position);

        if (item instanceof MaterialeConsegne) {
            holderItem.titleView.setText(((MaterialeConsegne)item).getMaterialimateriale());

            String tipoCorso = "";
            // Course type "GR" and "CE" each map to a label. Any other code leaves tipoCorso
            // empty, so the line then begins with " - " followed by the year.
            if (((MaterialeConsegne)item).getCorsitipo().equals("GR"))
                tipoCorso = "Iscrizione";
            else if (((MaterialeConsegne)item).getCorsitipo().equals("CE"))
                tipoCorso = "Centro estivo";

            String description = tipoCorso + " - " + ((MaterialeConsegne) item).getCorsianno() + "\n";
            description += "Quantità: " + ((MaterialeConsegne)item).getQuantita() + "\n";

            // Here the description always ends with a newline, so the trim always applies. The
            // same check-and-trim closes most branches.
            if (description.endsWith("\n"))
                description = description.substring(0, description.length() - 1);

            holderItem.descriptionView.setText(description);

            // Hidden up front so a recycled holder never keeps a detail button from a previous
            // row.
            holderItem.firstButton.setVisibility(View.GONE);
            // The per-size count arrives as text and is parsed as an int. The detail button
            // appears only when it is above zero: "3" shows it, "0" leaves it hidden.
            if (Integer.parseInt(((MaterialeConsegne)item).getCountdettaglio()) > 0) {
                holderItem.firstButton.setText("DETTAGLIO PER TAGLIA");
                holderItem.firstButton.setCompoundDrawablesWithIntrinsicBounds (R.drawable.ic_measure, 0, 0, 0);
                holderItem.firstButton.setVisibility(View.VISIBLE);
                holderItem.firstButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the athlete id stored on the delivery item itself, not the host
                        // activity's athlete.
                        WsGeSoSport.loadDettaglioMateriale(((MaterialeConsegne)item).getId_atleta(), (MaterialeConsegne)item, activity, false, false);
                    }
                });
            }

        } else if (item instanceof MaterialeOrdini) {
            // No button is touched in this branch. A row tap is handled instead.
            holderItem.titleView.setText(((MaterialeOrdini)item).getMateriale());
            holderItem.descriptionView.setText("Sigla: " + ((MaterialeOrdini)item).getSigla());
            // The lambda receives the position from the holder at click time, not the bind-time
            // position captured elsewhere in this method.
            holderItem.setListener((view, clickedPosition, longClick) -> showSizeDialog(view, clickedPosition, longClick));
        } else if (item instanceof Ordine) {
            Ordine ordine = (Ordine)item;
            String taglia = ((Ordine) item).getGiacenzataglia();
            holderItem.titleView.setText(ordine.getGiacenzadescrizione() + "\nTaglia: " + taglia);

            String description = "Quantità: " + ordine.getQuantita() + "\n";

            String dataordine = ((Ordine) item).getDataordine();
            // Parses the yyyy-MM-dd order date and rewrites it as day, full Italian month name and
            // year. If parsing fails the raw string is kept and shown unchanged.
            try {
                DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ITALY);
                Date date = inputFormat.parse(dataordine);
                SimpleDateFormat postFormater = new SimpleDateFormat("d MMMM yyyy", Locale.ITALY);
                dataordine = postFormater.format(date);
            } catch (Exception e) {
            }

            String dataconsegna = ((Ordine) item).getDataconsegna();
            // An all-zero date string means there is no delivery date yet: formatting is skipped
            // and the delivery line is left out. A successfully formatted date no longer equals
            // that string, so the check on the delivery line lets it through.
            if (!dataconsegna.equals("0000-00-00")) {
                try {
                    DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ITALY);
                    Date date = inputFormat.parse(dataconsegna);
                    SimpleDateFormat postFormater = new SimpleDateFormat("d MMMM yyyy", Locale.ITALY);
                    dataconsegna = postFormater.format(date);
                } catch (Exception e) {
                }
            }

            description += "Data ordine: " + dataordine + "\n";
            if (!dataconsegna.equals("0000-00-00"))
                description += "Data consegna: " + dataconsegna + "\n";

            // State codes O, A, C and D map to their Italian labels.
            HashMap<String, String> statoMap = new HashMap<String, String>();
            statoMap.put("O", "ordinato");
            statoMap.put("A", "annullato");
            statoMap.put("C", "consegnato");
            statoMap.put("D", "confermato");
            String stato = ((Ordine) item).getFlgstato();
            stato = statoMap.get(stato);
            // A code missing from the map, including a null code, shows "n.d." instead of null.
            if (stato == null)
                stato = "n.d.";
            description += "Stato: " + stato + "\n";

            description += "Note: " + ((Ordine) item).getNote() + "\n";

            if (description.endsWith("\n"))
                description = description.substring(0, description.length() - 1);

            holderItem.descriptionView.setText(description);
            holderItem.firstButton.setVisibility(View.GONE);
            // The cancel button appears only while the state code is exactly "O". Every other
            // state keeps it hidden.
            if (((Ordine) item).getFlgstato().equals("O")) {
                holderItem.firstButton.setVisibility(View.VISIBLE);
                holderItem.firstButton.setText("ANNULLA ORDINE");
                holderItem.firstButton.setCompoundDrawablesWithIntrinsicBounds (R.drawable.ic_delete, 0, 0, 0);
                // The lambda captures the local ordine, which refers to the same object as item.
                holderItem.firstButton.setOnClickListener(view -> showCancelOrderDialog(ordine, view));
            }
        } else if (item instanceof Gara) {
            Gara gara = (Gara)item;
            holderItem.titleView.setText(gara.getDescrizione());

            String dataTxt = gara.getData();

            // Same yyyy-MM-dd to long-month rewrite as the order dates. A parse failure keeps the
            // raw text.
            try {
                DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ITALY);
                Date date = inputFormat.parse(dataTxt);
                SimpleDateFormat postFormater = new SimpleDateFormat("d MMMM yyyy", Locale.ITALY);
                dataTxt = postFormater.format(date);
            } catch (Exception e) {

            }

            String dataIscrizioniTxt = gara.getDataiscrizioni();

            try {
                DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ITALY);
                Date date = inputFormat.parse(dataIscrizioniTxt);
                SimpleDateFormat postFormater = new SimpleDateFormat("d MMMM yyyy", Locale.ITALY);
                dataIscrizioniTxt = postFormater.format(date);
            } catch (Exception e) {

            }

            String description = "Data: " + dataTxt + "\n";
            description += "Iscrizioni aperte fino al: " + dataIscrizioniTxt + "\n";

            // Three of the status labels carry a space on each side, and that padding falls inside
            // the coloured span set below. The "S" label has no padding and gets no colour.
            HashMap<String, String> statiMap = new HashMap<String, String>();
            statiMap.put("N", " CHIUSA ");
            statiMap.put("I", " ISCRITTO ");
            statiMap.put("S", "NON ISCRITTO");
            statiMap.put("C", " CONFERMATO ");
            // Unknown codes show "n.d.", which none of the colour checks below matches.
            String statiIscr = statiMap.get(gara.getIscrizioneatleta());
            if (statiIscr == null)
                statiIscr = "n.d.";
            // The status label must be the last text in the builder, because every span below is
            // measured back from the builder's end.
            description += "Stato iscrizione: "+ statiIscr;
            SpannableStringBuilder ssb = new SpannableStringBuilder(description);

            // Each span runs from (length minus label length) to the end, covering the label and
            // its padding. For " ISCRITTO ", which is 10 characters long, the last 10 characters
            // turn white on blue.
            if (statiIscr.equals(" CHIUSA ")) {
                ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.white)), ssb.length() - statiIscr.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new BackgroundColorSpan(ContextCompat.getColor(activity, R.color.red)), ssb.length() - statiIscr.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (statiIscr.equals(" ISCRITTO ")) {
                ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.white)), ssb.length() - statiIscr.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new BackgroundColorSpan(ContextCompat.getColor(activity, R.color.blue)), ssb.length() - statiIscr.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (statiIscr.equals(" CONFERMATO ")) {
                ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.white)), ssb.length() - statiIscr.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new BackgroundColorSpan(ContextCompat.getColor(activity, R.color.green2)), ssb.length() - statiIscr.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Cost is added only when it is set and positive and the subscription code is "I" or
            // "S".
            if (gara.getCosto() != null && gara.getCosto() > 0 && (gara.getIscrizioneatleta().equals("I") || gara.getIscrizioneatleta().equals("S"))) {
                // The Double is turned into text, then parsed back and formatted as Italian
                // currency, so 12.5 becomes 12,50 with the euro sign. If formatting throws, the
                // plain number gets "€" appended.
                String costo = "" + gara.getCosto();
                try {
                    costo = NumberFormat.getCurrencyInstance(Locale.ITALY).format(Double.parseDouble(costo));
                } catch (Exception e) {
                    costo = costo + "€";
                }
                // Appended after the exclusive spans were set, so the status colouring keeps its
                // range and the cost line stays uncoloured.
                ssb.append("\nCosto: " + costo);
            }
            holderItem.descriptionView.setText(ssb);

            // Immediately followed by VISIBLE, so race rows always show the media button.
            holderItem.firstButton.setVisibility(View.GONE);

            holderItem.firstButton.setVisibility(View.VISIBLE);
            holderItem.firstButton.setText("MEDIA E ALLEGATI");
            holderItem.firstButton.setCompoundDrawablesWithIntrinsicBounds (R.drawable.ic_attachmentmedia, 0, 0, 0);
            holderItem.firstButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WsGeSoSport.loadMediaGara((Gara)item, activity, false);
                }
            });

            // Reset for every race row. The subscribe button is then shown only for code "S".
            holderItem.zeroButton.setVisibility(View.GONE);

            if (gara.getIscrizioneatleta().equals("S")) {
                holderItem.zeroButton.setVisibility(View.VISIBLE);
                holderItem.zeroButton.setText("ISCRIVITI");
                holderItem.zeroButton.setCompoundDrawablesWithIntrinsicBounds (R.drawable.ic_person_add_96, 0, 0, 0);
                // An effectively final copy, so the lambda can capture the formatted date.
                String finalDataTxt = dataTxt;
                holderItem.zeroButton.setOnClickListener(view -> showSubscribeDialog(gara, finalDataTxt, view));
            }

        } else if (item instanceof SchedaNutrizionale) {
            // Shows the nutrition text verbatim under a heading line. Only the date is
            // reformatted.
            SchedaNutrizionale scheda = (SchedaNutrizionale)item;
            holderItem.titleView.setText(((SchedaNutrizionale)item).getDescrizione());
            String dataTxt= ((SchedaNutrizionale)item).getData();
            try {
                DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ITALY);
                Date date = inputFormat.parse(dataTxt);
                SimpleDateFormat postFormater = new SimpleDateFormat("d MMMM yyyy", Locale.ITALY);
                dataTxt = postFormater.format(date);
            } catch (Exception e) {

            }
            String description = "Data: " + dataTxt + "\n";
            description += "Scheda alimentare:\n" + scheda.getSchedaalimentare() + "\n";
            if (description.endsWith("\n"))
                description = description.substring(0, description.length() - 1);

            holderItem.descriptionView.setText(description);
        } else if (item instanceof MaterialeDettaglio) {
            // Size detail rows put the size on a second title line. The description holds the
            // formatted date and the quantity.
            String taglia = ((MaterialeDettaglio)item).getGiacenzetaglia();
            holderItem.titleView.setText(((MaterialeDettaglio)item).getGiacenzedescrizione() + "\nTaglia: " + taglia);
            String dataTxt= ((MaterialeDettaglio)item).getData();
            try {
                DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ITALY);
                Date date = inputFormat.parse(dataTxt);
                SimpleDateFormat postFormater = new SimpleDateFormat("d MMMM yyyy", Locale.ITALY);
                dataTxt = postFormater.format(date);
            } catch (Exception e) {

            }
            String description = "Data: " + dataTxt + "\n";
            description += "Quantità: " + ((MaterialeDettaglio)item).getQuantita() + "\n";

            if (description.endsWith("\n"))
                description = description.substring(0, description.length() - 1);

            holderItem.descriptionView.setText(description);
        } else if (item instanceof MaterialeIstruttore) {
            // Instructor material rows build quantity, date and then optional lines.
            holderItem.titleView.setText(((MaterialeIstruttore)item).getGiacenzedescrizione());

            String description = "Quantità: " + ((MaterialeIstruttore)item).getQuantita() + "\n";

            String dataTxt= ((MaterialeIstruttore)item).getData();
            try {
                DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ITALY);
                Date date = inputFormat.parse(dataTxt);
                SimpleDateFormat postFormater = new SimpleDateFormat("d MMMM yyyy", Locale.ITALY);
                dataTxt = postFormater.format(date);
            } catch (Exception e) {

            }
            description += "Data: " + dataTxt + "\n";
            String taglia = ((MaterialeIstruttore)item).getGiacenzetaglia();
            String iscritto = ((MaterialeIstruttore)item).getNominativoatleta();
            // The size and the note are checked for emptiness exactly as received, while the
            // enrolled name is trimmed before its check. The note is appended with no label.
            if (!taglia.equals(""))
                description += "Taglia: " + taglia + "\n";
            if (!iscritto.trim().equals(""))
                description += "Iscritto: " + iscritto + "\n";
            String note = ((MaterialeIstruttore)item).getNota();
            if (!note.equals(""))
                description += note + "\n";

            if (description.endsWith("\n"))
                description = description.substring(0, description.length() - 1);

            holderItem.descriptionView.setText(description);
        } else if (item instanceof Pagamento) {
            // Payment rows put method, date and amount in the title. The description holds the due
            // date, an overdue mark and notes.
            Pagamento pagamento = (Pagamento)item;

            String dataTxt= pagamento.getData();
            try {
                DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ITALY);
                Date date = inputFormat.parse(dataTxt);
                // Payments use the numeric dd/MM/yyyy pattern, unlike the other branches. The
                // overdue highlight offsets rely on this 10-character width.
                SimpleDateFormat postFormater = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY);
                dataTxt = postFormater.format(date);
            } catch (Exception e) {

            }

            // The amount arrives as a string. For example "25" becomes 25,00 with the euro sign,
            // while text that won't parse keeps its value and gets "€" appended.
            String importo = pagamento.getImporto();
            try {
                importo = NumberFormat.getCurrencyInstance(Locale.ITALY).format(Double.parseDouble(importo));
            } catch (Exception e) {
                importo = importo + "€";
            }

            holderItem.titleView.setText(pagamento.getTipopagpagamento() + "\n" + dataTxt + " - " + importo);

            String scadenzaTxt= pagamento.getScadenza();
            try {
                DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ITALY);
                Date date = inputFormat.parse(scadenzaTxt);
                SimpleDateFormat postFormater = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY);
                scadenzaTxt = postFormater.format(date);
            } catch (Exception e) {

            }

            // Today's date in the same yyyy-MM-dd form as the raw due date. Because the fields are
            // fixed-width and zero-padded, string order equals date order, so compareTo < 0 means
            // the due date is before today.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String dateTodayStr = df.format(new Date());

            String description = "";
            // The due-date line appears only for unpaid payments (flag "N") that have a due date.
            // Overdue ones also get the marker.
            if (pagamento.getScadenza() != null && pagamento.getFlgpagato().equals("N")) {
                description = "Scadenza: " + scadenzaTxt;
                if (pagamento.getScadenza().compareTo(dateTodayStr) < 0)
                    description += "  SCADUTO ";
            }
            String note = pagamento.getNotepag();

            // The due line and the note are joined with newlines. If both are empty the
            // description view is hidden.
            String descriptionTot = "";
            if (!description.equals(""))
                descriptionTot += description + "\n";
            if (!note.equals(""))
                descriptionTot += "Note: " + note + "\n";

            if (descriptionTot.endsWith("\n"))
                descriptionTot = descriptionTot.substring(0, descriptionTot.length() - 1);

            // The description view is set VISIBLE again in the non-empty case, because a previous
            // payment row in this holder may have hidden it.
            if (descriptionTot.trim().equals("")) {
                holderItem.descriptionView.setVisibility(View.GONE);
            } else {
                SpannableString descriptionSp = new SpannableString(descriptionTot);

                if (pagamento.getScadenza() != null && pagamento.getFlgpagato().equals("N")) {
                    // Offsets 21 to 30 follow from the text layout. "Scadenza: " is 10 characters
                    // and the date, formatted or raw, adds 10 more, so the two spaces before the
                    // word start at 20. The range covers the second space, the word and its
                    // trailing space.
                    if (pagamento.getScadenza().compareTo(dateTodayStr) < 0) {
                        // highlights the " SCADUTO " label that follows the formatted due date
                        descriptionSp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.white)), 21, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        descriptionSp.setSpan(new BackgroundColorSpan(ContextCompat.getColor(activity, R.color.red)), 21, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                holderItem.descriptionView.setText(descriptionSp);
                holderItem.descriptionView.setVisibility(View.VISIBLE);
            }
            holderItem.firstButton.setVisibility(View.GONE);
            // Unpaid rows whose society enables at least one online method get the pay button.
            // Paid rows with a non-empty receipt type get the receipt button. All other rows keep
            // it hidden.
            if (pagamento.getFlgpagato().equals("N") && (pagamento.getFlgablbraintreesocieta().equals("S") || pagamento.getFlgablnexisocieta().equals("S"))) {
                holderItem.firstButton.setVisibility(View.VISIBLE);
                holderItem.firstButton.setText("EFFETTUA PAGAMENTO");
                holderItem.firstButton.setCompoundDrawablesWithIntrinsicBounds (R.drawable.ic_cash, 0, 0, 0);
                holderItem.firstButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Pagamento pagamento = (Pagamento)item;
                        // With both society flags set to "S", the user picks from a two-entry list
                        // dialog whose arguments use the same package-prefixed keys as the confirm
                        // dialogs. With only one flag set, the matching GenericListActivity method
                        // is called directly.
                        if (pagamento.getFlgablbraintreesocieta().equals("S") && pagamento.getFlgablnexisocieta().equals("S")) {
                            ArrayList listaItem = new ArrayList();
                            listaItem.add("PayPal");
                            listaItem.add("Carta di credito (Nexi)");

                            ListChoiceDialog listChoice = new ListChoiceDialog();
                            Bundle args = new Bundle();
                            args.putString(activity.getPackageName() + ".item", "pagamento");
                            args.putParcelable(activity.getPackageName() + ".object", Parcels.wrap(pagamento));
                            args.putString(activity.getPackageName() + ".title", "Seleziona il metodo di pagamento");
                            args.putParcelable(activity.getPackageName() + ".listaItem", Parcels.wrap(listaItem));
                            listChoice.setArguments(args);
                            listChoice.show(activity.getFragmentManager(), "ListDialog");
                        } else if (pagamento.getFlgablbraintreesocieta().equals("S"))
                            ((GenericListActivity)activity).payWithPayPal(pagamento);
                        else if (pagamento.getFlgablnexisocieta().equals("S"))
                            ((GenericListActivity)activity).payWithNexi(pagamento);
                    }
                });
            } else if (pagamento.getFlgpagato().equals("S") && pagamento.getTiporicevuta() != null && !pagamento.getTiporicevuta().equals("")) {
                holderItem.firstButton.setVisibility(View.VISIBLE);
                holderItem.firstButton.setText("STAMPA RICEVUTA");
                holderItem.firstButton.setCompoundDrawablesWithIntrinsicBounds (R.drawable.ic_invoice, 0, 0, 0);
                holderItem.firstButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Pagamento pagamento = (Pagamento)item;
                        try {
                            JSONObject json_data = new JSONObject();
                            // Builds a JSON object with the host activity's athlete id, the
                            // payment id and the receipt type. It is then UTF-8 encoded, Base64
                            // encoded and passed to buildServiceUrl as the receipt service's
                            // parameter.
                            json_data.put("id_atleta", ((Atleta)((GenericListActivity)activity).atleta).getId());
                            json_data.put("id_pagamento", pagamento.getId());
                            json_data.put("tiporicevuta", pagamento.getTiporicevuta());
                            String param_data = Base64.encodeToString(json_data.toString().getBytes("UTF-8"), Base64.DEFAULT);
                            String urlPut = WsGeSoSport.buildServiceUrl(activity, "stamparicesterno", param_data);
                            // When buildServiceUrl returns null, the click does nothing and shows
                            // no message.
                            if (urlPut != null) {
                                // Opens a Custom Tab tinted with the accent colour when Custom
                                // Tabs are available. Otherwise it sends a VIEW intent to
                                // whichever app handles the URL.
                                if (WsGeSoSport.isCustomTabsAvailable(activity)) {
                                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                    builder.setDefaultColorSchemeParams(
                                            new CustomTabColorSchemeParams.Builder()
                                                    .setToolbarColor(activity.getResources().getColor(R.color.colorAccent))
                                                    .build());
                                    builder.setShowTitle(true);
                                    CustomTabsIntent customTabsIntent = builder.build();
                                    customTabsIntent.launchUrl(activity, Uri.parse(urlPut));
                                } else {
                                    Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(urlPut));
                                    activity.startActivity(browserIntent);
                                }
                            }
                        } catch (Exception ex) {
                            // Any exception while building the JSON or URL, or while starting the
                            // browser, is reported to Crashlytics and shown as an error alert, so
                            // it never leaves the click handler.
                            FirebaseCrashlytics.getInstance().recordException(ex);
                            AlertDialogFragment.newInstanceFinish("Attenzione", "Errore recupero parametri stampa ricevuta!", false, R.drawable.error).show(activity.getFragmentManager(), "dialog");
                        }
                    }
                });
            }
        } else if (item instanceof GruppoCentroEstivo) {
            // Layouts "C" and "G" share the title and schedule lines. "C" adds time band,
            // enrolment, allergies, meal, trip and note lines, while "G" adds the category and
            // instructors. For any other listType no text is set, but the button logic after this
            // if/else still runs.
            if (listType.equals("C")) {
                holderItem.titleView.setText(((GruppoCentroEstivo)item).getCorsianno() + " - " + ((GruppoCentroEstivo)item).getCorsidescrizione());

                String weekdayTxt = "Giorni: " + ((GruppoCentroEstivo) item).getCorsigiorni() + " - " + ((GruppoCentroEstivo) item).getCorsiorario() + "\n";

                if (!((GruppoCentroEstivo) item).getStadicampo().equals(""))
                    weekdayTxt += "Luogo: " + ((GruppoCentroEstivo) item).getStadicampo() + "\n";

                String gruppo = ((GruppoCentroEstivo) item).getGruppo();
                String fasciaOrariaCod = ((GruppoCentroEstivo)item).getFasciecodice();
                String fasciaOrariaDescr = ((GruppoCentroEstivo)item).getFasciedescrizione();
                // The time-band line shows the code, then " - " and the description when one is
                // present.
                if (fasciaOrariaCod != null && !fasciaOrariaCod.isEmpty()) {
                    weekdayTxt += "Fascia oraria: " + fasciaOrariaCod;

                    if (fasciaOrariaDescr != null && !fasciaOrariaDescr.isEmpty()) {
                        weekdayTxt += " - " + fasciaOrariaDescr;
                    }
                    weekdayTxt += "\n";
                }
                if (gruppo != null && !gruppo.isEmpty())
                    weekdayTxt += "Iscrizione: " + gruppo + "\n";
                if (!((GruppoCentroEstivo)item).getAllergie().equals(""))
                    weekdayTxt += "Allergie: " + ((GruppoCentroEstivo)item).getAllergie() + "\n";
                String flgpranzo = ((GruppoCentroEstivo) item).getFlgpranzo();
                // Meal line: "S" shows yes, and any other non-empty value except "X" shows no. A
                // null, empty or "X" value skips the line.
                if (flgpranzo != null && !flgpranzo.isEmpty() && !flgpranzo.equals("X"))
                    weekdayTxt += "Pasto incluso: " + (flgpranzo.equals("S") ? "Sì" : "No") + "\n";

                SpannableStringBuilder weekdayTxtSpan = new SpannableStringBuilder(weekdayTxt);
                // Trip lines appear only when the course's trip flag is "S". Each span's negative
                // offset equals the length of the line just appended, newline included (43, 36 and
                // 27), so the whole line is coloured. Changing any of these texts means changing
                // its number.
                if (((GruppoCentroEstivo)item).getCorsiflggita() != null && ((GruppoCentroEstivo)item).getCorsiflggita().equals("S")) {
                    if (((GruppoCentroEstivo) item).getFlggita() != null) {
                        if (((GruppoCentroEstivo) item).getFlggita().equals("S")) {
                            weekdayTxtSpan.append("Iscrizione alla gita in attesa di conferma\n");
                            weekdayTxtSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.orange)), weekdayTxtSpan.length() - 43, weekdayTxtSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (((GruppoCentroEstivo) item).getFlggita().equals("C")) {
                            weekdayTxtSpan.append("Partecipazione alla gita confermata\n");
                            weekdayTxtSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.green2)), weekdayTxtSpan.length() - 36, weekdayTxtSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (((GruppoCentroEstivo) item).getFlggita().equals("N")) {
                            weekdayTxtSpan.append("Non partecipante alla gita\n");
                            weekdayTxtSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.red)), weekdayTxtSpan.length() - 27, weekdayTxtSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }

                // Notes are appended after the trip line and stay uncoloured.
                if (!((GruppoCentroEstivo)item).getNotecorso().equals(""))
                    weekdayTxtSpan.append("Note: " + ((GruppoCentroEstivo)item).getNotecorso() + "\n");

                // One entry per weekday holding the label, the attend flag, the field and the
                // changing room. A day is listed only when its flag is "S" and at least one of
                // field or room is non-empty. For example, field "A" with room "3" gives "Lunedì:
                // A - 3".
                ArrayList subArr = new ArrayList();
                subArr.add(new String[]{"Lunedì", ((GruppoCentroEstivo) item).getCorsiflglun(), ((GruppoCentroEstivo) item).getCorsicampolun(), ((GruppoCentroEstivo) item).getCorsispogliatoiolun()});
                subArr.add(new String[]{"Martedì", ((GruppoCentroEstivo) item).getCorsiflgmar(), ((GruppoCentroEstivo) item).getCorsicampomar(), ((GruppoCentroEstivo) item).getCorsispogliatoiomar()});
                subArr.add(new String[]{"Mercoledì", ((GruppoCentroEstivo) item).getCorsiflgmer(), ((GruppoCentroEstivo) item).getCorsicampomer(), ((GruppoCentroEstivo) item).getCorsispogliatoiomer()});
                subArr.add(new String[]{"Giovedì", ((GruppoCentroEstivo) item).getCorsiflggio(), ((GruppoCentroEstivo) item).getCorsicampogio(), ((GruppoCentroEstivo) item).getCorsispogliatoiogio()});
                subArr.add(new String[]{"Venerdì", ((GruppoCentroEstivo) item).getCorsiflgven(), ((GruppoCentroEstivo) item).getCorsicampoven(), ((GruppoCentroEstivo) item).getCorsispogliatoioven()});
                subArr.add(new String[]{"Sabato", ((GruppoCentroEstivo) item).getCorsiflgsab(), ((GruppoCentroEstivo) item).getCorsicamposab(), ((GruppoCentroEstivo) item).getCorsispogliatoiosab()});
                subArr.add(new String[]{"Domenica", ((GruppoCentroEstivo) item).getCorsiflgdom(), ((GruppoCentroEstivo) item).getCorsicampodom(), ((GruppoCentroEstivo) item).getCorsispogliatoiodom()});
                for (int i = 0; i < subArr.size(); i++) {
                    String dayWeek = ((String[])subArr.get(i))[0];
                    String flg = ((String[])subArr.get(i))[1];
                    // Nulls are replaced by "N" and empty strings so the equals calls below never
                    // run on null.
                    if (flg == null) flg = "N";
                    String campo = ((String[])subArr.get(i))[2];
                    if (campo == null) campo = "";
                    String spogliatoio = ((String[])subArr.get(i))[3];
                    if (spogliatoio == null) spogliatoio = "";
                    if (flg.equals("S")) {
                        String campoSpogliatoio = "";
                        if (!campo.equals(""))
                            campoSpogliatoio += campo;
                        if (!spogliatoio.equals(""))
                            campoSpogliatoio += (campoSpogliatoio.equals("") ? "" : " - ") + spogliatoio;
                        if (!campoSpogliatoio.equals(""))
                            weekdayTxtSpan.append(dayWeek + ": " + campoSpogliatoio + "\n");
                    }
                }

                // Deletes only the builder's final newline, leaving every span already set in
                // place.
                if (weekdayTxtSpan.toString().endsWith("\n"))
                    weekdayTxtSpan.delete(weekdayTxtSpan.length() - 1, weekdayTxtSpan.length());

                holderItem.descriptionView.setText(weekdayTxtSpan);

                // The trip button is offered only when trips are enabled and this athlete's trip
                // flag is "N". Otherwise it is hidden.
                if (((GruppoCentroEstivo)item).getCorsiflggita() != null && ((GruppoCentroEstivo)item).getCorsiflggita().equals("S")) {
                    if (((GruppoCentroEstivo) item).getFlggita() != null && ((GruppoCentroEstivo) item).getFlggita().equals("N")) {
                        holderItem.fourthButton.setText("PARTECIPA ALLA GITA");
                        holderItem.fourthButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_done, 0, 0, 0);
                        holderItem.fourthButton.setVisibility(View.VISIBLE);
                        holderItem.fourthButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sets the trip flag to "S" on the object returned by Parceler
                                // unwrap, then sends it to updateGitaCentroEstivo together with
                                // the host activity's athlete id.
                                GruppoCentroEstivo gruppo =(GruppoCentroEstivo) Parcels.unwrap(Parcels.wrap((GruppoCentroEstivo)item));
                                gruppo.setFlggita("S");
                                WsGeSoSport.updateGitaCentroEstivo(((Atleta)((GenericListActivity)activity).atleta).getId(), gruppo, activity);
                            }
                        });
                    } else
                        holderItem.fourthButton.setVisibility(View.GONE);
                } else
                    holderItem.fourthButton.setVisibility(View.GONE);
            } else if (listType.equals("G")) {
                // Layout "G" adds the category description as a second title line.
                holderItem.titleView.setText(((GruppoCentroEstivo)item).getCorsianno() + " - " + ((GruppoCentroEstivo)item).getCorsidescrizione() + "\n" + ((GruppoCentroEstivo)item).getCategoriedescrizione());

                String weekdayTxt = "Giorni: " + ((GruppoCentroEstivo) item).getCorsigiorni() + " - " + ((GruppoCentroEstivo) item).getCorsiorario() + "\n";
                if (!((GruppoCentroEstivo) item).getStadicampo().equals(""))
                    weekdayTxt += "Luogo: " + ((GruppoCentroEstivo) item).getStadicampo() + "\n";

                // Up to three instructor names are joined with " - ", skipping empty ones. Names
                // in slots 1 and 3 only give "first - third".
                String istruttori = "";
                if (!((GruppoCentroEstivo)item).getIs1nominativo().equals(""))
                    istruttori += ((GruppoCentroEstivo)item).getIs1nominativo();
                if (!((GruppoCentroEstivo)item).getIs2nominativo().equals(""))
                    istruttori += (istruttori.equals("") ? "" : " - ") + ((GruppoCentroEstivo)item).getIs2nominativo();
                if (!((GruppoCentroEstivo)item).getIs3nominativo().equals(""))
                    istruttori += (istruttori.equals("") ? "" : " - ") + ((GruppoCentroEstivo)item).getIs3nominativo();
                if (!istruttori.equals(""))
                    weekdayTxt += "Istruttori: " + istruttori + "\n";

                ArrayList subArr = new ArrayList();
                subArr.add(new String[]{"Lunedì", ((GruppoCentroEstivo) item).getCorsiflglun(), ((GruppoCentroEstivo) item).getCorsicampolun(), ((GruppoCentroEstivo) item).getCorsispogliatoiolun()});
                subArr.add(new String[]{"Martedì", ((GruppoCentroEstivo) item).getCorsiflgmar(), ((GruppoCentroEstivo) item).getCorsicampomar(), ((GruppoCentroEstivo) item).getCorsispogliatoiomar()});
                subArr.add(new String[]{"Mercoledì", ((GruppoCentroEstivo) item).getCorsiflgmer(), ((GruppoCentroEstivo) item).getCorsicampomer(), ((GruppoCentroEstivo) item).getCorsispogliatoiomer()});
                subArr.add(new String[]{"Giovedì", ((GruppoCentroEstivo) item).getCorsiflggio(), ((GruppoCentroEstivo) item).getCorsicampogio(), ((GruppoCentroEstivo) item).getCorsispogliatoiogio()});
                subArr.add(new String[]{"Venerdì", ((GruppoCentroEstivo) item).getCorsiflgven(), ((GruppoCentroEstivo) item).getCorsicampoven(), ((GruppoCentroEstivo) item).getCorsispogliatoioven()});
                subArr.add(new String[]{"Sabato", ((GruppoCentroEstivo) item).getCorsiflgsab(), ((GruppoCentroEstivo) item).getCorsicamposab(), ((GruppoCentroEstivo) item).getCorsispogliatoiosab()});
                subArr.add(new String[]{"Domenica", ((GruppoCentroEstivo) item).getCorsiflgdom(), ((GruppoCentroEstivo) item).getCorsicampodom(), ((GruppoCentroEstivo) item).getCorsispogliatoiodom()});
                // Same per-day rule as the "C" loop, but appended to the plain string without null
                // replacement.
                for (int i = 0; i < subArr.size(); i++) {
                    String dayWeek = ((String[])subArr.get(i))[0];
                    String flg = ((String[])subArr.get(i))[1];
                    String campo = ((String[])subArr.get(i))[2];
                    String spogliatoio = ((String[])subArr.get(i))[3];
                    if (flg.equals("S")) {
                        String campoSpogliatoio = "";
                        if (!campo.equals(""))
                            campoSpogliatoio += campo;
                        if (!spogliatoio.equals(""))
                            campoSpogliatoio += (campoSpogliatoio.equals("") ? "" : " - ") + spogliatoio;
                        if (!campoSpogliatoio.equals(""))
                            weekdayTxt += dayWeek + ": " + campoSpogliatoio + "\n";
                    }
                }

                if (weekdayTxt.endsWith("\n"))
                    weekdayTxt = weekdayTxt.substring(0, weekdayTxt.length() - 1);

                holderItem.descriptionView.setText(weekdayTxt);
            }
            // Reset for every group row, whichever listType applies, before the calendar and
            // presence conditions are checked.
            holderItem.thirdButton.setVisibility(View.GONE);
            holderItem.zeroButton.setVisibility(View.GONE);
            // Requires a course year at or above the threshold and an attendance flag of "S". The
            // year is compared as a string, which matches numeric order for four-digit years.
            if (((GruppoCentroEstivo)item).getCorsianno().compareTo("2020") >= 0 && ((GruppoCentroEstivo)item).getCorsiflgpresenze() != null && ((GruppoCentroEstivo)item).getCorsiflgpresenze().equals("S")) {
                holderItem.thirdButton.setText("CALENDARIO PRESENZE");
                holderItem.thirdButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_event, 0, 0, 0);
                holderItem.thirdButton.setVisibility(View.VISIBLE);
                holderItem.thirdButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GruppoCentroEstivo gruppoCE = (GruppoCentroEstivo)item;
                        ((GenericListActivity)activity).loadMonthPresenze(gruppoCE);
                    }
                });

                // The presence button needs a presence state other than "P" and a QR reading mode
                // other than "M". State "U" asks for an exit; any other state asks for an entry.
                if (((GruppoCentroEstivo)item).getAtletapresente() != null && !((GruppoCentroEstivo)item).getAtletapresente().equals("P")) {
                    if (((GruppoCentroEstivo)item).getSocietatipoletturaqrcode() != null && !((GruppoCentroEstivo)item).getSocietatipoletturaqrcode().equals("M")) {
                        if (((GruppoCentroEstivo) item).getAtletapresente().equals("U"))
                            holderItem.zeroButton.setText("INSERISCI USCITA");
                        else
                            holderItem.zeroButton.setText("INSERISCI PRESENZA");
                        holderItem.zeroButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_qrcode, 0, 0, 0);
                        holderItem.zeroButton.setVisibility(View.VISIBLE);
                        holderItem.zeroButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tapped row's state and position, read back by togglePresenza.
                                ((GenericListActivity) activity).atletaPresente = ((GruppoCentroEstivo) item).getAtletapresente();
                                ((GenericListActivity) activity).lastClickedPosition = position;
                                // Mode "S" records the presence directly through the web service.
                                // Any other mode starts a ZXing scan, whose result is delivered to
                                // the host activity's onActivityResult, not to this adapter.
                                if (((GruppoCentroEstivo) item).getSocietatipoletturaqrcode() != null && ((GruppoCentroEstivo) item).getSocietatipoletturaqrcode().equals("S")) {
                                    WsGeSoSport.insertPresenza(((Atleta) ((GenericListActivity) activity).atleta).getId(), ((GruppoCentroEstivo) item).getId_corso(), activity, false);
                                } else {
                                    IntentIntegrator intent = new IntentIntegrator(activity);
                                    intent.setOrientationLocked(false);
                                    intent.initiateScan();
                                }
                            }
                        });
                    }
                }
            }
            // Shown when questions or answers exist. If both exist, questions take priority, so
            // the row offers sending rather than reading.
            holderItem.firstButton.setVisibility(View.GONE);
            if (((GruppoCentroEstivo)item).getQuestionariodomande() != null || ((GruppoCentroEstivo)item).getQuestionariorisposte() != null) {
                holderItem.firstButton.setVisibility(View.VISIBLE);
                if (((GruppoCentroEstivo)item).getQuestionariodomande() != null) {
                    holderItem.firstButton.setText("INVIA QUESTIONARIO");
                    holderItem.firstButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_sendcomment, 0, 0, 0);
                } else if (((GruppoCentroEstivo)item).getQuestionariorisposte() != null) {
                    holderItem.firstButton.setText("LEGGI QUESTIONARIO");
                    holderItem.firstButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_read, 0, 0, 0);
                }
                holderItem.firstButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GruppoCentroEstivo gruppoCE = (GruppoCentroEstivo)item;
                        // Both launches pass the questionnaire, athlete, group and listType as
                        // package-prefixed extras. Only the sending path first calls
                        // setReloadData(true) on the activity.
                        if (gruppoCE.getQuestionariodomande() != null) {
                            ((GenericListActivity)activity).setReloadData(true);
                            Intent questIntent = new Intent(v.getContext(), QuestionarioActivity.class);
                            questIntent.putExtra(v.getContext().getPackageName() + ".questionario", Parcels.wrap(gruppoCE.getQuestionariodomande()));
                            questIntent.putExtra(v.getContext().getPackageName() + ".atleta", Parcels.wrap(((Atleta)((GenericListActivity)activity).atleta)));
                            questIntent.putExtra(v.getContext().getPackageName() + ".gruppoCentroEstivo", Parcels.wrap(gruppoCE));
                            questIntent.putExtra(v.getContext().getPackageName() + ".tipo", listType);
                            activity.startActivity(questIntent);
                        } else if (gruppoCE.getQuestionariorisposte() != null) {
                            Intent questIntent = new Intent(v.getContext(), QuestionarioActivity.class);
                            questIntent.putExtra(v.getContext().getPackageName() + ".questionario", Parcels.wrap(gruppoCE.getQuestionariorisposte()));
                            questIntent.putExtra(v.getContext().getPackageName() + ".atleta", Parcels.wrap(((Atleta)((GenericListActivity)activity).atleta)));
                            questIntent.putExtra(v.getContext().getPackageName() + ".gruppoCentroEstivo", Parcels.wrap(gruppoCE));
                            questIntent.putExtra(v.getContext().getPackageName() + ".tipo", listType);
                            activity.startActivity(questIntent);
                        }
                    }
                });
            }
            // The media button is reset for every group row and shown only when the course's media
            // flag is "S".
            holderItem.secondButton.setVisibility(View.GONE);
            if (((GruppoCentroEstivo)item).getCorsiflgmedia() != null && ((GruppoCentroEstivo)item).getCorsiflgmedia().equals("S")) {
                holderItem.secondButton.setVisibility(View.VISIBLE);
                holderItem.secondButton.setText("MEDIA E ALLEGATI");
                holderItem.secondButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_attachmentmedia, 0, 0, 0);
                holderItem.secondButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only "C" uses the summer-centre media loader. Any other listType,
                        // including "G", uses the group loader.
                        if (listType.equals("C"))
                            WsGeSoSport.loadMediaCentroEstivo((GruppoCentroEstivo) item, activity, false);
                        else
                            WsGeSoSport.loadMediaGruppo((GruppoCentroEstivo) item, activity, false);
                    }
                });
            }
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public GenericListAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.genericlist_item, parent, false);

        // viewType is ignored: every row kind shares one layout, and bindItem decides what is
        // shown.
        return new GenericListAdapter.ItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The row count is read live from the list, so whoever changes items must notify the
        // adapter.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder instances.
        bindItem((GenericListAdapter.ItemViewHolder) holder, position);
    }

    /**
     * Holds the views of one row and forwards taps on the whole row to an optional item listener.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener  {
        public TextView titleView, descriptionView;
        public Button firstButton, secondButton, thirdButton, zeroButton, fourthButton;
        /**
         * Null unless bindItem installs one. In the code shown, only the MaterialeOrdini branch
         * does.
         */
        private DocumentiAdapter.ItemClickListener listener;


        /**
         * Looks up the two text views and five buttons in the shared item layout, then registers
         * itself as the row's click listener.
         */
        public ItemViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.titolo);
            descriptionView = view.findViewById(R.id.descrizione);
            firstButton = view.findViewById(R.id.buttonGeneric1);
            secondButton = view.findViewById(R.id.buttonGeneric2);
            thirdButton = view.findViewById(R.id.buttonGeneric3);
            zeroButton = view.findViewById(R.id.buttonGeneric0);
            fourthButton = view.findViewById(R.id.buttonGeneric4);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Forwards the row view and its current adapter position, with longClick always false.
            // With no listener the tap does nothing.
            if (listener != null) listener.onItemClick(view, getPosition(), false);
        }

        /**
         * Replaces any previous listener. Passing null turns row taps off.
         */
        public void setListener(DocumentiAdapter.ItemClickListener listener){
            this.listener = listener;
        }
    }
}
