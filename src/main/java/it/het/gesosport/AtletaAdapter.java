/*
 * Shows athletes in a RecyclerView. Each row gets the full name, a description and a click handler
 * that opens ProfiloActivity. The description is built from birth date, birthplace, validation
 * state and medical certificate state. onCreateViewHolder inflates atleta_item, onBindViewHolder
 * forwards to bind, and bind fills the row and installs a fresh AtletaClickListener on the holder.
 * The holder passes its clicks to that listener with the position read at click time, so the
 * athlete is looked up again in the list rather than captured at bind.
 */
package it.het.gesosport;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import it.het.gesosport.item.Atleta;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AtletaAdapter extends RecyclerView.Adapter {
    /**
     * Backing list, kept as the reference the caller passed in; getItemCount and every lookup read
     * it directly, and every lookup casts to Atleta, so it must hold only Atleta objects.
     */
    ArrayList athletes;
    Activity activity;
    /**
     * One animation instance shared by every row; a click fades the tapped row from full to half
     * opacity.
     */
    private AlphaAnimation clickAnimation = new AlphaAnimation(1.0f, 0.5f);

    public AtletaAdapter(ArrayList feeds, Activity activity) {
        this.athletes = feeds;
        this.activity = activity;
    }

    @NonNull
    @Override
    public AtletaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.atleta_item, parent, false
        );

        return new AtletaViewHolder(view);
    }

    public void bind(final AtletaViewHolder holder, int position) {

        Atleta a = (Atleta)athletes.get(position);
        // Both parts are trimmed so spaces stored around the first or last name don't widen the
        // single separator.
        holder.nameView.setText(((Atleta)athletes.get(position)).getNome().trim() + " " + ((Atleta)athletes.get(position)).getCognome().trim());
        String nascita = ((Atleta)athletes.get(position)).getNascita();
        // Turns the stored year-month-day birth date into day/month/year; if parsing throws
        // (unparsable text or null), the exception is swallowed and the original value is shown
        // unchanged.
        try {
            DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ITALY);
            DateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY);
            Date date = originalFormat.parse(nascita);
            nascita = targetFormat.format(date);
        } catch (Exception e) {

        }
        String descrizione = nascita + " - " + ((Atleta)athletes.get(position)).getLuogo() + "\n";
        // Only the exact value "S" (validated) adds nothing. Any other flag value adds the
        // "Non validato" line.
        descrizione += ((Atleta)athletes.get(position)).getFlg_validazione().equals("S") ? "" :  "Non validato\n";
        String scadenza = a.getScadenza();
        // Same reformatting for the certificate expiry; a null value makes parse throw, so it
        // stays null and is normalised just below.
        try {
            DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ITALY);
            DateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY);
            Date date = originalFormat.parse(scadenza);
            scadenza = targetFormat.format(date);
        } catch (Exception e) {

        }
        // Both a real null and the literal text "null" count as a missing certificate.
        if (scadenza == null || scadenza.equals("null"))
            scadenza = "";

        Date now = new Date();
        // The expiry check below compares yyyy-MM-dd strings, whose zero-padded fields make text
        // order equal to date order; it uses the raw value from the item, not the reformatted one.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        SpannableString spannableString;
        // Each highlighted span covers the status word plus one space on each side, counted from
        // the end: MANCANTE is 8 letters + 2 spaces = 10, SCADUTO 7 + 2 = 9, VALIDO 6 + 2 = 8.
        // Changing a label means changing its offset too.
        if (scadenza.equals("")) {
            descrizione += "Cert.medico  MANCANTE ";
            spannableString = new SpannableString(descrizione);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.white)), spannableString.length() - 10, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new BackgroundColorSpan(ContextCompat.getColor(activity, R.color.red)), spannableString.length() - 10, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        else if (a.getScadenza().compareTo(sdf.format(now)) < 0) {
            descrizione += "Cert.medico  SCADUTO ";
            spannableString = new SpannableString(descrizione);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.white)), spannableString.length() - 9, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new BackgroundColorSpan(ContextCompat.getColor(activity, R.color.red)), spannableString.length() - 9, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        else {
            descrizione += "Cert.medico  VALIDO ";
            spannableString = new SpannableString(descrizione);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.white)), spannableString.length() - 8, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new BackgroundColorSpan(ContextCompat.getColor(activity, R.color.green2)), spannableString.length() - 8, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        holder.descriptionView.setText(spannableString);

        // Replaced on every bind, so a recycled holder never keeps the previous row's listener.
        holder.setListener(new AtletaClickListener() {
            @Override
            public void onItemClick(View v, int pos, boolean isLongClick) {
                v.startAnimation(clickAnimation);
                Atleta atleta = (Atleta)athletes.get(pos);
                final Intent intent = new Intent(activity, ProfiloActivity.class);
                // Extras are keyed by the package name; this adapter always sends tipo "A", and
                // the athlete travels wrapped by Parceler.
                intent.putExtra(activity.getPackageName() + ".tipo", "A");
                intent.putExtra(activity.getPackageName() + ".atleta", org.parceler.Parcels.wrap(atleta));
                activity.startActivity(intent);
            }
        });

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bind((AtletaViewHolder) holder, position);

    }

    @Override
    public int getItemCount() {
        return athletes.size();
    }

    public static class AtletaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView nameView;
        public TextView descriptionView;
        private AtletaClickListener listener;

        public AtletaViewHolder(View v) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.nome);
            descriptionView = (TextView) v.findViewById(R.id.descrizione);
            v.setOnClickListener(this);
        }


        public void setListener(AtletaClickListener listener) {
            this.listener = listener;
        }

        /**
         * Depends on bind having set the listener; the position passed on is the holder's position
         * at the moment of the click.
         */
        @Override
        public void onClick(View v) {
            listener.onItemClick(v, getPosition(), false);
        }
    }

    public interface AtletaClickListener {
        public void onItemClick(View view, int position, boolean isLongClick);
    }


}
