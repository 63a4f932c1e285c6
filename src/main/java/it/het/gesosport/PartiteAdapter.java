/*
 * Binds Partita items to match cards showing matchday, championship, the score split into two
 * numbers, team names and logos ordered by tipologia, the reformatted date and app notes. Future
 * matches with a call-up id, viewed while the PartiteActivity has an atleta, show a refuse button
 * that opens EditValueDialog. A row tap fades the row and hands the match to
 * WsGeSoSport.loadPartita. The activity is cast to PartiteActivity only for the future-match
 * check.
 */
package it.het.gesosport;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import app.dialog.EditValueDialog;

import it.het.gesosport.core.WsGeSoSport;
import it.het.gesosport.item.Partita;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.parceler.Parcels;

public class PartiteAdapter extends RecyclerView.Adapter {

    /**
     * Elements are cast to Partita; the list is stored as given, so later changes by the caller
     * are seen at the next bind or click.
     */
    ArrayList          items;
    Activity           activity;

    /**
     * One fade animation, from full to half opacity, shared by all rows and started on the tapped
     * row.
     */
    private AlphaAnimation fadeAnimation = new AlphaAnimation(1.0f, 0.5f);

    public PartiteAdapter(ArrayList items, Activity activity) {
        this.items      = items;
        this.activity   = activity;
    }

    public static class PartitaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView                 giornata;
        public TextView                 campionato;
        public TextView                 squadra1;
        public TextView                 squadra2;
        public TextView                 risultatoSquadra1;
        public TextView                 risultatoSquadra2;
        public TextView                 orario;
        public TextView                 data;
        public TextView                 noteApp;
        public SimpleDraweeView         logo1;
        public SimpleDraweeView         logo2;
        public Button                   rifiutaButton;

        /**
         * Set on every bind; onClick dereferences it, so a row must be bound before it can be
         * tapped.
         */
        private PartitaClickListener listener;

        public PartitaViewHolder(View v) {
            super(v);

            noteApp            = (TextView) v.findViewById(R.id.noteapp);
            rifiutaButton      = (Button) v.findViewById(R.id.buttonRifiutaConvocazione);
            risultatoSquadra1  = (TextView) v.findViewById(R.id.risultato1);
            risultatoSquadra2  = (TextView) v.findViewById(R.id.risultato2);
            giornata           = (TextView) v.findViewById(R.id.giornata);
            campionato         = (TextView) v.findViewById(R.id.campionato);
            squadra1           = (TextView) v.findViewById(R.id.squadra1);
            squadra2           = (TextView) v.findViewById(R.id.squadra2);
            data               = (TextView) v.findViewById(R.id.data);
            orario             = (TextView) v.findViewById(R.id.orario);
            logo1              = (SimpleDraweeView) v.findViewById(R.id.logo1);
            logo2              = (SimpleDraweeView) v.findViewById(R.id.logo2);

            v.setOnClickListener(this);
        }

