/*
 * Lists courses in a RecyclerView. Each row shows the course description as its title and, below
 * it, the category description followed by a line naming the course's trainers. bind fills the row
 * and installs a click listener that asks WsGeSoSport to load the matches for that course. The
 * holder sends its view clicks to whichever listener bind set last.
 */
package it.het.gesosport;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.het.gesosport.core.WsGeSoSport;
import it.het.gesosport.item.Corso;

import java.util.ArrayList;

public class CorsoAdapter extends RecyclerView.Adapter {
    ArrayList courses;
    Activity activity;
    private AlphaAnimation clickAnimation = new AlphaAnimation(1.0f, 0.5f);

    public CorsoAdapter(ArrayList courses, Activity activity) {
        this.courses = courses;
        this.activity = activity;
    }

    @NonNull
    @Override
    public CorsoAdapter.CorsoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.corso_item, parent, false
        );

        return new CorsoAdapter.CorsoViewHolder(view);
    }

    public void bind(final CorsoAdapter.CorsoViewHolder holder, int position) {

        Corso c = (Corso)courses.get(position);
        holder.nameView.setText(c.getDescrizione());

        String descrizione = c.getDescrizionecategoria();

        // Non-empty trainer names from the three slots are joined with " - " while conta counts
        // them, so the label can agree in number. Example: slots "", "X", "Y" give "X - Y" with
        // conta 2, producing "Allenatori: X - Y". One name gives "Allenatore:", and none adds no
        // line.
        String allenatori = "";
        int conta = 0;
        if (!c.getI1().equals("")) {
            allenatori += c.getI1();
            conta++;
        }
        if (!c.getI2().equals("")) {
            allenatori += (allenatori.equals("") ? "" : " - ") + c.getI2();
            conta++;
        }
        if (!c.getI3().equals("")) {
            allenatori += (allenatori.equals("") ? "" : " - ") + c.getI3();
            conta++;
        }
        if (conta == 1)
            descrizione += "\nAllenatore: " + allenatori;
        else if (conta > 1)
            descrizione += "\nAllenatori: " + allenatori;


        holder.descriptionView.setText(descrizione);

        holder.setListener(new CorsoAdapter.CorsoClickListener() {
            @Override
            public void onItemClick(View v, int pos, boolean isLongClick) {
                v.startAnimation(clickAnimation);
                // Uses the Corso captured when this row was bound, not a fresh lookup at the
                // clicked position.
                WsGeSoSport.loadPartiteByCorso(c.getId(), null, null, activity, false);
            }
        });

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bind((CorsoAdapter.CorsoViewHolder) holder, position);

    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    public static class CorsoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameView;
        public TextView descriptionView;
        private CorsoAdapter.CorsoClickListener listener;

        public CorsoViewHolder(View v) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.nome);
            descriptionView = (TextView) v.findViewById(R.id.descrizione);
            v.setOnClickListener(this);
        }


        public void setListener(CorsoAdapter.CorsoClickListener listener) {
            this.listener = listener;
        }

        /**
         * Needs a listener already set by bind; the listener installed by this adapter ignores the
         * position argument.
         */
        @Override
        public void onClick(View v) {
            listener.onItemClick(v, getPosition(), false);
        }
    }

    public interface CorsoClickListener {
        public void onItemClick(View view, int position, boolean isLongClick);
    }
}
