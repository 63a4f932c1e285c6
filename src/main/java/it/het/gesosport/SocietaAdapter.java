/*
 * Lists sports clubs in a RecyclerView so the user can pick one. Each row shows the club name and
 * a logo that Fresco's SimpleDraweeView loads from the item's logo value. A click fades the row
 * and hands the tapped SelezioneSocieta to the host SelezioneSocietaActivity through
 * selectSocieta, so the adapter works only inside that activity.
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

import it.het.gesosport.item.SelezioneSocieta;

import java.util.ArrayList;

import com.facebook.drawee.drawable.ScalingUtils;

public class SocietaAdapter extends RecyclerView.Adapter {
    ArrayList societies;
    Activity activity;
    private AlphaAnimation clickAnimation = new AlphaAnimation(1.0f, 0.5f);

    public SocietaAdapter(ArrayList feeds, Activity activity) {
        this.societies = feeds;
        this.activity = activity;
    }

    @Override
    public @NonNull
    SocietaAdapter.SocietaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.selezionesocieta_item, parent, false
        );

        return new SocietaAdapter.SocietaViewHolder(view);
    }

    public void bind(final SocietaAdapter.SocietaViewHolder holder, int position) {

        holder.nameView.setText(((SelezioneSocieta)societies.get(position)).getNome());
        // setImageURI takes the logo string as given and lets Fresco fetch it; FIT_CENTER on the
        // next line keeps the whole logo visible inside the view's bounds.
        holder.logoView.setImageURI(((SelezioneSocieta)societies.get(position)).getLogo());
        holder.logoView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        holder.setListener(new SocietaClickListener() {
            @Override
            public void onItemClick(View v, int pos, boolean isLongClick) {
                v.startAnimation(clickAnimation);
                // The club is looked up again at the position current when clicked; the cast means
                // any other host activity throws ClassCastException.
                SelezioneSocieta s = ((SelezioneSocieta)societies.get(pos));
                ((SelezioneSocietaActivity)activity).selectSocieta(s);
            }
        });

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bind((SocietaAdapter.SocietaViewHolder) holder, position);

    }

    @Override
    public int getItemCount() {
        return societies.size();
    }

    public static class SocietaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView nameView;
        public SimpleDraweeView logoView;
        private SocietaClickListener listener;

        public SocietaViewHolder(View v) {
            super(v);
            // The club name goes into the view whose id is descrizione in selezionesocieta_item.
            nameView = (TextView) v.findViewById(R.id.descrizione);
            logoView = (SimpleDraweeView) v.findViewById(R.id.icon);

            v.setOnClickListener(this);
        }


        public void setListener(SocietaClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // Relies on bind having installed the listener before the first click.
            listener.onItemClick(v, getPosition(), false);
        }
    }

    public interface SocietaClickListener {
        public void onItemClick(View view, int position, boolean isLongClick);
    }

}