        public void setListener(PartitaClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            // Uses the holder's position at click time, so the listener fetches the current item;
            // the long-click flag is always false.
            listener.onItemClick(view, this.getPosition(), false);
        }
    }

    public static interface PartitaClickListener {
        void onItemClick(View view, int position, boolean isLongClick);
    }

    public void bindViewHolder(PartitaViewHolder holder, int position) {
        Partita partita = (Partita) items.get(position);

        holder.giornata.setText("Giornata " + partita.getNumerogiornata());
        holder.campionato.setText(partita.getCampionato());
        String risultato  = partita.getRisultato();
        String risultato1 = "";
        String risultato2 = "";

        // Splits on "-", e.g. "3 - 1" gives "3" and "1", and any extra parts are ignored. With no
        // dash, the first score gets the whole trimmed string and the second stays empty. A null
        // result leaves both empty, because the exception is swallowed.
        try {
            String[] results = risultato.split("-");

            risultato1 = results[0].trim();
            risultato2 = results[1].trim();
        } catch (Exception e) {}

        holder.risultatoSquadra1.setText(risultato1);
        holder.risultatoSquadra2.setText(risultato2);

        // For tipologia "I", squadra1's name and logo go on the left. For every other value both
        // the names and the logos swap sides, so each logo stays next to its team.
        if (partita.getTipologia().equals("I")) {
            holder.squadra1.setText(partita.getDescrizionesocieta_squadra1());
            holder.squadra2.setText(partita.getDescrizionesocieta_squadra2());

            // The logo URL is the service namespace plus a fixed REST path ending in the team id.
            holder.logo1.setImageURI(Uri.parse(WsGeSoSport.getNamespace(activity) + String.format("rest/app/partite/logo/id_squadra/%s", partita.getId_societa(), WsGeSoSport.getIdSocietaFixed(activity))));
            holder.logo2.setImageURI(Uri.parse(WsGeSoSport.getNamespace(activity) + String.format("rest/app/partite/logo/id_squadra/%s", partita.getId_avversario(), WsGeSoSport.getIdSocietaFixed(activity))));

            // Scales each logo to fit inside its view without cropping.
            holder.logo1.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            holder.logo2.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        } else {
            holder.squadra1.setText(partita.getDescrizionesocieta_squadra2());
            holder.squadra2.setText(partita.getDescrizionesocieta_squadra1());

            holder.logo1.setImageURI(Uri.parse(WsGeSoSport.getNamespace(activity) + String.format("rest/app/partite/logo/id_squadra/%s", partita.getId_avversario(), WsGeSoSport.getIdSocietaFixed(activity))));
            holder.logo2.setImageURI(Uri.parse(WsGeSoSport.getNamespace(activity) + String.format("rest/app/partite/logo/id_squadra/%s", partita.getId_societa(), WsGeSoSport.getIdSocietaFixed(activity))));

            holder.logo1.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            holder.logo2.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        }

        holder.orario.setText(partita.getOrario());

        // Assumes the date starts with a ten-character yyyy-MM-dd value; a shorter string throws
        // here, outside any try.
        String date = partita.getData().substring(0, 10);
        String formattedDate;

        // If parsing fails, the raw ten characters are shown instead of dd/MM/yyyy.
        try {
            //yyyy-MM-dd
            DateFormat oldDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ITALY);
            DateFormat newDate = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY);

            formattedDate = newDate.format(oldDate.parse(date));
        } catch (Exception e) {
            formattedDate = date;
        }

        holder.data.setText(formattedDate);

        String noteApp = "";

        // A null note becomes "", which also clears text left by a recycled row.
        if (partita.getNoteapp() != null) {
            noteApp = partita.getNoteapp();
        }

        holder.noteApp.setText(noteApp);

        // Today's date is formatted the same way as the match date, so plain string comparison
        // orders them correctly, because both are zero-padded and fixed-width.
        SimpleDateFormat dm = new SimpleDateFormat("yyyy-MM-dd");
        String nowDate = dm.format(new Date());

        // The comparison is strictly greater, so a match dated today gives 0 and hides the button;
        // only later dates qualify.
        if (date.compareTo(nowDate) > 0) {
            // The button needs a call-up id and an atleta on the activity; every failing branch
            // hides it, so a recycled row cannot keep a visible button.
            if (partita.getId_convocazioneatleta() != null) {
                if (((PartiteActivity)activity).atleta != null) {
                    holder.rifiutaButton.setVisibility(View.VISIBLE);
                    // The listener is only replaced when the button is shown. It captures the
                    // bind-time Partita, not the click-time position.
                    holder.rifiutaButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EditValueDialog dialog = new EditValueDialog();

                            Bundle b = new Bundle();
                            // The dialog receives the action key "note_rifiuto_convocazione", an
                            // empty starting value, its title and the wrapped match, under
                            // package-name-prefixed keys.
                            b.putString(activity.getPackageName() + ".item", "note_rifiuto_convocazione");
                            b.putString(activity.getPackageName() + ".value", "");
                            b.putString(activity.getPackageName() + ".title", "Inserisci le note del rifiuto convocazione:");
                            b.putParcelable(activity.getPackageName() + ".object1", Parcels.wrap(partita));
                            dialog.setArguments(b);
                            dialog.show(activity.getFragmentManager(), "EditDialog");
                        }
                    });
                } else {
                    holder.rifiutaButton.setVisibility(View.GONE);
                }
            } else {
                holder.rifiutaButton.setVisibility(View.GONE);
            }
        } else {
            holder.rifiutaButton.setVisibility(View.GONE);
        }

        // A row tap re-reads the item at the click-time position and passes false to loadPartita.
        holder.setListener(new PartiteAdapter.PartitaClickListener() {
            @Override
            public void onItemClick(View view, int position, boolean isLongClick) {
                view.startAnimation(getFadeAnimation());

                Partita p = (Partita) items.get(position);

                WsGeSoSport.loadPartita(p, activity, false);
            }
        });
    }

    @NonNull
    @Override
    public PartitaViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without attaching; RecyclerView adds the view to the parent itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.partita_item, viewGroup, false);
        return new PartitaViewHolder(view);
    }

    public AlphaAnimation getFadeAnimation() {
        return fadeAnimation;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only returns PartitaViewHolder instances.
        this.bindViewHolder((PartiteAdapter.PartitaViewHolder)viewHolder, position);
    }
}
