/*
 * Shows one questionnaire from the launching intent, either as a form to fill in
 * (QuestionarioDomande) or as a read-only set of earlier answers (QuestionarioRisposte), in a
 * RecyclerView backed by QuestionarioAdapter. onCreate unwraps the questionnaire, athlete, group
 * and type. It seeds the parallel voti and risposte lists with one default entry per item, then
 * calls populateView. The lists are public, and the adapter is handed this activity. Tapping send
 * either calls inviaQuestionario directly or, for an incomplete form, asks first and continues in
 * onConfirmResult. voti and risposte survive recreation through the save/restore pair, which then
 * rebuilds the view.
 */
package it.het.gesosport;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.AlertDialogFragment;
import app.dialog.ConfirmDialog;
import it.het.gesosport.core.WsGeSoSport;
import it.het.gesosport.item.Atleta;
import it.het.gesosport.item.GruppoCentroEstivo;
import it.het.gesosport.item.QuestionarioDomande;
import it.het.gesosport.item.QuestionarioRisposte;
import it.het.gesosport.item.QuestionarioRisposteDettaglio;

import org.parceler.Parcels;

import java.util.ArrayList;

public class QuestionarioActivity extends LoginActivity {
    TextView emptyView;

    RecyclerView recyclerView;
    /**
     * One Float vote per question in question order, each starting at 0. risposte holds the
     * matching text answers, each starting as "". Index i in both lists must line up with item i
     * of the questions list, which the completeness check and inviaQuestionario rely on.
     */
    public ArrayList voti = new ArrayList();
    public ArrayList risposte = new ArrayList();
    /**
     * Kept as Object because the same extra can carry either questionnaire type. Any other value,
     * including null, gives zero items and leaves emptyView showing.
     */
    Object questionario;
    Atleta atleta;
    GruppoCentroEstivo gruppo;
    String tipo;
    /**
     * Elapsed-realtime milliseconds of the last send tap that was accepted. It is only updated
     * when a tap passes the one-second check.
     */
    long lastClickTime = 0;

    /**
     * Precondition: questionario is a QuestionarioDomande and gruppo and atleta were supplied,
     * because the cast and getters here assume them. It is reached only from the send button,
     * which populateView wires in that mode. Each question i becomes one detail entry that pairs
     * risposte[i] and voti[i] with the question's id, type, text and ordering.
     */
    public void inviaQuestionario() {


        QuestionarioRisposte qR = new QuestionarioRisposte();

        QuestionarioDomande qD = (QuestionarioDomande) questionario;
        qR.setId_questionariodomande(qD.getId());
        qR.setId_corso(gruppo.getId_corso());
        qR.setTipo(tipo);
        qR.setTitolo(qD.getTitolo());
        // The detail list starts empty and gets exactly one entry per question, in the same order
        // as the questions.
        qR.setQuestionariorispostedettaglio(new ArrayList());


        for (int i = 0; i < qD.getQuestionariodomande().size(); i++) {
            QuestionarioRisposteDettaglio qRD = new QuestionarioRisposteDettaglio();
            qRD.setRisposta((String) risposte.get(i));
            // The Float vote becomes text by string concatenation, so a vote of 3 is sent as "3.0"
            // and an untouched vote as "0.0".
            qRD.setVoto(voti.get(i) + "");
            qRD.setDomanda(qD.getQuestionariodomande().get(i).getDomanda());
            qRD.setId_tipodomanda(qD.getQuestionariodomande().get(i).getId_tipodomanda());
            qRD.setId_questionariodomande(qD.getQuestionariodomande().get(i).getId());
            qRD.setOrdinamento(qD.getQuestionariodomande().get(i).getOrdinamento());
            qR.getQuestionariorispostedettaglio().add(qRD);
        }

        WsGeSoSport.sendQuestionarioRisposte(atleta.getId(), qR, this);
    }

    public void showSuccessDialog() {
        // Create and show the dialog.
        AlertDialogFragment newFragment = AlertDialogFragment.newInstanceFinish("Avviso", "Questionario inviato con successo!", true, R.drawable.ok);
        newFragment.show(getFragmentManager(), "dialog");

    }

