/*
 * Lists entries of one of two kinds, chosen by the tipo passed to the constructor: "N" rows are
 * titled with the nominativo and "B" rows with the titolo. For both kinds bind builds an Italian
 * date range from the start and end dates and adds a status line for "B" entries. It also installs
 * a click listener that asks WsGeSoSport to load the tapped entry by id, as news for "N" or
 * through loadBacheca for "B". Any other tipo leaves the title and date line untouched, and a
 * click then only plays the fade animation.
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

import com.facebook.drawee.view.SimpleDraweeView;

import it.het.gesosport.core.WsGeSoSport;
import it.het.gesosport.item.DettaglioScheda;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import com.facebook.drawee.drawable.ScalingUtils;

public class SchedaAdapter extends RecyclerView.Adapter {
    ArrayList schede;
    Activity activity;
    private AlphaAnimation clickAnimation = new AlphaAnimation(1.0f, 0.5f);
    /**
     * Fixed for the adapter's life; every branch in bind and in the click handler reads it.
     */
    String tipo;

    public SchedaAdapter(ArrayList feeds, String tipo, Activity activity) {
        this.schede = feeds;
        this.activity = activity;
        this.tipo = tipo;
    }

    @Override
    public @NonNull
    SchedaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.scheda_item, parent, false
        );

        return new SchedaViewHolder(view);
    }

    public void bind(final SchedaAdapter.SchedaViewHolder holder, final int position) {

        if (tipo.equals("N"))
            holder.titleView.setText(((DettaglioScheda)schede.get(position)).getNominativo().trim());
        else if (tipo.equals("B"))
            holder.titleView.setText(((DettaglioScheda)schede.get(position)).getTitolo().trim());
        // Sets only the scaling; no image URI is set in this adapter.
        holder.iconView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);

        if (tipo.equals("N") || tipo.equals("B")) {
            String periodo = "";
            try {
                DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ITALY);
                DateFormat targetFormat = new SimpleDateFormat("d MMMM yyyy", Locale.ITALY);
                // Equal start and end give "il" plus one date, otherwise "dal ... al ...", both in
                // the d MMMM yyyy pattern with Italian month names. A missing or unparsable date
                // throws inside the try and leaves periodo empty, since it is assigned only after
                // all parsing succeeds.
                if (((DettaglioScheda)schede.get(position)).getDatainizio().equals(((DettaglioScheda)schede.get(position)).getDatafine())) {
                    Date date = originalFormat.parse(((DettaglioScheda)schede.get(position)).getDatainizio());
                    periodo = "il " + targetFormat.format(date);
                }
                else {
                    Date date1 = originalFormat.parse(((DettaglioScheda) schede.get(position)).getDatainizio());
                    Date date2 = originalFormat.parse(((DettaglioScheda) schede.get(position)).getDatafine());
                    periodo = "dal " + targetFormat.format(date1) + " al " + targetFormat.format(date2);
                }

            } catch (Exception e) {

            }
            if (tipo.equals("B")) {
                DettaglioScheda a = ((DettaglioScheda)schede.get(position));
                // Flag "A" appends "Annullato" and "I" appends "Da confermare"; null or any other
                // flag adds nothing.
                if (a.getFlagsta() != null && a.getFlagsta().equals("A"))
                    periodo += "\nAnnullato";
                else if (a.getFlagsta() != null && a.getFlagsta().equals("I"))
                    periodo += "\nDa confermare";
            }

            holder.addressView.setText(periodo);
            // Made visible only for these two kinds; with any other tipo the view keeps the
            // visibility set in the layout.
            holder.addressView.setVisibility(View.VISIBLE);
        }
        holder.setListener(new SchedaClickListener() {
            @Override
            public void onItemClick(View v, int pos, boolean isLongClick) {
                v.startAnimation(clickAnimation);
                // Looks up the entry again at the clicked position and passes its id on; the
                // choice of loader again follows tipo.
                DettaglioScheda a = (DettaglioScheda)schede.get(pos);
                if (tipo.equals("B"))
                    WsGeSoSport.loadBacheca(a.getId(), activity, false);
                else if (tipo.equals("N"))
                    WsGeSoSport.loadNews(a.getId(), activity, false);
            }
        });

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bind((SchedaAdapter.SchedaViewHolder) holder, position);

    }

    @Override
    public int getItemCount() {
        return schede.size();
    }

    public static class SchedaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView titleView;
        public TextView addressView;
        public SimpleDraweeView iconView;
        private SchedaClickListener listener;

        public SchedaViewHolder(View v) {
            super(v);
            titleView = (TextView) v.findViewById(R.id.scheda);
            addressView = (TextView) v.findViewById(R.id.indirizzo);
            iconView = (SimpleDraweeView) v.findViewById(R.id.icon);

            v.setOnClickListener(this);
        }


        public void setListener(SchedaClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(v, getPosition(), false);
        }
    }

    public interface SchedaClickListener {
        public void onItemClick(View view, int position, boolean isLongClick);
    }
}
