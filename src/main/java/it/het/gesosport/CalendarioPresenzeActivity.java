/*
 * Shows an athlete's attendance for a course group as a month grid and lets the user record or
 * cancel absences. onCreate unpacks the athlete, the group, the attendance list and the start
 * date. buildDays marks each day as a scheduled course day ("P") or not ("N") from the group's
 * date range, its weekday flags and its single-day setting. Month changes and refreshes call
 * WsGeSoSport.loadPresenze with a direction of -1, 1 or 0, the same values that onPresenzeLoaded
 * switches on to store the new list and then shift or reinitialise the grid. A tap opens a note
 * dialog or a confirm dialog whose arguments carry the date, the target state and the record id
 * back to onEditResult or onConfirmResult, which send the record.
 */
package it.het.gesosport;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.dialog.AlertDialogFragment;
import app.dialog.ConfirmDialog;
import app.dialog.EditValueDialog;
import it.het.gesosport.core.WsGeSoSport;
import it.het.gesosport.item.Atleta;
import it.het.gesosport.item.CalendarDayPresenza;
import it.het.gesosport.item.GruppoCentroEstivo;
import it.het.gesosport.item.Presenza;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.parceler.Parcels;

import org.apache.commons.lang3.StringUtils;

public class CalendarioPresenzeActivity extends LoginActivity implements EditValueDialog.EditListener{

    /**
     * Month being shown; set once in onCreate and moved only by changeMonth, so it keeps its value
     * across resumes.
     */
    Date currentDate;
    TextView titleView;
    GridView calendarGrid;
    ImageButton backButton;
    ImageButton nextButton;
    /**
     * Attendance records for the loaded range; onPresenzeLoaded replaces them before the grid is
     * rebuilt.
     */
    ArrayList presenze;
    Atleta atleta;
    GruppoCentroEstivo gce;
    String datini;

    private AlphaAnimation clickAnimation = new AlphaAnimation(1.0f, 0.5f);
    String monthTitle = "";
    ArrayList days = new ArrayList();

    /**
     * True until the first onResume has run initViews. onRestoreInstanceState sets it again, so
     * the next resume rebuilds the views instead of reloading.
     */
    boolean initPending = true;