    /**
     * Sets the title and send button for the current mode, using the votes and answers already
     * filled by onCreate or restored. It then shows the list, or emptyView when there are no items
     * or the type is neither mode.
     */
    public void populateView() {

        if (questionario instanceof QuestionarioDomande) {
            TextView t = (TextView) findViewById(R.id.titolo);

            t.setText(((QuestionarioDomande) questionario).getTitolo());
            Button b = (Button) findViewById(R.id.buttonInvia);
            b.setVisibility(View.VISIBLE);
            // Each call to populateView sets a new listener that replaces the old one. Rebuilding
            // the view after a restore therefore does not stack handlers.
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Ignore repeated taps within one second
                    long currentTime = SystemClock.elapsedRealtime();
                    if (currentTime - lastClickTime < 1000) {
                        return;
                    }
                    // Taps at 0, 600 and 1200 ms: the one at 600 is dropped, and the one at 1200
                    // is accepted because 1200 − 0 ≥ 1000.
                    lastClickTime = SystemClock.elapsedRealtime();

                    boolean completo = true;
                    for (int i = 0; i < ((QuestionarioDomande) questionario).getQuestionariodomande().size(); i++) {
                        // A question counts as missing only when its text is empty and its vote is
                        // 0, so either a vote or a text answer is enough. The Float cast depends
                        // on voti holding Floats, as onCreate seeds it. The loop stops at the
                        // first gap.
                        if (risposte.get(i).equals("") && (Float) voti.get(i) == 0) {
                            completo = false;
                            break;
                        }
                    }

                    if (!completo) {
                        ConfirmDialog d = new ConfirmDialog();
                        Bundle b = new Bundle();
                        b.putString(getPackageName() + ".message", "Confermi l'invio del questionario anche se non completato?");
                        // The ".item" tag lets onConfirmResult tell this confirmation apart from
                        // others that reach the same callback.
                        b.putString(getPackageName() + ".item", "questionario");

                        d.setArguments(b);
                        d.show(getFragmentManager(), "ConfirmDialog");

                    } else {
                        inviaQuestionario();
                    }

                }
            });
        } else if (questionario instanceof QuestionarioRisposte) {
            TextView t = (TextView) findViewById(R.id.titolo);
            t.setText(((QuestionarioRisposte) questionario).getTitolo());
            Button b = (Button) findViewById(R.id.buttonInvia);
            // In answers mode the title comes from the saved answers and the send button is
            // hidden, so a past submission cannot be sent again.
            b.setVisibility(View.GONE);
        }

        if (questionario instanceof QuestionarioDomande && ((QuestionarioDomande) questionario).getQuestionariodomande().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(new QuestionarioAdapter(((QuestionarioDomande) questionario).getQuestionariodomande(), this));

        } else if (questionario instanceof QuestionarioRisposte && ((QuestionarioRisposte) questionario).getQuestionariorispostedettaglio().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(new QuestionarioAdapter(((QuestionarioRisposte) questionario).getQuestionariorispostedettaglio(), this));
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onConfirmResult(Bundle b) {
        super.onConfirmResult(b);
        String item = b.getString(getPackageName() + ".item");
        String selected = b.getString(getPackageName() + ".selected");

        if (item.equals("questionario") && selected.equals("OK")) {
            inviaQuestionario();
        }
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_questionario);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);

        Bundle c = getIntent().getExtras();

        questionario = Parcels.unwrap(c.getParcelable(getPackageName() + ".questionario"));
        atleta = (Atleta) Parcels.unwrap(c.getParcelable(getPackageName() + ".atleta"));
        gruppo = (GruppoCentroEstivo) Parcels.unwrap(c.getParcelable(getPackageName() + ".gruppoCentroEstivo"));
        tipo = c.getString(getPackageName() + ".tipo");
        toolbar.setTitle("Questionario");


        emptyView = (TextView) findViewById(R.id.emptyView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        int l = 0;

        // l stays 0 when questionario is neither type, which leaves both lists empty.
        if (questionario instanceof QuestionarioDomande) {
            l = ((QuestionarioDomande) questionario).getQuestionariodomande().size();
        } else if (questionario instanceof QuestionarioRisposte) {
            l = ((QuestionarioRisposte) questionario).getQuestionariorispostedettaglio().size();
        }

        // Defaults of Float 0 and "" mark items the user has not touched. For example, five
        // questions give five 0.0 votes and five "" answers.
        for (int i = 0; i < l; i++) {
            voti.add(new Float(0));
            risposte.add("");
        }

        populateView();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_login, menu);


        MenuItem loginItem = menu.findItem(R.id.action_login);
        // Login shows only when logged out and logout only when logged in. onResume invalidates
        // the menu, so these follow login changes made elsewhere.
        loginItem.setVisible(!isLoggedIn());
        loginItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showLoginDialog();
                return true;
            }
        });


        MenuItem logoutItem = menu.findItem(R.id.action_logout);
        logoutItem.setVisible(isLoggedIn());
        logoutItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showLogoutDialog();
                return true;
            }
        });

        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Only the user's input is saved here. The questionnaire and the other extras are read
        // again from the intent by onCreate, which runs before the restore.
        savedInstanceState.putParcelable(getPackageName() + ".listaVotiCelle", Parcels.wrap(voti));
        savedInstanceState.putParcelable(getPackageName() + ".listaRisposteCelle", Parcels.wrap(risposte));

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        voti = (ArrayList) Parcels.unwrap(savedInstanceState.getParcelable(getPackageName() + ".listaVotiCelle"));
        risposte = (ArrayList) Parcels.unwrap(savedInstanceState.getParcelable(getPackageName() + ".listaRisposteCelle"));
        // onCreate has already built the view with default values, so it is rebuilt after the
        // restored lists replace them.
        populateView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        super.onResume();
        invalidateOptionsMenu();
    }

}
