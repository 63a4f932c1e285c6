/*
 * Shows the matches received from the launching intent as a month grid and lets the user page
 * between months. onCreate unpacks the match list and the start date. Each onResume runs
 * initViews, which sets currentDate from that start date and calls changeMonth, which builds the
 * cells through buildDays and updates the title. The click listener reads the shared days field,
 * so every month change must be followed by a new adapter over the rebuilt list. Tapping a day
 * that has matches opens PartiteActivity with only those matches.
 */
package it.het.gesosport;

import android.content.Intent;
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

import it.het.gesosport.item.CalendarDay;
import it.het.gesosport.item.Partita;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.parceler.Parcels;

import org.apache.commons.lang3.StringUtils;

public class CalendarioActivity extends LoginActivity {

    /**
     * Month being shown; changeMonth moves it, and buildDays uses only its year and month.
     */
    Date currentDate;
    TextView titleView;
    GridView calendarGrid;
    ImageButton backButton;
    ImageButton nextButton;
    /**
     * All matches passed in; buildDays filters them again for each day, so each entry needs a
     * getData string of at least 10 characters that starts with yyyy-MM-dd.
     */
    ArrayList partite;
    String datini;
    String datfin;

    private AlphaAnimation clickAnimation = new AlphaAnimation(1.0f, 0.5f);
    String monthTitle = "";
    /**
     * Grid cells for the shown month. changeMonth replaces the list instead of changing it, which
     * is why each caller sets a fresh adapter afterwards.
     */
    ArrayList days = new ArrayList();

    void initViews(){
        calendarGrid = (GridView) findViewById(R.id.gridView);
        backButton = (ImageButton) findViewById(R.id.back);
        nextButton = (ImageButton) findViewById(R.id.next);
        titleView = (TextView) findViewById(R.id.title2);
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ITALY);
        // A start date that fails to parse falls back to today, so the grid still opens on a valid
        // month.
        try{
            currentDate = df.parse(datini);
        }
        catch(Exception ex){
            currentDate = new Date();
        }
        // A shift of zero only rebuilds the days and the title for currentDate.
        changeMonth(0);
        calendarGrid.setAdapter(new CalendarDayAdapter(this, days));

        calendarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView adapterView, View view, int i, long l) {
                CalendarDay day = (CalendarDay) days.get(i);
                // Only real day cells ("G") carry a match list; header and padding cells, and days
                // with no matches, ignore the tap.
                if(day.getTipo().equals("G") && day.getList().size() > 0){
                    Intent intent = new Intent(CalendarioActivity.this, PartiteActivity.class);
                    intent.putExtra(getPackageName()+".listaPartite", Parcels.wrap(day.getList()));
                    startActivity(intent);
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                v.startAnimation(clickAnimation);
                changeMonth(-1);
                calendarGrid.setAdapter(new CalendarDayAdapter(CalendarioActivity.this, days));
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                    v.startAnimation(clickAnimation);
                    changeMonth(1);
                    calendarGrid.setAdapter(new CalendarDayAdapter(CalendarioActivity.this, days));
            }
        });

    }

    /**
     * Builds a 7-column grid: seven weekday headers, blank cells up to the first of the month, one
     * "G" cell per day holding that day's matches, then blanks that complete the last row.
     */
    public ArrayList buildDays(Date date){
        ArrayList days = new ArrayList();
        Calendar calCurrent = Calendar.getInstance(Locale.ITALY);
        calCurrent.setTime(date);
        Calendar calTemp;
        // i % 7 yields 2,3,4,5,6,0,1, so the headers run from Monday (2) to Sunday (1) in Calendar
        // DAY_OF_WEEK numbering.
        for (int i = 2; i < 9; i++) {
            calTemp = Calendar.getInstance(Locale.ITALY);
            calTemp.set(Calendar.DAY_OF_WEEK, i % 7);
            String nameDay = calTemp.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.ITALY);
            days.add(new CalendarDay(nameDay.toLowerCase(Locale.ITALY)));
        }
        calCurrent.set(Calendar.DAY_OF_MONTH, 1);
        // Leading blanks for a Monday-first grid are (DAY_OF_WEEK + 5) % 7: a month starting on
        // Wednesday (4) gets 2, and one starting on Sunday (1) gets 6.
        int y = (calCurrent.get(Calendar.DAY_OF_WEEK)+7-2)%7;
        for (int i = 0; i < y; i++) {
            days.add(new CalendarDay(""));
        }
        int nday = calCurrent.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= nday; i++) {
            calCurrent.set(Calendar.DAY_OF_MONTH, i);
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ITALY);
            ArrayList list = new ArrayList();
            for(Object o : partite){
                Partita p = (Partita) o;
                // Compares the first ten characters of each match date with the yyyy-MM-dd form of
                // this day.
                if (p.getData().substring(0, 10).compareTo(df.format(calCurrent.getTime())) == 0){
                   list.add(p);
                }
            }
            days.add(new CalendarDay(calCurrent.getTime(), list, "G"));
        }
        // Adds 6 - (size - 1) % 7 blanks, so the total is a multiple of 7. For 7 headers + 2
        // blanks + 31 days = 40, 39 % 7 = 4 and y = 3, so two blanks make 42.
        y = 7-((days.size()-1)%7);
        for (int i = 1; i < y; i++) {
            days.add(new CalendarDay(""));
        }
        return days;
    }

    /**
     * Moves currentDate by d months (negative goes back) and regenerates days and the title; for
     * example "marzo" is capitalised and followed by the year.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendario);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(ContextCompat.getColor(this,R.color.colorAccent));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);
        Bundle extras = getIntent().getExtras();
        // The extras must be present and must carry the match list, otherwise this line fails.
        partite = (ArrayList) Parcels.unwrap(extras.getParcelable(getPackageName()+".listaPartite"));
        datini = extras.getString(getPackageName()+".datini");
        datfin = extras.getString(getPackageName()+".datfin");
        toolbar.setTitle("Calendario partite");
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
        // The toolbar up arrow closes the activity; the item is still passed on to the superclass.
        if(id==android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the menu so that login/logout visibility follows the current login state;
        // initViews then resets the grid to the start date's month on every resume.
        this.invalidateOptionsMenu();
        initViews();
    }


    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