    void initViews(){
        calendarGrid = (GridView) findViewById(R.id.gridView);
        backButton = (ImageButton) findViewById(R.id.back);
        nextButton = (ImageButton) findViewById(R.id.next);
        titleView = (TextView) findViewById(R.id.title2);
        // Builds the days for currentDate without shifting it.
        changeMonth(0);
        calendarGrid.setAdapter(new CalendarPresenzaAdapter(this, days));
        calendarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView adapterView, View view, int i, long l) {
                CalendarDayPresenza day = (CalendarDayPresenza) days.get(i);
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                // Only scheduled course days react; "N" days and header or padding cells are
                // ignored.
                if (day.getTipo().equals("P")){
                    // With no record, or a record not marked absent ("A"), an absence can be added
                    // for today or a later day. Past days do nothing, because yyyy-MM-dd strings
                    // compare in date order.
                    if (day.getPresenza() == null || !day.getPresenza().getFlgstato().equals("A")){
                        if (df.format(day.getDay()).compareTo(df.format(new Date())) >= 0){
                            //Inserimento
                            EditValueDialog dialog = new EditValueDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString(getPackageName() + ".item", "note");
                            bundle.putString(getPackageName() + ".value", "");
                            bundle.putString(getPackageName() + ".title", "Inserisci le note dell'assenza:");
                            String value1 = df.format(day.getDay());
                            // onEditResult reads object1 to object3 back as the day, the new state
                            // "A" and the record id, which stays null when the day has no record
                            // yet.
                            bundle.putParcelable(getPackageName() + ".object1", Parcels.wrap(value1));
                            String value2 = "A";
                            bundle.putParcelable(getPackageName() + ".object2", Parcels.wrap(value2));
                            String value3 = null;
                            if(day.getPresenza() != null){
                                value3 = day.getPresenza().getId();
                            }
                            bundle.putParcelable(getPackageName() + ".object3", Parcels.wrap(value3));
                            dialog.setArguments(bundle);
                            dialog.show(getFragmentManager(), "EditDialog");
                        }
                    }
                    else{
                        // For a day already marked absent: today's absence can't be removed, a
                        // future one needs confirmation, and a past one is left alone.
                        if (df.format(day.getDay()).equals(df.format(new Date()))) {
                            AlertDialogFragment.newInstanceFinish("Attenzione", "Impossibile eleminare l'assenza per la giornata di oggi!", false, R.drawable.attention).show(getFragmentManager(), "dialog");
                        }
                        else {
                            if (df.format(day.getDay()).compareTo(df.format(new Date())) > 0) {
                                SimpleDateFormat df2 = new SimpleDateFormat("dd/MM/yyyy");
                                ConfirmDialog fragment = new ConfirmDialog();
                                Bundle bundle = new Bundle();
                                String message = "Confermi di voler annullare l'assenza per il " + df2.format(day.getDay()) + "?";
                                bundle.putString(getPackageName() + ".message", message);
                                bundle.putString(getPackageName() + ".item", "presenza");
                                String value1 = df.format(day.getDay());
                                // The key here is ".object", not ".object1", which matches what
                                // onConfirmResult reads; state "P" marks the day present again.
                                bundle.putParcelable(getPackageName() + ".object", Parcels.wrap(value1));
                                String value2 = "P";
                                bundle.putParcelable(getPackageName() + ".object2", Parcels.wrap(value2));
                                String value3 = day.getPresenza().getId();
                                bundle.putParcelable(getPackageName() + ".object3", Parcels.wrap(value3));
                                fragment.setArguments(bundle);
                                fragment.show(getFragmentManager(), "ConfirmDialog");
                            }
                        }
                    }
                }
            }
        });


        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                v.startAnimation(clickAnimation);

                // Computes the whole previous month, from the first day to the last
                // (getActualMaximum gives 28 to 31), and requests its attendance. currentDate does
                // not move here; onPresenzeLoaded shifts it when it gets a negative diff.
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd",Locale.ITALY);
                Calendar calCurrent = Calendar.getInstance(Locale.ITALY);
                calCurrent.setTime(currentDate);
                calCurrent.add(Calendar.MONTH, -1);
                calCurrent.set(Calendar.DAY_OF_MONTH, 1);
                String datini = df.format(calCurrent.getTime());
                calCurrent.set(Calendar.DAY_OF_MONTH, calCurrent.getActualMaximum(Calendar.DAY_OF_MONTH));
                String datfin = df.format(calCurrent.getTime());
                WsGeSoSport.loadPresenze(atleta,gce,datini,datfin,-1,CalendarioPresenzeActivity.this,false);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                v.startAnimation(clickAnimation);

                    // Same range computation for the following month, with direction 1.
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd",Locale.ITALY);
                    Calendar calCurrent = Calendar.getInstance(Locale.ITALY);
                    calCurrent.setTime(currentDate);
                    calCurrent.add(Calendar.MONTH, 1);
                    calCurrent.set(Calendar.DAY_OF_MONTH, 1);
                    String datini = df.format(calCurrent.getTime());
                    calCurrent.set(Calendar.DAY_OF_MONTH, calCurrent.getActualMaximum(Calendar.DAY_OF_MONTH));
                    String datfin = df.format(calCurrent.getTime());
                    WsGeSoSport.loadPresenze(atleta, gce, datini, datfin, 1, CalendarioPresenzeActivity.this, false);
            }
        });


    }

    /**
     * Same layout as the match calendar: headers, leading blanks, one cell per day and trailing
     * blanks. Each day cell holds at most one attendance record and a type of "P" or "N".
     */
    public ArrayList buildDays(Date date) {
        ArrayList days = new ArrayList();
        Calendar calCurrent = Calendar.getInstance(Locale.ITALY);
        calCurrent.setTime(date);
        Calendar calTemp;
        for (int i = 2; i < 9; i++) {
            calTemp = Calendar.getInstance(Locale.ITALY);
            calTemp.set(Calendar.DAY_OF_WEEK, i % 7);
            String nameDay = calTemp.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.ITALY);
            days.add(new CalendarDayPresenza(nameDay.toLowerCase(Locale.ITALY)));
        }
        calCurrent.set(Calendar.DAY_OF_MONTH, 1);
        // (DAY_OF_WEEK + 5) % 7 blanks place day 1 under its weekday in a Monday-first grid; a
        // month starting on Saturday (7) gets 5.
        int y = (calCurrent.get(Calendar.DAY_OF_WEEK) + 7 - 2) % 7;
        for (int i = 0; i < y; i++) {
            days.add(new CalendarDayPresenza(""));
        }
        int nday = calCurrent.getActualMaximum(Calendar.DAY_OF_MONTH);
        DateFormat df;
        for (int i = 1; i <= nday; i++) {
            calCurrent.set(Calendar.DAY_OF_MONTH, i);
            df = new SimpleDateFormat("yyyy-MM-dd", Locale.ITALY);
            Presenza p = null;
            Boolean inCourse = false;
            // A day is in course only when both bounds exist and start <= day <= end by string
            // comparison, so the bounds must sort like yyyy-MM-dd.
            if (this.gce.getCorsidatainizio() != null && this.gce.getCorsidatafine() != null){
                if(gce.getCorsidatainizio().compareTo(df.format(calCurrent.getTime())) <= 0 && gce.getCorsidatafine().compareTo(df.format(calCurrent.getTime())) >= 0){
                    inCourse = true;
                }
            }
            if (inCourse) {
                // Only in-course days take a record; the first record whose date prefix matches is
                // used.
                for(Object o : this.presenze){
                    Presenza ps = (Presenza) o;
                    if (ps.getData().substring(0, 10).compareTo(df.format(calCurrent.getTime())) == 0) {
                        p = ps;
                        break;
                    }
                }
            }
            GruppoCentroEstivo gce = this.gce;
            // Maps Italian short weekday names to [display name, scheduled flag, field, changing
            // room]; the code below reads only the flag at index 1.
            HashMap hmap = new HashMap();
            hmap.put("lun", new String[] { "Lunedì", gce.getCorsiflglun(), gce.getCorsicampolun(), gce.getCorsispogliatoiolun() });
            hmap.put("mar", new String[] { "Martedì", gce.getCorsiflgmar(), gce.getCorsicampomar(), gce.getCorsispogliatoiomar() });
            hmap.put("mer", new String[] { "Mercoledì", gce.getCorsiflgmer(), gce.getCorsicampomer(), gce.getCorsispogliatoiomer() });
            hmap.put("gio", new String[] { "Giovedì", gce.getCorsiflggio(), gce.getCorsicampogio(), gce.getCorsispogliatoiogio() });
            hmap.put("ven", new String[] { "Venerdì", gce.getCorsiflgven(), gce.getCorsicampoven(), gce.getCorsispogliatoioven() });
            hmap.put("sab", new String[] { "Sabato", gce.getCorsiflgsab(), gce.getCorsicamposab(), gce.getCorsispogliatoiosab() });
            hmap.put("dom", new String[] { "Domenica", gce.getCorsiflgdom(), gce.getCorsicampodom(), gce.getCorsispogliatoiodom() });
            df = new SimpleDateFormat("EEE", Locale.ITALY);
            // If the formatted short name is not one of the seven keys, p0 is null and the day
            // stays "N".
            String[] p0 = (String[])hmap.get(df.format(calCurrent.getTime()).toLowerCase());
            // Two-letter uppercase code, for example "mer" becomes "ME", compared with the group's
            // single-day setting.
            String weekdayCode = df.format(calCurrent.getTime()).toUpperCase().substring(0,2);
            String sp = "N";
            // A day is "P" when it is in course and its weekday is flagged "S". If getUngg holds
            // something other than "NO", it must also equal the day's code, so "ME" keeps only
            // Wednesdays.
            if (p0 != null && inCourse && p0[1].equals("S")) {
              if (gce.getUngg() == null || gce.getUngg().equals("NO")) {
                sp = "P";
              } else {
                if (gce.getUngg().equals(weekdayCode)) {
                  sp = "P";
                }
              }
            }

            days.add(new CalendarDayPresenza(calCurrent.getTime(), p, sp));
          }


          // Pads the list to a multiple of 7. For 7 headers + 5 blanks + 30 days = 42, 41 % 7 = 6
          // and y = 1, so nothing is added.
          y = 7-((days.size()-1)%7);
          for (int i = 1; i < y; i++)
          {
            days.add(new CalendarDayPresenza(""));
          }
          return days;
    }

    /**
     * Shifts currentDate by d months, rebuilds the days from the current presenze, and writes the
     * capitalised month name and the year to the title.
     */
    public void changeMonth(int d){
        Calendar calCurrent = Calendar.getInstance(Locale.ITALY);
        calCurrent.setTime(currentDate);
        calCurrent.add(Calendar.MONTH, d);
        currentDate = calCurrent.getTime();
        days = buildDays(currentDate);
        monthTitle = calCurrent.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ITALY);
        monthTitle = StringUtils.capitalize(monthTitle);
        monthTitle = monthTitle +" "+ calCurrent.get(Calendar.YEAR);
        titleView.setText(monthTitle);
    }


    /**
     * Stores the new list before rebuilding so that buildDays sees it. A diff of 0 reinitialises
     * the views on the current month; a negative or positive diff steps one month back or forward
     * and sets a new adapter.
     */
    public void onPresenzeLoaded(ArrayList list, int diff){
        presenze = list;
        if(diff == 0){
            initViews();
        }
        else if(diff < 0){
            changeMonth(-1);
            calendarGrid.setAdapter(new CalendarPresenzaAdapter(this, days));
        }
        else if(diff > 0){
            changeMonth(1);
            calendarGrid.setAdapter(new CalendarPresenzaAdapter(this, days));
        }
    }

    @Override
    public void onEditResult(Bundle args){
        String item = args.getString(getPackageName()+".item");
        String value = args.getString(getPackageName()+".value");
        String data = Parcels.unwrap(args.getParcelable(getPackageName()+".object1"));
        String flgstato = Parcels.unwrap(args.getParcelable(getPackageName()+".object2"));
        String idPresenza = Parcels.unwrap(args.getParcelable(getPackageName()+".object3"));
        // Handles only the absence-note dialog. It sends a record with the passed id (null for a
        // new one), the date, state "A", the typed note and the group's course id.
        if(item.equals("note")){
            Presenza presenza = new Presenza();
            presenza.setId(idPresenza);
            presenza.setData(data);
            presenza.setFlgstato(flgstato);
            presenza.setNote(value);
            presenza.setId_corso(gce.getId_corso());
            WsGeSoSport.sendPresenza(atleta.getId(), presenza, this);
        }
    }

    @Override
    public void onConfirmResult(Bundle args)  {
        // The base class handles the confirm result first.
        super.onConfirmResult(args);
        String item = args.getString(getPackageName()+".item");
        String action = args.getString(getPackageName()+".selected");
        String data = Parcels.unwrap(args.getParcelable(getPackageName()+".object"));
        String flgstato = Parcels.unwrap(args.getParcelable(getPackageName()+".object2"));
        String idPresenza = Parcels.unwrap(args.getParcelable(getPackageName()+".object3"));
        // Only an OK on the cancel-absence dialog sends a record, switching it to "P" with an
        // empty note.
        if(item.equals("presenza")){
            if(action.equals("OK")){
                Presenza presenza = new Presenza();
                presenza.setId(idPresenza);
                presenza.setData(data);
                presenza.setFlgstato(flgstato);
                presenza.setNote("");
                presenza.setId_corso(gce.getId_corso());
                WsGeSoSport.sendPresenza(atleta.getId(), presenza, this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendariopresenze);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(ContextCompat.getColor(this,R.color.colorAccent));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);
        Bundle extras = getIntent().getExtras();
        presenze = (ArrayList) Parcels.unwrap(extras.getParcelable(getPackageName()+".listaPresenze"));
        atleta = (Atleta) Parcels.unwrap(extras.getParcelable(getPackageName()+".atleta"));
        gce = (GruppoCentroEstivo) Parcels.unwrap(extras.getParcelable(getPackageName()+".gce"));
        datini = extras.getString(getPackageName()+".datini");
        toolbar.setTitle("Calendario presenze / assenze");
        // The start date is parsed once here. A value that fails to parse falls back to today, and
        // later resumes keep whatever month the user has moved to.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd",Locale.ITALY);
        try{
            currentDate = df.parse(datini);
        }
        catch(Exception ex){
            currentDate = new Date();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_login, menu);
        MenuItem login = menu.findItem(R.id.action_login);
        login.setVisible(!isLoggedIn());
        login.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showLoginDialog();
                return true;
            }
        });
        MenuItem logout = menu.findItem(R.id.action_logout);
        logout.setVisible(isLoggedIn());
        logout.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showLogoutDialog();
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id==android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Sends the next onResume down the initViews path instead of a reload.
        initPending = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.invalidateOptionsMenu();
        // The first resume, or one after a restore, builds the grid from the intent data. Later
        // resumes reload the shown month's attendance with diff 0, which onPresenzeLoaded handles
        // by reinitialising the views.
        if(initPending){
            initViews();
            initPending = false;
        }
        else{
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd",Locale.ITALY);
            Calendar calCurrent = Calendar.getInstance(Locale.ITALY);
            calCurrent.setTime(currentDate);
            calCurrent.set(Calendar.DAY_OF_MONTH, 1);
            String datini = df.format(calCurrent.getTime());
            calCurrent.set(Calendar.DAY_OF_MONTH, calCurrent.getActualMaximum(Calendar.DAY_OF_MONTH));
            String datfin = df.format(calCurrent.getTime());
            WsGeSoSport.loadPresenze(atleta,gce,datini,datfin,0,CalendarioPresenzeActivity.this,true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Reuses onResume, so once the views are initialised it reloads the current month's
     * attendance.
     */
    public void refresh(){
        onResume();
    }
}
