/*
 * Shows questionnaire items in a RecyclerView in one of two modes, chosen per item by its class.
 * For a QuestionarioDomandeDettaglio the answer text and star rating are editable, and each user
 * change is written into QuestionarioActivity's risposte and voti lists at the same position.
 * Those lists also supply the values shown when the row is bound again. For a
 * QuestionarioRisposteDettaglio the stored answer and vote are shown in disabled views. The host
 * must be a QuestionarioActivity whose lists line up index by index with this adapter's items.
 */
package it.het.gesosport;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import it.het.gesosport.core.EditTextHelper;
import it.het.gesosport.item.QuestionarioDomandeDettaglio;
import it.het.gesosport.item.QuestionarioRisposteDettaglio;

import java.util.ArrayList;

public class QuestionarioAdapter extends RecyclerView.Adapter {
    ArrayList questions;
    Activity activity;

    public QuestionarioAdapter(ArrayList feeds, Activity activity) {
        this.questions = feeds;
        this.activity = activity;
    }

    @NonNull
    @Override
    public QuestionarioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.questionario_item, parent, false
        );

        return new QuestionarioViewHolder(view);
    }

    public void bind(final QuestionarioViewHolder holder, final int position) {

        // addTextChangedListener adds watchers rather than replacing them, so watchers from
        // earlier binds of this recycled EditText are cleared first; otherwise typing here could
        // also overwrite the answer stored for an earlier position.
        EditTextHelper.clearListeners(holder.answerView);
        if (questions.get(position) instanceof QuestionarioDomandeDettaglio) {
            QuestionarioDomandeDettaglio dettaglio = (QuestionarioDomandeDettaglio) questions.get(position);
            holder.questionView.setText(dettaglio.getDomanda());

            holder.ratingView.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar simpleRatingBar, float rating, boolean fromUser) {
                    // Only changes made by the user are saved, so the setRating call during bind
                    // does not write back into the list.
                    if (fromUser) {
                        ((QuestionarioActivity) activity).voti.set(position, simpleRatingBar.getRating());
                    }
                }
            });

            holder.answerView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // the tag is null while the text is being set programmatically
                    if (holder.answerView.getTag() != null) {
                        ((QuestionarioActivity) activity).risposte.set(position, holder.answerView.getText().toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // The tag brackets the restoring setText: null first so the watcher skips the restored
            // text, then "user" so later typing is saved. Moving setText outside this bracket
            // would make the watcher copy the restored value back into risposte.
            holder.answerView.setTag(null);
            holder.answerView.setText((String) ((QuestionarioActivity) activity).risposte.get(position));
            holder.answerView.setTag("user");

            // voti must hold Float values for this cast to succeed.
            holder.ratingView.setRating((Float) ((QuestionarioActivity) activity).voti.get(position));
        }
        else if (questions.get(position) instanceof QuestionarioRisposteDettaglio) {
            QuestionarioRisposteDettaglio dettaglio = (QuestionarioRisposteDettaglio) questions.get(position);
            holder.questionView.setText(dettaglio.getDomanda());
            holder.answerView.setText(dettaglio.getRisposta());
            // The stored vote is text; a non-numeric value makes parseFloat throw.
            holder.ratingView.setRating(Float.parseFloat(dettaglio.getVoto()));
            holder.answerView.setTextColor(ContextCompat.getColor(activity, R.color.black));
            // Both inputs are disabled so already submitted answers can only be read.
            holder.answerView.setEnabled(false);
            holder.ratingView.setEnabled(false);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bind((QuestionarioViewHolder) holder, position);

    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    public static class QuestionarioViewHolder extends RecyclerView.ViewHolder {
        public TextView questionView;
        public EditText answerView;
        public RatingBar ratingView;


        public QuestionarioViewHolder(View v) {
            super(v);
            questionView = (TextView) v.findViewById(R.id.domanda);
            answerView = (EditText) v.findViewById(R.id.risposta);
            ratingView = (RatingBar) v.findViewById(R.id.rank);
        }


    }


}
