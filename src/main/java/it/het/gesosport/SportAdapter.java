/*
 * Shows SelezioneSport entries as a name with an icon. Tapping a row fades it and passes that
 * sport's id to SelezioneSportActivity.selectSport, so the activity must be of that type. The
 * click listener is installed on every bind and looks the item up by the holder's position at
 * click time.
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

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import it.het.gesosport.item.SelezioneSport;

import java.util.ArrayList;

public class SportAdapter extends RecyclerView.Adapter {

    /**
     * Elements are cast to SelezioneSport; the list is kept by reference, not copied.
     */
    ArrayList          items;
    Activity           activity;

    /**
     * One half-fade animation shared by all rows and restarted on the tapped one.
     */
    private AlphaAnimation fadeAnimation = new AlphaAnimation(1.0f, 0.5f);

    public SportAdapter(ArrayList items, Activity activity) {
        this.items  = items;
        this.activity = activity;
    }

    public static class SportViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView                 nome;
        public SimpleDraweeView         icon;

        private SportClickListener listener;

        public SportViewHolder(View v) {
            super(v);

            nome    = (TextView) v.findViewById(R.id.descrizione);
            icon    = (SimpleDraweeView) v.findViewById(R.id.icon);

            v.setOnClickListener(this);
        }

        public void setListener(SportClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            // Forwards the current position; a holder must be bound first, because the listener is
            // only set in bindViewHolder.
            listener.onItemClick(view, this.getPosition(), false);
        }
    }

    public static interface SportClickListener {
        void onItemClick(View view, int position, boolean isLongClick);
    }

    public void bindViewHolder(SportViewHolder holder, int position) {
        holder.nome.setText(((SelezioneSport)items.get(position)).getNome());
        // The icon value is loaded by the drawee view and scaled to fit inside it without
        // cropping.
        holder.icon.setImageURI(((SelezioneSport)items.get(position)).getIcona());
        holder.icon.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);

        holder.setListener(new SportAdapter.SportClickListener() {
            @Override
            public void onItemClick(View view, int position, boolean isLongClick) {

                // The item is fetched at the click-time position, so the selected id matches what
                // the list holds when tapped.
                view.startAnimation(getFadeAnimation());

                SelezioneSport sport = (SelezioneSport) items.get(position);

                ((SelezioneSportActivity)activity).selectSport(sport.getId());
            }
        });

    }

    @NonNull
    @Override
    public SportViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false, because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.selezionesport_item, viewGroup, false);
        return new SportViewHolder(view);
    }

    public AlphaAnimation getFadeAnimation() {
        return fadeAnimation;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates SportViewHolder instances.
        this.bindViewHolder((SportViewHolder)viewHolder, position);
    }

}
