/*
 * Renders a lineup list that mixes TestataConvocazione header rows and Convocazione player rows in
 * a single row layout. The row type is chosen by instanceof at bind time. Headers show "N.", the
 * team name and "Anno" in bold white on the accent colour. Players show shirt number, surname plus
 * name and a two-digit birth year in italic grey on white. Rows have no click handling, and items
 * of any other type leave the recycled row's previous content in place.
 */
package it.het.gesosport;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import it.het.gesosport.item.Convocazione;
import it.het.gesosport.item.TestataConvocazione;

import java.util.ArrayList;

public class FormazioneAdapter extends RecyclerView.Adapter {

    /**
     * Holds both header and player objects in display order; each element's class decides how its
     * row is drawn.
     */
    ArrayList          items;
    Activity           activity;

    public FormazioneAdapter(ArrayList items, Activity activity) {
        this.items  = items;
        this.activity = activity;
    }

    public static class FormazioneViewHolder extends RecyclerView.ViewHolder {
        public TextView          numeroMaglia;
        public TextView          squadra;
        public TextView          anno;
        public LinearLayout      row;

        public FormazioneViewHolder(View v) {
            super(v);

            numeroMaglia = (TextView) v.findViewById(R.id.maglia);
            squadra      = (TextView) v.findViewById(R.id.squadra_atleta);
            anno         = (TextView) v.findViewById(R.id.anno);
            row          = (LinearLayout) v.findViewById(R.id.ll);
        }
    }

    public void bindViewHolder(FormazioneViewHolder holder, int position) {

        // Both branches set text, style, colour and background, because one layout serves both row
        // types and holders move between them when recycled.
        if (items.get(position) instanceof TestataConvocazione) {
            holder.numeroMaglia.setText("N.");
            holder.squadra.setText(((TestataConvocazione) items.get(position)).getSquadra());
            holder.anno.setText("Anno");
            holder.numeroMaglia.setTypeface(holder.numeroMaglia.getTypeface(), Typeface.BOLD);
            // The squadra and anno calls take numeroMaglia's typeface as their base, so all three
            // columns share its font family with the chosen style.
            holder.squadra.setTypeface(holder.numeroMaglia.getTypeface(), Typeface.BOLD);
            holder.anno.setTypeface(holder.numeroMaglia.getTypeface(), Typeface.BOLD);
            holder.numeroMaglia.setTextColor(ContextCompat.getColor(activity, R.color.white));
            holder.squadra.setTextColor(ContextCompat.getColor(activity, R.color.white));
            holder.anno.setTextColor(ContextCompat.getColor(activity, R.color.white));
            holder.row.setBackgroundResource(R.color.colorAccent);
        } else if (items.get(position) instanceof Convocazione) {
            Convocazione c = (Convocazione) items.get(position);

            holder.numeroMaglia.setText(c.getNumeromaglia());
            // The trim drops the joining space when one part is empty, e.g. an empty first name
            // leaves no trailing space.
            holder.squadra.setText((c.getCognome() + " " + c.getNome()).trim());

            String anno = c.getAnnonascita();
            String anno2 = "";

            // Keeps the last two characters, e.g. "2005" becomes "05"; strings of two characters
            // or fewer, such as "7", are shown unchanged.
            if (anno.length() > 2) {
                anno2 = anno.substring(c.getAnnonascita().length() - 2, c.getAnnonascita().length());
            } else {
                anno2 = anno;
            }

            holder.anno.setText(anno2);
            holder.numeroMaglia.setTypeface(holder.numeroMaglia.getTypeface(), Typeface.ITALIC);
            holder.squadra.setTypeface(holder.numeroMaglia.getTypeface(), Typeface.ITALIC);
            holder.anno.setTypeface(holder.numeroMaglia.getTypeface(), Typeface.ITALIC);
            holder.numeroMaglia.setTextColor(ContextCompat.getColor(activity, R.color.greyText));
            holder.squadra.setTextColor(ContextCompat.getColor(activity, R.color.greyText));
            holder.anno.setTextColor(ContextCompat.getColor(activity, R.color.greyText));
            // Resets the white background, so a holder previously used for a header does not keep
            // the accent colour.
            holder.row.setBackgroundResource(R.color.white);
        }
    }

    @NonNull
    @Override
    public FormazioneViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.formazione_item, viewGroup, false);
        return new FormazioneViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Every holder comes from onCreateViewHolder, so the cast cannot fail within this adapter.
        this.bindViewHolder((FormazioneViewHolder)viewHolder, position);
    }
}
