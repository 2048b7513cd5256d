/*
 * Runs one level of a number-guessing game in which the player works out eight different secret
 * digits. Digit buttons fill eight slots from left to right, the remove button empties the last
 * filled slot, and the start button scores the guess. Bulls are digits in the right place, and
 * cows are guess digits found anywhere in the secret. Each scored guess is shown in a list and
 * stored in a SQLite table, so the list comes back after a restart. The score, player name, level
 * and, while a game is unfinished, the secret digits are kept in shared preferences and restored
 * in onCreate. A full match adds 700 and opens Chislo8, a miss costs 150, a score at or below zero
 * reveals the answer and offers payment or a restart, and leaving the screen saves progress, stops
 * the music service and finishes the activity.
 */
package com.ixbenia.alex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class Chislo7 extends Activity {
    /**
     * Score shown in scoreView. It starts at 150 unless a saved score is loaded in onCreate, rises
     * by 700 on a full match and falls by 150 on every miss.
     */
    public Integer ochki = 150;
    public Integer attempts = 0;
    /**
     * Sound flag toggled by stop_muzik: 0 means music and sound effects are on, 1 means they are
     * off. Every soundPool.play call and every music restart checks it first.
     */
    public Integer muz = 0;
    /**
     * Sound keys passed to soundPool.play for the win sound (1) and the miss sound (2);
     * soundPoolMap holds the id returned by load under each key.
     */
    int soundID1 = 1;
    int soundID2 = 2;
    /**
     * Cow and bull counts of the last scored guess; start sets both to zero before counting.
     */
    private int korovi = 0;
    private int biki = 0;
    SoundPool soundPool;
    HashMap<Integer, Integer> soundPoolMap;
    /**
     * Digit text taken from the slot being emptied by the remove button, passed to AllKnopki so
     * the matching button can be shown again.
     */
    private String NemberKnopka;
    private Random random;
    /**
     * The eight secret digits in slot order, each 0 to 9 and all different. The scoring loops in
     * start read indices 0 to 7, so the list must hold eight entries before a guess is scored.
     */
    private List<Integer> secretDigits;
    /**
     * Guess digits in entry order. Index i matches slot i+1 because slots fill from left to right
     * and the remove button only empties the rightmost filled one.
     */
    private List<String> chisla;
    private LayoutInflater inflater;
    private LinearLayout queryTableLayout;
    /**
     * Last value drawn while new_game builds the secret; repeated values are thrown away.
     */
    private int randomIndex;
    /**
     * String forms of the eight secret digits. They are joined for the answer dialog and written
     * to preferences by Domoi1 so an unfinished game can be resumed.
     */
    private String randomIndex1;
    private String randomIndex2;
    private String randomIndex3;
    private String randomIndex4;
    private String randomIndex5;
    private String randomIndex6;
    private String randomIndex7;
    private String randomIndex8;
    private Button b0;
    private Button b1;
    private Button b2;
    private Button b3;
    private Button b4;
    private Button b5;
    private Button b6;
    private Button b7;
    private Button b8;
    private Button b9;
    private Button b_remove;
    private Button b_start;
    private Button b_new;
    private Button p1;
    private Button p2;
    private Button p3;
    private Button p4;
    private Button p5;
    private Button stop;
    private TableRow row2;
    private TextView podskazka;
    private String chislo;
    /**
     * Cached text of the eight slot views, where "." marks an empty slot. cifra picks the target
     * slot from these, so they are re-read after every change to the slots.
     */
    private String c1;
    private String c2;
    private String c3;
    private String c4;
    private String c5;
    private String c6;
    private String c7;
    private String c8;
    private String random_string;
    /**
     * Secret digits used by the hints, in a mixed order: rand1, rand2 and rand3 are digits 1 to 3,
     * rand5 and rand5a are digits 4 and 5, rand6 and rand7 are digits 6 and 7, and rand4 is digit
     * 8.
     */
    private int rand1;
    private int rand2;
    private int rand3;
    private int rand4;
    private int rand5;
    private int rand5a;
    private int rand6;
    private int rand7;
    private String random_string2;
    private String random_string3;
    private String random_string4;
    private String random_string5;
    private TextView proba;
    private String imja;
    private String scoreText;
    private TextView chislo1;
    private TextView chislo2;
    private TextView chislo3;
    private TextView chislo4;
    private TextView chislo5;
    private TextView chislo6;
    private TextView chislo7;
    private TextView chislo8;
    public TextView scoreView;
    private ImageView kartina;
    private Animation knopki;
    private Animation mon;
    private Animation mon2;
    private Animation animationRow;
    private Animation scale;
    private ImageView money2a;
    private ImageView money;
    /**
     * Preferences file holding the score, name, level and the saved secret digits, under the key
     * constants below.
     */
    SharedPreferences mSettings;
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_OCHKO = "ochko";
    public static final String APP_PREFERENCES_IMJA = "imja";
    public static final String APP_PREFERENCES_LEVEL = "level";
    public static final String YGADANO="ygadano";
    public static final String TOCHNO="tochno";
    public static final String POPITKI="popitki";
    public static final String CHISLO="chislo";
    public static final String INDEX="ind";
    View newTagView;
    private TextView chislo_x;
    private TextView ygadano;
    private TextView tochno;
    /**
     * Preference keys for the eight saved secret digits, in slot order.
     */
    public static final String CHISLO0="0";
    public static final String CHISLO1="1";
    public static final String CHISLO2="2";
    public static final String CHISLO3="3";
    public static final String CHISLO4="4";
    public static final String CHISLO5="5";
    public static final String CHISLO6="6";
    public static final String CHISLO7="7";
    DBHelper dbHelper;
    DBHelper2 dbHelper2;
    AlertDialog.Builder ad;
    AlertDialog.Builder ad2;
    /**
     * Dialog ids handled by onCreateDialog: out of money, victory and loss.
     */
    private final int IDD = 0;
    private final int IDD_VICTORY = 1;
    private final int IDD_PORAGENIE = 2;
    /**
     * Set after a full match so that Domoi1 does not save the solved secret as a game to resume.
     */
    Boolean pobeda = false;
    /**
     * Binds views and listeners and loads the two sounds. It then restores the score and any
     * unfinished secret from preferences, rebuilds the guess list from the history table and
     * records level 7b and the score in the results table.
     */
    @SuppressLint("UseSparseArrays")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chislo5);
        queryTableLayout=(LinearLayout)findViewById(R.id.queryTableLayout);
        inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        b0 = (Button)findViewById(R.id.button0);
        b1 = (Button)findViewById(R.id.button1);
        b2 = (Button)findViewById(R.id.button2);
        b3 = (Button)findViewById(R.id.button3);
        b4 = (Button)findViewById(R.id.button4);
        b5 = (Button)findViewById(R.id.button5);
        b6 = (Button)findViewById(R.id.button6);
        b7 = (Button)findViewById(R.id.button7);
        b8 = (Button)findViewById(R.id.button8);
        b9 = (Button)findViewById(R.id.button9);
        row2 = (TableRow)findViewById(R.id.tableRow2);
        b_remove = (Button)findViewById(R.id.button_remove);
        b_start = (Button)findViewById(R.id.button_start);
        b_new = (Button)findViewById(R.id.button_new_game);

        stop = (Button) findViewById(R.id.button_stop);
        stop.setOnClickListener(stop_muzik);
        kartina = (ImageView) findViewById(R.id.imageView1);
        money = (ImageView) findViewById(R.id.image_monet);
        money2a = (ImageView) findViewById(R.id.image_monet2);
        mon = AnimationUtils.loadAnimation(this, R.anim.money);
        mon2 = AnimationUtils.loadAnimation(this, R.anim.money2);
        // Hides the coin image once the win animation ends, so the coin is seen only while it
        // moves.
        mon.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                money2a.setVisibility(-1);
            }
        });
        animationRow = AnimationUtils.loadAnimation(this, R.anim.row);
        scale = AnimationUtils.loadAnimation(this, R.anim.scale);
        knopki = AnimationUtils.loadAnimation(this, R.anim.knopka);
        p1 = (Button) findViewById(R.id.Button_p1);
        p2 = (Button) findViewById(R.id.Button_p2);
        p3 = (Button) findViewById(R.id.Button_p3);
        p4 = (Button) findViewById(R.id.Button_p4);
        p5 = (Button) findViewById(R.id.Button_p5);
        b0.setOnClickListener(cifra);
        b1.setOnClickListener(cifra);
        b2.setOnClickListener(cifra);
        b3.setOnClickListener(cifra);
        b4.setOnClickListener(cifra);
        b5.setOnClickListener(cifra);
        b6.setOnClickListener(cifra);
        b7.setOnClickListener(cifra);
        b8.setOnClickListener(cifra);
        b9.setOnClickListener(cifra);
        chislo1 = (TextView) findViewById(R.id.minus0);
        chislo2 = (TextView) findViewById(R.id.minus1);
        chislo3 = (TextView) findViewById(R.id.minus2);
        chislo4 = (TextView) findViewById(R.id.minus3);
        chislo5 = (TextView) findViewById(R.id.minus4);
        chislo6 = (TextView) findViewById(R.id.minus5);
        chislo7 = (TextView) findViewById(R.id.minus6);
        chislo8 = (TextView) findViewById(R.id.minus7);
        podskazka = (TextView) findViewById(R.id.text_podskazka);
        proba = (TextView) findViewById(R.id.textView_proba);
           // Allows up to four sounds at once on the music stream, which is the stream whose
           // volume later scales the effects.
           soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
            soundPoolMap = new HashMap<Integer, Integer>();
            soundPoolMap.put(soundID1, soundPool.load(this, R.raw.ydacha, 1));
            soundPoolMap.put(soundID2, soundPool.load(this, R.raw.neydacha2, 1));
        // Every slot starts empty. "." is the empty marker that cifra, the remove button and the
        // Start checks all test for.
        chislo1.setText(".");
        chislo2.setText(".");
        chislo3.setText(".");
        chislo4.setText(".");
        chislo5.setText(".");
        chislo6.setText(".");
        chislo7.setText(".");
        chislo8.setText(".");
        scoreView = (TextView) findViewById(R.id.textView_time);
        b_start.setOnClickListener(start);
        b_new.setOnClickListener(new_game);
        b_new.setText(R.string.nachalo);
        random = new Random();
        secretDigits = new ArrayList<Integer>();
        chisla = new ArrayList<String>();
        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        // Player name. It is the key of this player's row in the results table and is written back
        // to preferences on every save.
        imja = mSettings.getString(APP_PREFERENCES_IMJA, "");
        proba.setText(getResources().getString(R.string.m_150_700));
        // Empties the rightmost filled slot, drops its entry from chisla and shows its digit
        // button again so the digit can be reused. Slots 8 down to 2 are checked in turn. For
        // example, with 5, 2 and 9 entered, slot 3 is found, chisla.remove(2) drops "9" and button
        // 9 reappears. When slots 2 to 8 are all empty, slot 1 is cleared and chisla emptied; with
        // nothing entered at all, "." matches no button label and nothing is shown.
        b_remove.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                v.setAnimation(knopki);
                if (chislo8.getText().toString()!=".") {
                    NemberKnopka = chislo8.getText().toString();
                    chislo8.setText(".");
                    chisla.remove(7);
                    AllKnopki(NemberKnopka);
                } else {
                    if (chislo7.getText().toString()!=".") {
                        NemberKnopka = chislo7.getText().toString();
                        chislo7.setText(".");
                        chisla.remove(6);
                        AllKnopki(NemberKnopka);
                    } else {
                        if (chislo6.getText().toString()!=".") {
                            NemberKnopka = chislo6.getText().toString();
                            chislo6.setText(".");
                            chisla.remove(5);
                            AllKnopki(NemberKnopka);
                        } else {
                            if (chislo5.getText().toString()!=".") {
                                NemberKnopka = chislo5.getText().toString();
                                chislo5.setText(".");
                                chisla.remove(4);
                                AllKnopki(NemberKnopka);
                            } else {
                                if (chislo4.getText().toString()!=".") {
                                    NemberKnopka = chislo4.getText().toString();
                                    chislo4.setText(".");
                                    chisla.remove(3);
                                    AllKnopki(NemberKnopka);
                                } else {
                                    if (chislo3.getText().toString()!=".") {
                                        NemberKnopka = chislo3.getText().toString();
                                        chislo3.setText(".");
                                        chisla.remove(2);
                                        AllKnopki(NemberKnopka);
                                    } else {
                                        if (chislo2.getText().toString()!=".") {
                                            NemberKnopka = chislo2.getText().toString();
                                            chislo2.setText(".");
                                            chisla.remove(1);
                                            AllKnopki(NemberKnopka);
                                        } else {
                                            NemberKnopka = chislo1.getText().toString();
                                            chislo1.setText(".");
                                            chisla.clear();
                                            AllKnopki(NemberKnopka);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Re-read the slots so the next digit tap lands in the slot just emptied.
                c1=chislo1.getText().toString();
                c2=chislo2.getText().toString();
                c3=chislo3.getText().toString();
                c4=chislo4.getText().toString();
                c5=chislo5.getText().toString();
                c6=chislo6.getText().toString();
                c7=chislo7.getText().toString();
                c8=chislo8.getText().toString();
                // At least one slot is now empty, so Start is hidden until the guess is full
                // again.
                b_start.setVisibility(-1);
            }
        });
        p1.setOnClickListener(p_1);
        p2.setOnClickListener(p_2);
        p3.setOnClickListener(p_3);
        p4.setOnClickListener(p_4);
        p5.setOnClickListener(p_5);
        // A saved score replaces the default of 150. When none is saved, scoreText stays null and
        // that null is what the results-table update below writes. The level key ends up as 7b.
        if (mSettings.contains(APP_PREFERENCES_OCHKO)) {
            scoreView.setText(mSettings.getString(APP_PREFERENCES_OCHKO, ""));
            scoreText = scoreView.getText().toString();
            ochki = Integer.parseInt(scoreText);
            SharedPreferences.Editor editor = mSettings.edit();
            editor.putString(APP_PREFERENCES_LEVEL, "");
            editor.putString(APP_PREFERENCES_LEVEL, "7b");
            editor.commit();
        }
        if (mSettings.contains(CHISLO0)&&(mSettings.getString(CHISLO0, "")!="")) { //если в настройках сохранено число, значит игра была начата ранее
            // Rebuilds secretDigits from the eight digit keys that Domoi1 writes and shows the
            // play controls and hints without asking for a new game. If any key is missing its
            // value is "", and Integer.valueOf throws.
            Integer w0 = Integer.valueOf(mSettings.getString(CHISLO0, ""));
            secretDigits.add(w0);
            Integer w1 = Integer.valueOf(mSettings.getString(CHISLO1, ""));
            secretDigits.add(w1);
            Integer w2 = Integer.valueOf(mSettings.getString(CHISLO2, ""));
            secretDigits.add(w2);
            Integer w3 = Integer.valueOf(mSettings.getString(CHISLO3, ""));
            secretDigits.add(w3);
            Integer w4 = Integer.valueOf(mSettings.getString(CHISLO4, ""));
            secretDigits.add(w4);
            Integer w5 = Integer.valueOf(mSettings.getString(CHISLO5, ""));
            secretDigits.add(w5);
            Integer w6 = Integer.valueOf(mSettings.getString(CHISLO6, ""));
            secretDigits.add(w6);
            Integer w7 = Integer.valueOf(mSettings.getString(CHISLO7, ""));
            secretDigits.add(w7);
            b_remove.setVisibility(View.VISIBLE);
            p1.setVisibility(View.VISIBLE);
            p1.setEnabled(true);
            p2.setVisibility(View.VISIBLE);
            p2.setEnabled(true);
            p3.setVisibility(View.VISIBLE);
            p3.setEnabled(true);
            p4.setVisibility(View.VISIBLE);
            p4.setEnabled(true);
            p5.setVisibility(View.VISIBLE);
            p5.setEnabled(true);
            row2.setVisibility(View.VISIBLE);
            row2.setEnabled(true);
            randomIndex1 = secretDigits.get(0).toString();
            randomIndex2 = secretDigits.get(1).toString();
            randomIndex3 = secretDigits.get(2).toString();
            randomIndex4 = secretDigits.get(3).toString();
            randomIndex5 = secretDigits.get(4).toString();
            randomIndex6 = secretDigits.get(5).toString();
            randomIndex7 = secretDigits.get(6).toString();
            randomIndex8 = secretDigits.get(7).toString();
            // Same slot-to-hint mapping as in new_game, so the hints after a restore match the
            // same digits.
            rand1 = secretDigits.get(0);
            rand2 = secretDigits.get(1);
            rand3 = secretDigits.get(2);
            rand4 = secretDigits.get(7);
            rand5 = secretDigits.get(3);
            rand5a = secretDigits.get(4);
            rand6 = secretDigits.get(5);
            rand7 = secretDigits.get(6);
            // The slots restart empty, because a guess that was not scored is not saved.
            chislo1.setText(".");
            chislo2.setText(".");
            chislo3.setText(".");
            chislo4.setText(".");
            chislo5.setText(".");
            chislo6.setText(".");
            chislo7.setText(".");
            chislo8.setText(".");
            c1 = chislo1.getText().toString();
            c2 = chislo2.getText().toString();
            c3 = chislo3.getText().toString();
            c4 = chislo4.getText().toString();
            c5 = chislo5.getText().toString();
            c6 = chislo6.getText().toString();
            c7 = chislo7.getText().toString();
            c8 = chislo8.getText().toString();
        }else{
            // No saved game, so only the new-game button is offered.
            b_new.setVisibility(View.VISIBLE);
        }
        // Replays every stored guess into the list in row order, so the history from before a
        // restart appears again.
        dbHelper = new DBHelper(this);
        // подключаемся к БД
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        Cursor c = db.query("mytable", null, null, null, null, null, null);

        if (c.moveToFirst())
        {
            int mychisloIndex = c.getColumnIndex("mychislo");
            int mykoroviIndex = c.getColumnIndex("mykorovi");
            int mybikiIndex = c.getColumnIndex("mybiki");
            do {
                makeTagGUI(c.getString(mychisloIndex), c.getString(mykoroviIndex), c.getString(mybikiIndex));
            }while (c.moveToNext());
        }
        c.close();
        dbHelper.close();

        // Writes level 7b and the current score text into this player's row of the results table.
        // update changes nothing if no row has that name; this activity never inserts one.
        dbHelper2 = new DBHelper2(this);
        ContentValues cv2 = new ContentValues();
        //     узнаем в какую БД нужно записать данные
        SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
        cv2.put("yrovenrezalt", "7b");
        cv2.put("moneyrezalt", scoreText);
        db2.update("rezalt",cv2, "namerezalt = ?", new String[] { imja });
        dbHelper2.close();
    }
    /**
     * Builds the three dialogs shown through showDialog. None of them can be cancelled, so the
     * player must use a button, and each button leads to another screen or dialog.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;

        switch (id) {
            // Out-of-money dialog. Pay stops the music and opens Pay. Restart keeps only the name,
            // sets the score to 100, wipes the guess history and opens ChisloN.
            case IDD:
                AlertDialog.Builder ad = new AlertDialog.Builder(this);
                ad.setTitle(R.string.soobshenie);  // заголовок
                ad.setMessage(R.string.money_no); // сообщение
                ad.setPositiveButton(R.string.money_pay, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        NoMuzik();
                        Intent intent_pay = new Intent(Chislo7.this, Pay.class);
                        startActivity(intent_pay);
                        finish();

                    }
                });
                ad.setNegativeButton(R.string.again_start, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int arg1) {
                        // Clearing first removes the saved secret digits and level, so the next
                        // game starts fresh instead of resuming.
                        SharedPreferences.Editor ch0 = mSettings.edit();
                        //     Очищаем настройки
                        ch0.clear();
                        //     Пишем значения имени и количество набранных очков
                        ch0.putString(APP_PREFERENCES_IMJA, imja);
                        ch0.putString(APP_PREFERENCES_OCHKO, "100");
                        ch0.commit();
                        dbHelper.getWritableDatabase().delete("mytable", null, null);
                        dbHelper.close();
                        finish();
                        Intent intent = new Intent(Chislo7.this, ChisloN.class);
                        startActivity(intent);
                    }
                });

                ad.setCancelable(false);

                dialog = ad.create();
                break;

            // Victory dialog. OK wipes the guess history, stops the music and animations, releases
            // the sound pool and opens Chislo8.
            case IDD_VICTORY:
                AlertDialog.Builder ad2 = new AlertDialog.Builder(this);
                ad2.setTitle(R.string.victory);  // заголовок
                ad2.setMessage(R.string.pozdravlenie); // сообщение
                ad2.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dbHelper.getWritableDatabase().delete("mytable", null, null);
                        dbHelper.close();
                        NoMuzik();
                        mon.cancel();
                        animationRow.cancel();
                        mon2.cancel();
                        knopki.cancel();
                        soundPool.release();
                        Intent intent = new Intent(Chislo7.this, Chislo8.class);
                        finish();
                        startActivity(intent);
                    }
                });

                ad2.setCancelable(false);

                dialog=ad2.create();
                break;

            // Loss dialog. Its message is chislo, the secret as a digit string built in start. OK
            // wipes the history, hides the digit row, releases the sounds and then shows the
            // out-of-money dialog.
            case IDD_PORAGENIE:
                AlertDialog.Builder ad3 = new AlertDialog.Builder(this);
                ad3.setTitle(R.string.otvet);  // заголовок
                ad3.setMessage(chislo); // сообщение
                ad3.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dbHelper.getWritableDatabase().delete("mytable", null, null);
                        dbHelper.close();
                        row2.setVisibility(-1);
                        row2.setEnabled(false);
                        NoMuzik();
                        mon.cancel();
                        animationRow.cancel();
                        mon2.cancel();
                        knopki.cancel();
                        soundPool.release();
                        showDialog(IDD);
                    }
                });

                ad3.setCancelable(false);

                dialog=ad3.create();
                break;
        }

        return dialog;
    }
    /**
     * Domoi1 saves progress and finishes this activity; the quiz menu is then opened in its place.
     */
    @SuppressWarnings("deprecation") @Override
    public void onBackPressed() {
        Domoi1();
        Intent intent = new Intent(this, QuizMenuActivity.class);
        startActivity(intent);

    }
    /**
     * Shows again the first digit button whose label equals NemberKnopka. The else chain stops at
     * one match, and a value that matches no label, such as ".", changes nothing.
     */
    public void AllKnopki(String NemberKnopka){
        if (b0.getText().toString().equals(NemberKnopka)) {
            b0.setVisibility(View.VISIBLE);
        }else{
        if (b1.getText().toString().equals(NemberKnopka)) {
            b1.setVisibility(View.VISIBLE);
        }else{
        if (b2.getText().toString().equals(NemberKnopka)) {
            b2.setVisibility(View.VISIBLE);
        }else{
        if (b3.getText().toString().equals(NemberKnopka)) {
            b3.setVisibility(View.VISIBLE);
        }else{
        if (b4.getText().toString().equals(NemberKnopka)) {
            b4.setVisibility(View.VISIBLE);
        } else{
        if (b5.getText().toString().equals(NemberKnopka)) {
            b5.setVisibility(View.VISIBLE);
        } else{
        if (b6.getText().toString().equals(NemberKnopka)) {
            b6.setVisibility(View.VISIBLE);
        } else{
        if (b7.getText().toString().equals(NemberKnopka)) {
            b7.setVisibility(View.VISIBLE);
        } else{
        if (b8.getText().toString().equals(NemberKnopka)) {
            b8.setVisibility(View.VISIBLE);
        } else{
            if (b9.getText().toString().equals(NemberKnopka)) {
                b9.setVisibility(View.VISIBLE);
            }
        }
        }
        }
        }
        }
        }
        }
        }
        }
    }
    /**
     * Puts the tapped digit into the leftmost empty slot and hides its button. Slot 1 takes the
     * digit without a duplicate check, because chisla is empty when slot 1 is empty. Later slots
     * take it only if chisla does not already hold it. If no slot takes it, the hint line says to
     * start when all eight are full, and otherwise says the digits must differ.
     */
    public View.OnClickListener cifra = new View.OnClickListener() {
        public void onClick(View v) {
            // Entering a guess hides the new-game button.
            b_new.setVisibility(-1);
            String lolo= ((Button)v).getText().toString();
            v.setAnimation(knopki);

            if (c1==".") {
                chislo1.setText(lolo);
                chisla.add(lolo);
                proba.setText("");
                v.setVisibility(-1);
            }
            else if (c2=="." && !chisla.contains(lolo)) {
                chislo2.setText(lolo);
                chisla.add(lolo);
                proba.setText("");
                v.setVisibility(-1);
            }
            else if (c3=="." && !chisla.contains(lolo)) {
                chislo3.setText(lolo);
                chisla.add(lolo);
                proba.setText("");
                v.setVisibility(-1);
            }
            else if (c4=="." && !chisla.contains(lolo)) {
                chislo4.setText(lolo);
                chisla.add(lolo);
                proba.setText("");
                v.setVisibility(-1);
            }
            else if (c5=="." && !chisla.contains(lolo)) {
                chislo5.setText(lolo);
                chisla.add(lolo);
                proba.setText("");
                v.setVisibility(-1);
            }
            else if (c6=="." && !chisla.contains(lolo)) {
                chislo6.setText(lolo);
                chisla.add(lolo);
                proba.setText("");
                v.setVisibility(-1);
            }
            else if (c7=="." && !chisla.contains(lolo)) {
                chislo7.setText(lolo);
                chisla.add(lolo);
                proba.setText("");
                v.setVisibility(-1);
            }
            else if (c8=="." && !chisla.contains(lolo)) {
                chislo8.setText(lolo);
                chisla.add(lolo);
                proba.setText("");
                v.setVisibility(-1);
            }
            else if (c1!="."&&c2!="."&&c3!="."&&c4!="."&&c5!="."&&c6!="."&&c7!="."&&c8!="."){
                proba.setText(R.string.Start_G);
            }else{
                proba.setText(R.string.Raznie);
            }

            // Re-read the slots so the next tap's slot choice and the Start check below see the
            // new state.
            c1=chislo1.getText().toString();
            c2=chislo2.getText().toString();
            c3=chislo3.getText().toString();
            c4=chislo4.getText().toString();
            c5=chislo5.getText().toString();
            c6=chislo6.getText().toString();
            c7=chislo7.getText().toString();
            c8=chislo8.getText().toString();
            // Start appears only when all eight slots are filled; after the seventh digit it stays
            // hidden.
            if (c1!="."&&c2!="."&&c3!="."&&c4!="."&&c5!="."&&c6!="."&&c7!="."&&c8!="."){
            b_start.setVisibility(View.VISIBLE);
            }
            b_start.setEnabled(true);
        }
    };
    /**
     * Resets the board and draws a new secret, then wipes the stored history and the on-screen
     * list so both match the new game.
     */
    public View.OnClickListener new_game = new View.OnClickListener() {
        public void onClick(View v) {
            v.setAnimation(knopki);
            row2.setVisibility(View.VISIBLE);
            row2.setEnabled(true);
            row2.setAnimation(animationRow);
            secretDigits.clear();
            chisla.clear();
            korovi = 0;
            biki = 0;
            kartina.setImageResource(R.drawable.my_safe1);
            chislo1.setText(".");
            chislo2.setText(".");
            chislo3.setText(".");
            chislo4.setText(".");
            chislo5.setText(".");
            chislo6.setText(".");
            chislo7.setText(".");
            chislo8.setText(".");
            c1=chislo1.getText().toString();
            c2=chislo2.getText().toString();
            c3=chislo3.getText().toString();
            c4=chislo4.getText().toString();
            c5=chislo5.getText().toString();
            c6=chislo6.getText().toString();
            c7=chislo7.getText().toString();
            c8=chislo8.getText().toString();
            // Draws 0 to 9 until eight different digits are collected, throwing repeats away. For
            // example, the draws 4, 4, 9 add only 4 and 9, so the counter moves twice.
            int digitCounter = 1;
            while (digitCounter <= 8) {
                randomIndex = random.nextInt(10);
                if (!secretDigits.contains(randomIndex)) {
                    secretDigits.add(Integer.valueOf(randomIndex));
                    ++digitCounter;
                }
            }
            // Hint mapping: digits 1 to 3 go to rand1 to rand3, digits 4 and 5 to rand5 and
            // rand5a, digits 6 and 7 to rand6 and rand7, and digit 8 to rand4.
            rand1 = secretDigits.get(0);
            rand2 = secretDigits.get(1);
            rand3 = secretDigits.get(2);
            rand4 = secretDigits.get(7);
            rand5 = secretDigits.get(3);
            rand5a = secretDigits.get(4);
            rand6 = secretDigits.get(5);
            rand7 = secretDigits.get(6);
            randomIndex1 = secretDigits.get(0).toString();
            randomIndex2 = secretDigits.get(1).toString();
            randomIndex3 = secretDigits.get(2).toString();
            randomIndex4 = secretDigits.get(3).toString();
            randomIndex5 = secretDigits.get(4).toString();
            randomIndex6 = secretDigits.get(5).toString();
            randomIndex7 = secretDigits.get(6).toString();
            randomIndex8 = secretDigits.get(7).toString();
            // With a positive score, the remove button and the five hints are enabled with an
            // animation. Otherwise the out-of-money dialog is shown instead.
            if (ochki > 0) {
            b_remove.setVisibility(View.VISIBLE);
            b_new.setVisibility(-1);
            p1.setEnabled(true);
            p1.setVisibility(View.VISIBLE);
            p2.setEnabled(true);
            p2.setVisibility(View.VISIBLE);
            p3.setEnabled(true);
            p3.setVisibility(View.VISIBLE);
            p4.setEnabled(true);
            p4.setVisibility(View.VISIBLE);
            p5.setEnabled(true);
            p5.setVisibility(View.VISIBLE);
            p1.setAnimation(scale);
            p2.setAnimation(scale);
            p3.setAnimation(scale);
            p4.setAnimation(scale);
            p5.setAnimation(scale);
        }else{
            showDialog(IDD);
        }
            // The old history is deleted in both cases.
            dbHelper.getWritableDatabase().delete("mytable", null, null);
            queryTableLayout.removeAllViews();
            dbHelper.close();
        }
    };
    /**
     * Scores the full guess, records it on screen and in the history table, applies the win or
     * miss outcome and then empties the slots for the next guess.
     */
    public View.OnClickListener start = new View.OnClickListener() {
        public void onClick(View v) {
            // Start stays disabled until a digit tap enables it again.
            b_start.setEnabled(false);
            attempts++;
            v.setAnimation(knopki);
            // Every digit button comes back, because the slots are emptied at the end of this
            // handler.
            b0.setVisibility(View.VISIBLE);
            b1.setVisibility(View.VISIBLE);
            b2.setVisibility(View.VISIBLE);
            b3.setVisibility(View.VISIBLE);
            b4.setVisibility(View.VISIBLE);
            b5.setVisibility(View.VISIBLE);
            b6.setVisibility(View.VISIBLE);
            b7.setVisibility(View.VISIBLE);
            b8.setVisibility(View.VISIBLE);
            b9.setVisibility(View.VISIBLE);
            biki = 0;
            korovi = 0;
            // Bulls: the same digit in the same position. chisla must hold eight entries here;
            // Start is only made visible once all eight slots are filled.
            for (int i = 0; i <= 7; i++) {
                String ww1 = secretDigits.get(i).toString();
                String ww2 = chisla.get(i).toString();
                if (ww1.equals(ww2)) {
                    biki++;
                }
            }
            //      корова = совпадение только цифры
            for(int i = 0; i <=7 ; i++){
                for(int z = 0; z <=7 ; z++){
                    String ww3 = secretDigits.get(z).toString();
                    String ww4 = chisla.get(i).toString();
                    if (ww3.equals(ww4)){
                        korovi++;
                        z=7;
                    }
                }
            }
            // Answer string for the loss dialog, with the digits in slot order.
            chislo = randomIndex1 + randomIndex2 + randomIndex3 + randomIndex4 + randomIndex5 + randomIndex6 + randomIndex7 + randomIndex8;
            b_start.setVisibility(-1);
            // c1 to c8 still hold the guess here, because the slots are only emptied after the
            // outcome is applied.
            makeTagGUI(c1 + c2 + c3 + c4 + c5 + c6 + c7 + c8, Integer.toString(korovi), Integer.toString(biki));
            ContentValues cv = new ContentValues();
            String mychislo = c1 + c2 + c3 + c4 + c5 + c6 + c7 + c8;
            String mykorovi = Integer.toString(korovi);
            String mybiki = Integer.toString(biki);
            // Stored so that onCreate can rebuild the list after a restart. The helper is closed
            // after each write.
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            cv.put("mychislo", mychislo);
            cv.put("mykorovi", mykorovi);
            cv.put("mybiki", mybiki);
            db.insert("mytable", null, cv);
            dbHelper.close();
            // All eight digits in place.
            if (biki == 8) {
                b_new.setEnabled(true);
                b_new.setTextColor(getResources().getColor(R.color.chernii));
                kartina.setImageResource(R.drawable.my_safe2);
                row2.setVisibility(-1);
                money2a.setVisibility(View.VISIBLE);
                money2a.startAnimation(mon);
                // A win pays 700, so a score of 300 becomes 1000.
                ochki += 700;
                proba.setText("+700$!");
                scoreView.setText(Integer.toString(ochki));
                b_start.setVisibility(-1);
                b_remove.setVisibility(-1);
                b_new.setVisibility(View.VISIBLE);
                if (muz == 0) {
                    //        Play sound
                    AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                    float curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    // The effect volume follows the current music volume; 6 out of 15 gives 0.4 on
                    // each side.
                    float leftVolume = curVolume/maxVolume;
                    float rightVolume = curVolume/maxVolume;
                    int priority = 1;
                    int no_loop = 0;
                    float normal_playback_rate = 1f;
                    soundPool.play(soundID1, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
                }
                // Clearing removes the saved secret digits, so the solved game is not resumed.
                // Score, name and level 8 are written back after the clear.
                SharedPreferences.Editor ch0 = mSettings.edit();
                ch0.clear();
                scoreText = scoreView.getText().toString();
                ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
                ch0.putString(APP_PREFERENCES_IMJA, imja);
                ch0.putString(APP_PREFERENCES_LEVEL, "8");
                ch0.commit();
                pobeda = true;
                // The history table is emptied before the victory dialog appears.
                onClear();
                showDialog(IDD_VICTORY);
            } else {
                if (muz == 0) {
                    //        Play sound
                    AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                    float curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    float leftVolume = curVolume / maxVolume;
                    float rightVolume = curVolume / maxVolume;
                    int priority = 1;
                    int no_loop = 0;
                    float normal_playback_rate = 1f;
                    soundPool.play(soundID2, leftVolume, rightVolume, priority, no_loop, normal_playback_rate);
                }
                // Miss: play the miss sound and the coin animation, then take 150.
                money.setVisibility(View.VISIBLE);
                money.startAnimation(mon2);
                // A score of 150 becomes 0 here, which leads into the loss branch below.
                ochki -= 150;
                proba.setText("-150$!");
                // attempts counts Start presses since this activity was created; new_game does not
                // reset it. With sound on, the music service is started again on the 4th, 8th and
                // 12th attempt.
                if ((attempts == 4||attempts == 8||attempts == 12)&&(muz == 0)){
                    Muzik();
                }
                // Score used up. Hides the play controls and clears preferences, which drops any
                // saved secret, keeping the name, the score and level 7b. It then writes the same
                // values into the results row and shows the answer.
                if (ochki <= 0) {
                    b_start.setVisibility(-1);
                    b_remove.setVisibility(-1);
                    b_new.setVisibility(View.VISIBLE);
                    p1.setEnabled(false);
                    p2.setEnabled(false);
                    p3.setEnabled(false);
                    p4.setEnabled(false);
                    p5.setEnabled(false);
                    row2.setVisibility(-1);
                    row2.setEnabled(false);
                    SharedPreferences.Editor ch0 = mSettings.edit();
                    //     Очищаем настройки
                    ch0.clear();
                    //     Пишем значения имени и количество набранных очков
                    scoreText = Integer.toString(ochki);
                    ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
                    ch0.putString(APP_PREFERENCES_IMJA, imja);
                    ch0.putString(APP_PREFERENCES_LEVEL, "7b");
                    ch0.commit();
                    ContentValues cv2 = new ContentValues();
                    //     узнаем в какую БД нужно записать данные
                    SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
                    cv2.put("yrovenrezalt", "7b");
                    cv2.put("moneyrezalt", scoreText);
                    cv2.put("namerezalt", imja);
                    db2.update("rezalt",cv2, "namerezalt = ?", new String[] { imja });
                    dbHelper2.close();
                    showDialog(IDD_PORAGENIE);
                                      }
                // scoreView must be updated here, before the save below reads the score text from it.
                scoreView.setText(Integer.toString(ochki));
            }
              // Runs after both outcomes. It saves score and name without clearing, so the keys
              // written above survive. It then empties the slots, refreshes the caches and clears
              // chisla for the next guess.
              SharedPreferences.Editor ch0 = mSettings.edit();
              scoreText = scoreView.getText().toString();
              ch0.putString(APP_PREFERENCES_OCHKO, scoreText);
              ch0.putString(APP_PREFERENCES_IMJA, imja);
              ch0.commit();
              chislo1.setText(".");
              chislo2.setText(".");
              chislo3.setText(".");
              chislo4.setText(".");
              chislo5.setText(".");
              chislo6.setText(".");
              chislo7.setText(".");
              chislo8.setText(".");
              c1 = chislo1.getText().toString();
              c2 = chislo2.getText().toString();
              c3 = chislo3.getText().toString();
              c4 = chislo4.getText().toString();
              c5 = chislo5.getText().toString();
              c6 = chislo6.getText().toString();
              c7 = chislo7.getText().toString();
              c8 = chislo8.getText().toString();
              chisla.clear();
          }
  };
    /**
     * Hint: sum of secret digits 1 and 3. For the secret 3,7,1,0,5,2,8,4 it shows 3+1=4. The label
     * is set from a resource and read back, so the value is appended to the text in the current
     * language.
     */
    public View.OnClickListener p_1 = new View.OnClickListener() {
        public void onClick(View v) {
            random_string = String.valueOf(rand1+rand3);
            podskazka.setText(R.string.sum13);
            String get = podskazka.getText().toString();
            podskazka.setText(get+" "+random_string);
        }};
    /**
     * Hint: product of secret digits 3 and 5. For 3,7,1,0,5,2,8,4 it shows 1*5=5.
     */
    public View.OnClickListener p_2 = new View.OnClickListener() {
        public void onClick(View v) {
            random_string2 = String.valueOf(rand3*rand5a);
            podskazka.setText(R.string.pr35);
            String get = podskazka.getText().toString();
            podskazka.setText(get+" "+random_string2);
        }};
    /**
     * Hint: sum of secret digits 1 and 8, read through rand4. For 3,7,1,0,5,2,8,4 it shows 3+4=7.
     */
    public View.OnClickListener p_3 = new View.OnClickListener() {
        public void onClick(View v) {
            random_string3 = String.valueOf(rand1+rand4);
            podskazka.setText(R.string.sum1p);
            String get = podskazka.getText().toString();
            podskazka.setText(get+" "+random_string3);
        }};
    /**
     * Hint: product of secret digits 3 and 6. For 3,7,1,0,5,2,8,4 it shows 1*2=2.
     */
    public View.OnClickListener p_4 = new View.OnClickListener() {
        public void onClick(View v) {
            random_string5 = String.valueOf(rand3*rand6);
            podskazka.setText(R.string.pr36);
            String get = podskazka.getText().toString();
            podskazka.setText(get+" "+random_string5);
        }};
    /**
     * Hint: sum of secret digits 6 and 7. For 3,7,1,0,5,2,8,4 it shows 2+8=10.
     */
    public View.OnClickListener p_5 = new View.OnClickListener() {
        public void onClick(View v) {
            random_string4 = String.valueOf(rand6+rand7);
            podskazka.setText(R.string.sum67);
            String get = podskazka.getText().toString();
            podskazka.setText(get+" "+random_string4);
        }};
    /**
     * Toggles music on and off and swaps the button icon. The same muz flag also silences the
     * sound effects and the music restarts in start.
     */
    public View.OnClickListener stop_muzik= new View.OnClickListener() {
        public void onClick(View v) {
            if (muz==0){
                NoMuzik();
                muz=1;
                stop.setBackgroundResource(R.drawable.zvyk2);
            }else{
                Muzik();
                muz=0;
                stop.setBackgroundResource(R.drawable.zvyk1);
            }

        }};
    private void makeTagGUI(String c, String g, String y){// add a row with a guess and its result to the list
        // Inflating without attaching and then calling addView appends the row at the end, so rows
        // stay in the order the guesses were made.
        newTagView = inflater.inflate(R.layout.popitki, queryTableLayout, false);

        chislo_x=(TextView)newTagView.findViewById(R.id.textView_chislo_x);
        chislo_x.setText(c);

        ygadano=(TextView)newTagView.findViewById(R.id.textView_ygadano);
        ygadano.setText(g);

        tochno=(TextView)newTagView.findViewById(R.id.textView_tochno);
        tochno.setText(y);

        queryTableLayout.addView(newTagView);
    }
    /**
     * Music plays in the MyService2 service, started here and stopped by NoMuzik.
     */
    public void Muzik(){
        startService(new Intent(this, MyService2.class));
    }
    public void NoMuzik(){
        stopService(new Intent(this, MyService2.class));
    }


    /**
     * Called on back, from onStop and from onDestroy. If the game is not won and the score is
     * positive, it saves the secret digits and level 7b for onCreate to restore and writes
     * scoreText into the results row. In every case it stops the music, cancels the animations,
     * releases the sound pool and finishes.
     */
    public void Domoi1(){
        if(!pobeda && ochki>0){
        SharedPreferences.Editor ch0 = mSettings.edit();
        ch0.putString(CHISLO0, randomIndex1);
        ch0.putString(CHISLO1, randomIndex2);
        ch0.putString(CHISLO2, randomIndex3);
        ch0.putString(CHISLO3, randomIndex4);
        ch0.putString(CHISLO4, randomIndex5);
        ch0.putString(CHISLO5, randomIndex6);
        ch0.putString(CHISLO6, randomIndex7);
        ch0.putString(CHISLO7, randomIndex8);
        ch0.putString(APP_PREFERENCES_LEVEL, "7b");
        ch0.commit();

        dbHelper2 = new DBHelper2(this);
        ContentValues cv2 = new ContentValues();
        //     узнаем в какую БД нужно записать данные
        SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
        cv2.put("yrovenrezalt", "7b");
        cv2.put("moneyrezalt", scoreText);
        db2.update("rezalt",cv2, "namerezalt = ?", new String[] { imja });
        dbHelper2.close();
    }
        NoMuzik();
        mon.cancel();
        animationRow.cancel();
        mon2.cancel();
        knopki.cancel();
        soundPool.release();
        finish();

    }
    /**
     * Leaving the screen saves progress and finishes the activity, so returning creates a new
     * instance that resumes from preferences.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Domoi1();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Domoi1();
    }

    /**
     * Guess history in the database "myDB", one row per scored guess, with the guess digits and
     * both counts stored as text.
     */
    class DBHelper extends SQLiteOpenHelper {

        public DBHelper(Context context) {
            // конструктор суперкласса
            super(context, "myDB", null, 1);
        }

            @Override
        public void onCreate(SQLiteDatabase db) {
            // создаем таблицу с полями
            db.execSQL("create table mytable ("
                    + "id integer primary key autoincrement,"
                    + "mychislo text,"
                    + "mykorovi text,"
                    + "mybiki text" + ");");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
    /**
     * Deletes every row of the guess history.
     */
    public void onClear() {
                dbHelper.getWritableDatabase().delete("mytable", null, null);
        dbHelper.close();
    }
    /**
     * Results per player name in the database "myDB2", holding the level and the money as text.
     * This activity only updates existing rows.
     */
    class DBHelper2 extends SQLiteOpenHelper {

        public DBHelper2(Context context) {
            // конструктор суперкласса
            super(context, "myDB2", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db2) {
            // создаем таблицу с полями
            db2.execSQL("create table rezalt ("
                    + "id integer primary key autoincrement,"
                    + "namerezalt text,"
                    + "yrovenrezalt text,"
                    + "moneyrezalt text" + ");");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db2, int oldVersion, int newVersion) {
        }
    }
    /**
     * The help item opens Pravila through the intent attached to it, with no code in an
     * item-selected handler.
     */
    @Override
       public boolean onCreateOptionsMenu(Menu menu) {
         getMenuInflater().inflate(R.menu.chislo, menu);
                MenuItem item = menu.findItem(R.id.help_menu_item);
                item.setIntent(new Intent(this, Pravila.class));
         return true;
    }
}
